/*
 * Turns Retrofit callbacks into one success path and one failure path for the backend's JSON
 * replies. onResponse checks the HTTP code, then the body's status field, and onFailure maps the
 * exception to a short message through failMessage. Every failure ends in onFail, which shows a
 * toast unless a subclass overrides it.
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

/**
 * 后台接口回调: HTTP 200 且 "status" 不是 "error" 时成功，拿到整个返回；"status":"error" 时失败，
 * 信息为 "content"。T 必须是 fastjson 的 JSONObject。
 */
public abstract class BaseCallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (HttpURLConnection.HTTP_OK == response.code()) {
            // A 200 with an empty body arrives here as null and is reported as a parse error.
            JSONObject result = (JSONObject) response.body();
            if (result == null) {
                onFail("解析异常");
            } else if ("error".equals(result.getString("status"))) {
                // Shows the server's own message; if content is absent, onFail gets null.
                onFail(result.getString("content"));
            } else {
                // Any status other than exactly "error", including no status at all, is a success.
                onSuccessful(call, result);
            }
        } else {
            // Non-200 replies are logged with their code and reason, but the user sees only a
            // generic message.
            LogUtils.e("RESPONSE code is " + response.code() + ": " + response.message());
            onFail("服务器开小差了");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtils.e(t);
        onFail(failMessage(t));
    }

    /**
     * 请求异常的提示信息，与 RmBaseCallBack 的相同
     */
    public static String failMessage(Throwable t) {
        String msg = "未知异常";
        // Checked in order: a SocketTimeoutException fails the first two tests and gets the
        // timeout message, and any other type keeps the default.
        if (t instanceof JSONException || t instanceof ParseException) {
            msg = "解析异常";
        } else if (t instanceof ConnectException) {
            msg = "网络异常";
        } else if (t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
            msg = "连接超时，请检查网络";
        }
        return msg;
    }

    /**
     * 请求成功时回调
     */
    public abstract void onSuccessful(Call<T> call, JSONObject result);

    /**
     * 请求失败时回调，默认提示信息
     */
    protected void onFail(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }
}
