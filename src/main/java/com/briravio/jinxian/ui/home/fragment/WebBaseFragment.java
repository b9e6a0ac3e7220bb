/*
 * Hosts an X5 web page inside a fragment and connects it to the app's login state and back
 * navigation. getInstance puts the arguments in a Bundle, and getUrl reads the title, the URL and
 * the title-bar flag back out of it. initView registers an AndroidInterface bridge under the
 * JavaScript name "javaInterface" so the page can ask to go back. It also observes the
 * "user_logined" LiveDataBus event, so every login or logout pushes the current member id into the
 * page through the JavaScript function logInOrOut.
 */
package com.briravio.jinxian.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.briravio.common.base.BaseWebX5Fragment;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.ui.mine.bean.User;
import com.briravio.jinxian.utils.AndroidInterface;

public class WebBaseFragment extends BaseWebX5Fragment {

    private String title;
    private String loadUrl;

    private boolean isShowTitle = false;

    private boolean isFirstLoad = true;
    private AndroidInterface androidInterface;

    public static WebBaseFragment getInstance(Bundle bundle) {
        WebBaseFragment webBaseFragment = new WebBaseFragment();
        webBaseFragment.setArguments(bundle);
        return webBaseFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The bridge holds the web view and the activity, so it is created only after
        // super.initView has set up mAgentWebX5.
        androidInterface = new AndroidInterface(mAgentWebX5, getActivity());
        // title and isShowTitle are assigned only inside getUrl; the top bar uses whatever values
        // they hold at this point.
        topBar.setLeftVisibility(View.INVISIBLE).setTitle(title).setVisibility(isShowTitle ? View.VISIBLE : View.GONE);

        mAgentWebX5.getJsInterfaceHolder().addJavaObject("javaInterface", androidInterface);

        androidInterface.setClickCallback(new AndroidInterface.ClickCallback() {
            @Override
            public void htmlClickBack() {
                // The page first steps back through its own history; the activity closes only when
                // there is no earlier page.
                if (!mAgentWebX5.back()) {
                    getActivity().finish();
                }
            }
        });

        // Observing with this fragment as owner ties the subscription to its lifecycle.
        LiveDataBus.get().with("user_logined", Boolean.class).observe(this, refreshObserver);

    }


    /**
     * 登录和退出的通知
     */
    protected Observer<Boolean> refreshObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isLogin) {
            // On login the id comes from the User cached in SpUtils under "user_info"; on logout
            // an empty string tells the page that no member is signed in.
            if (isLogin) {
                User user = SpUtils.getBean("user_info", User.class);
                toH5MemberId(user.getUser_id());
            } else {
                toH5MemberId("");
            }
        }
    };

    //传递member_id给H5
    private void toH5MemberId(String member_id) {
        mAgentWebX5.getJsEntraceAccess().quickCallJs("logInOrOut", member_id);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public String getUrl() {
        // The URL goes under INTENT_PARAM2, but the title-bar flag uses the literal key
        // "intent_param" and defaults to false when absent.
        title = getArguments().getString(Constant.INTENT_PARAM1);
        loadUrl = getArguments().getString(Constant.INTENT_PARAM2);
        isShowTitle = getArguments().getBoolean("intent_param", false);
        return loadUrl;
    }
}
