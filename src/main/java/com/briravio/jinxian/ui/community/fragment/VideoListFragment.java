/*
 * Holds the video tab. On its first lazy load it darkens the status bar and adds a header-mode
 * SmallVideoFragment into fl_content through the child fragment manager. The remaining overrides
 * defer to the base class or only log hidden changes.
 */
package com.briravio.jinxian.ui.community.fragment;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.jinxian.R;

/**
 * Description    视频列表
 */
public class VideoListFragment extends LazyLoadFragment {
	private SmallVideoFragment smallVideoFragment;

	@Override
	protected int setContentView() {
		return R.layout.fragment_video_list;
	}

	@Override
	protected void initView(View view) {


	}

	@Override
	public void lazyLoad() {
		// The isLoaded guard keeps the child from being added twice, and the null check reuses an
		// existing child instead of creating a second one.
		if (!isLoaded) {
			StatusBarUtil.setDarkMode(getActivity());
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			if (smallVideoFragment == null) {
				// With the topic header, so topics and their posts can be reached from this tab.
				smallVideoFragment = SmallVideoFragment.newInstance(true, "");
			}
			transaction.add(R.id.fl_content, smallVideoFragment);
			transaction.show(smallVideoFragment);
			transaction.commit();
		}
	}


	@Override
	protected void initClick() {

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.i("remediaFragment", "hidden>>> " + hidden);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	protected void stopLoad() {
		super.stopLoad();
	}


	@Override
	public void onPause() {
		super.onPause();
	}

}
