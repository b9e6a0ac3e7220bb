// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): drives indicators without a
// ViewPager: handlePageSelected selects the index and, when smooth, moves the marks there over
// the set duration.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private int mLastSelectedIndex;
    private int mDuration = 150;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator mAnimator;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator;
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(final int selectedIndex, boolean smooth) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Unlike the library, which ignores a call for the index already selected, this stub still
        // sends idle and the selection again to every indicator.
        if (!smooth || mLastSelectedIndex == selectedIndex) {
            mLastSelectedIndex = selectedIndex;
            for (MagicIndicator indicator : mMagicIndicators) {
                indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                indicator.onPageSelected(selectedIndex);
            }
            return;
        }
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
            indicator.onPageSelected(selectedIndex);
        }
        // The move always starts from the last selected index, even when a move was just
        // cancelled; the library starts from the value the cancelled move had reached.
        mAnimator = ValueAnimator.ofFloat(mLastSelectedIndex, selectedIndex);
        mAnimator.setDuration(mDuration);
        mAnimator.setInterpolator(mInterpolator);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (animation.getAnimatedFraction() >= 1f) {
                    for (MagicIndicator indicator : mMagicIndicators) {
                        indicator.onPageScrolled(selectedIndex, 0, 0);
                        indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                    }
                    return;
                }
                int position = (int) Math.floor(value);
                for (MagicIndicator indicator : mMagicIndicators) {
                    indicator.onPageScrolled(position, value - position, 0);
                }
            }
        });
        mLastSelectedIndex = selectedIndex;
        mAnimator.start();
    }
}
