/*
 * Builds the shared network stack lazily and caches one proxy per service interface. getService
 * creates the Retrofit instance when first needed, and that instance creates the single
 * OkHttpClient; each reads the server address once and keeps it for the process. All three entry
 * points are synchronized on the class, so concurrent first calls still build one instance each.
 */
package com.briravio.common.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * 网络请求入口。服务器地址取系统属性 server.url(默认 http://127.0.0.1:8090/)，第一次使用时读取；
 * 代码里写死的主机(api.example、*.example、203.0.113.10)的请求也发往这个地址，路径和参数不变。
 * 回调在主线程。
 */
public class RetrofitApi {

    private static final String DEFAULT_URL = "http://127.0.0.1:8090/";
    private static OkHttpClient sClient;
    private static Retrofit sRetrofit;
    /**
     * Keyed by interface class; each interface is created once and reused.
     */
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    public static synchronized <T> T getService(Class<T> service) {
        Object api = sServices.get(service);
        if (api == null) {
            api = getRetrofit().create(service);
            sServices.put(service, api);
        }
        // The map only ever pairs a key with a proxy created for that same class, so this cast
        // does not fail.
        return service.cast(api);
    }

    private static synchronized Retrofit getRetrofit() {
        if (sRetrofit == null) {
            // Posting to a main-looper Handler makes every Retrofit callback run on the UI thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(serverUrl())
                    .client(getOkHttpClient())
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .callbackExecutor(handler::post)
                    .build();
        }
        return sRetrofit;
    }

    private static HttpUrl serverUrl() {
        // Throws IllegalArgumentException when the property is not a valid http or https URL.
        return HttpUrl.get(System.getProperty("server.url", DEFAULT_URL));
    }

    /**
     * The one client of the app.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            // Read once here; the interceptor keeps this value even if the property changes later.
            final HttpUrl server = serverUrl();
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String host = request.url().host();
                        if (host.equals("example") || host.endsWith(".example") || host.equals("203.0.113.10")) {
                            // Only scheme, host and port are replaced, so a request to any host
                            // ending in .example keeps its path and query and goes to the
                            // configured server.
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return sClient;
    }
}
