/*
 * Base Retrofit callback that expects a fastjson JSONObject body and reduces every outcome to
 * either onSuccessful or onFail. A success is HTTP 200 with a body "code" of 10000. Any other body
 * code, a non-200 status, a parsing exception or a transport failure goes to onFail, which shows
 * the message as a toast by default. Subclasses implement onSuccessful and may override onFail to
 * react to specific codes.
 */
package com.briravio.common.net;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.utils.ToastUtils;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RmBaseCallBack<T> implements Callback<T> {


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A null or non-JSONObject body, or an exception from onSuccessful or onFail, is logged
        // and ends in onFail with code 99999.
        try {
            if (HttpURLConnection.HTTP_OK == response.code()) {
                JSONObject result = (JSONObject) response.body();
                // fastjson's getIntValue returns 0 for a missing "code", so a body without one
                // reaches onFail with code 0 and its "message".
                if (result.getIntValue("code") == 10000) {
                    onSuccessful(call, result);
                } else {
                    onFail(result.getIntValue("code"), result.getString("message"));
                }
            } else {
                LogUtils.d(response);
                int code = response.code();
                String msg = response.message();
                LogUtils.e("RESPONSE code is " + code + ": " + msg);
                // The caller gets the real HTTP status, such as 500, but a generic message; the
                // server's reason text is only logged.
                onFail(code, "服务器开小差了");
            }
        } catch (Exception e) {
            LogUtils.e(e);
            onFail(99999, "解析异常");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        call.isExecuted();
        LogUtils.e(t);
        String msg = "未知异常";
        // Parse errors are checked first, then refused connections, then unknown host or timeout;
        // any other Throwable keeps the generic text, and all of them use code 99999.
        if (t instanceof JSONException || t instanceof ParseException) {
            msg = "解析异常";
        } else if (t instanceof ConnectException) {
            msg = "网络异常";
        } else if (t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
            msg = "连接超时，请检查网络";
        }

        onFail(99999, msg);
    }

    /**
     * 请求成功时回调
     */
    public abstract void onSuccessful(Call<T> call, JSONObject result);

    /**
     * 请求失败 服务器返回错误时回调
     *
     * @param code     错误部分code 99999为异常情况
     * @param errorMsg 错误信息描述
     */
    protected void onFail(int code, String errorMsg) {
        // An override that does not call super shows no toast, so it must handle user feedback
        // itself.
        ToastUtils.showToast(errorMsg);
    }
}
