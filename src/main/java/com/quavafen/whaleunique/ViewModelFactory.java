/*
 * Gives one shared AndroidViewModelFactory for the whole process, created on first use.
 */
package com.quavafen.whaleunique;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the app's view models with the application.
 */
public class ViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    private static ViewModelFactory sInstance;

    public static synchronized ViewModelFactory getInstance(Application application) {
        // The method is synchronized, so two threads cannot create two factories; only the first
        // application passed in is kept, and later ones are ignored.
        if (sInstance == null) {
            sInstance = new ViewModelFactory(application);
        }
        return sInstance;
    }

    private ViewModelFactory(Application application) {
        super(application);
    }
}
