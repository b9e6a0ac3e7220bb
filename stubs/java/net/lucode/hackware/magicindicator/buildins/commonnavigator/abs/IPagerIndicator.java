// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a mark drawn under the titles,
// following the pager position; it reads the titles' places from their container.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {
    void setTitleContainer(LinearLayout titleContainer);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
