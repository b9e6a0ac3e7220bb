package com.briravio.jinxian;

import android.app.Application;

import com.briravio.common.utils.AppUtils;

/**
 * Stores the application context that AppUtils, SpUtils and ToastUtils use.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
    }
}
