// Stand-in for indexlib (SuspensionIndexBar): a row that may open a group with a sticky header.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
