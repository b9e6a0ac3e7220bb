/*
 * Shows the about screen with a white-style top bar, light status bar icons, and the app name
 * followed by the installed version name on a second line.
 */
package com.briravio.jinxian.ui.mine.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        super.initView();
        mTopBar.setTitle("关于我们").setWhiteModel(true);
        StatusBarUtil.setLightMode(this);
        // Starts empty so the text still renders if the package lookup fails.
        String versionName = "";
        try {
            // Flag 0 asks only for basic package info, which is enough for versionName.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For an app name A and version 1.2, the label reads A, a line break, then V1.2; a failed
        // lookup leaves just V.
        mTvVersion.setText(getString(R.string.app_name) + "\nV" + versionName);
    }
}
