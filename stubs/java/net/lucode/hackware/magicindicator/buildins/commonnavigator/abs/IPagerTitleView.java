// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a title told how selected it is.
// onEnter/onLeave give the share of the move towards or away from it (1 = all the way).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
