/*
 * Reports channel moves between or within lists as source and destination indexes.
 */
package com.briravio.jinxian.ui.home.listener;

public interface OnChannelListener {
    void onItemMove(int starPos, int endPos);

    void onMoveToMyChannel(int starPos, int endPos);

    void onMoveToOtherChannel(int starPos, int endPos);
}
