/*
 * Sends GET requests or POST requests with a JSON body on the app's shared OkHttp client, and
 * reports the outcome of each enqueued request to a QuestResponse on the main thread. Both methods
 * append their parameters to the URL as query parameters. The stored member's token is attached
 * when the caller asks for it and a member is present. A network error, a status other than 200,
 * an unparsable body or a non-success code all end in fail, which shows a toast before calling
 * responseFail, so a caller gets exactly one callback per request.
 */
package com.briravio.wmlib.util;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ToastUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 志愿者中心接口请求，返回 code/message/data，code 为 10000 时成功
 */
public class NetQuestUtil {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * One handler on the main looper carries every outcome from OkHttp's worker threads to the UI
     * thread, where the toast and the callbacks may touch views.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void questGet(String url, boolean needToken, Map<String, Object> params, QuestResponse questResponse) {
        quest(new Request.Builder().url(buildUrl(url, params)).get(), needToken, questResponse);
    }

    public static void questPost(String url, boolean needToken, Map<String, Object> params, JSONObject body, QuestResponse questResponse) {
        // A null body is sent as the empty object "{}", not as an empty payload.
        RequestBody requestBody = RequestBody.create(JSON_TYPE, body == null ? "{}" : body.toJSONString());
        quest(new Request.Builder().url(buildUrl(url, params)).post(requestBody), needToken, questResponse);
    }

    private static HttpUrl buildUrl(String url, Map<String, Object> params) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, synchronously and before
        // anything is enqueued, so in that case no callback runs.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value goes through String.valueOf, so a null value becomes the text "null".
                // For example, params {page=2} on ".../list" give ".../list?page=2", and OkHttp
                // encodes the parameter.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    private static void quest(Request.Builder builder, boolean needToken, final QuestResponse questResponse) {
        // When a token is asked for but no member is stored, the request still goes out, only
        // without the Authorization header.
        if (needToken && PartyUserUtil.isMemberLogin()) {
            builder.header("Authorization", PartyUserUtil.getMember().getToken());
        }
        RetrofitApi.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(questResponse, BaseCallBack.failMessage(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only exactly 200 passes; the body is never read on this path, so it is closed
                // here to release the connection.
                if (response.code() != 200) {
                    response.close();
                    fail(questResponse, "服务器开小差了");
                    return;
                }
                final JSONObject result;
                try {
                    // string() reads the whole body and closes it; a parse error lands in the
                    // catch, and a null result from fastjson is handled below.
                    result = JSON.parseObject(response.body().string());
                } catch (Exception e) {
                    fail(questResponse, "解析异常");
                    return;
                }
                // getIntValue gives 0 for a missing code, so a body without one also fails, with
                // whatever message field it carries.
                if (result == null || result.getIntValue("code") != 10000) {
                    fail(questResponse, result == null ? "解析异常" : result.getString("message"));
                    return;
                }
                // result is final so the runnable can deliver it after onResponse has returned.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        questResponse.responseSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * Every failure shows this toast, so a QuestResponse should not show its own.
     */
    private static void fail(final QuestResponse questResponse, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(msg);
                questResponse.responseFail(msg);
            }
        });
    }

    /**
     * Implemented by callers; both methods are called on the main thread.
     */
    public interface QuestResponse {
        void responseSuccess(JSONObject jsonObject);

        void responseFail(String errorMsg);
    }
}
