package com.quavafen.base.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide events by name: with(name) is the one LiveData of that name. An observer hears the
 * events posted after it started observing, not the last one before.
 */
public class LiveDataBus {

    private static final LiveDataBus sInstance = new LiveDataBus();

    private final Map<String, BusLiveData> mBus = new HashMap<>();

    public static LiveDataBus get() {
        return sInstance;
    }

    public synchronized MutableLiveData<Object> with(String name) {
        BusLiveData data = mBus.get(name);
        if (data == null) {
            data = new BusLiveData();
            mBus.put(name, data);
        }
        return data;
    }

    private static class BusLiveData extends MutableLiveData<Object> {

        private int mVersion;

        @Override
        public void setValue(Object value) {
            mVersion++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super Object> observer) {
            super.observe(owner, fresh(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super Object> observer) {
            super.observeForever(fresh(observer));
        }

        /** Passes on only the values set after now. */
        private Observer<Object> fresh(final Observer<? super Object> observer) {
            final int[] seen = {mVersion};
            return value -> {
                if (mVersion > seen[0]) {
                    seen[0] = mVersion;
                    observer.onChanged(value);
                }
            };
        }
    }
}
