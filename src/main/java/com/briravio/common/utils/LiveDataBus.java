/*
 * Keeps one process-wide map from event names to MutableLiveData. An entry is created the first
 * time a name is requested, so senders and observers using that name share one instance.
 */
package com.briravio.common.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字取的 LiveData 事件总线；同一个名字不论带不带类型都是同一个 LiveData。
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> mBus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /**
     * The Class argument only fixes T, and no check ties posted values to it. A mismatch shows up
     * as a ClassCastException where an observer uses the value.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        return (MutableLiveData<T>) (MutableLiveData<?>) with(key);
    }

    /**
     * synchronized guards the HashMap, so two threads asking for a new name at once get the same
     * instance.
     */
    public synchronized MutableLiveData<Object> with(String key) {
        MutableLiveData<Object> data = mBus.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            mBus.put(key, data);
        }
        return data;
    }
}
