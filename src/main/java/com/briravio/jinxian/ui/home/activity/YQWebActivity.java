package com.briravio.jinxian.ui.home.activity;

import com.briravio.common.base.WebviewActivity;

/**
 * 疫情数据页：与 WebviewActivity 相同的 title、url，不带分享
 */
public class YQWebActivity extends WebviewActivity {
}
