package com.quavafen.base.bus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide events by name: with(name) is the one LiveData of that name.
 */
public class LiveDataBus {

    private static final LiveDataBus sInstance = new LiveDataBus();

    private final Map<String, MutableLiveData<Object>> mBus = new HashMap<>();

    public static LiveDataBus get() {
        return sInstance;
    }

    public synchronized MutableLiveData<Object> with(String name) {
        MutableLiveData<Object> data = mBus.get(name);
        if (data == null) {
            data = new MutableLiveData<>();
            mBus.put(name, data);
        }
        return data;
    }
}
