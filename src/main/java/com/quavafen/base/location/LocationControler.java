/*
 * Returns the device's freshest cached position without asking for a new fix. getLatLng asks every
 * enabled provider for its last known location and keeps the one with the latest timestamp. One
 * shared instance holds the system LocationManager.
 */
package com.quavafen.base.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position from the system location providers.
 */
public class LocationControler {

    private static LocationControler sInstance;

    private final LocationManager mLocationManager;

    private LocationControler(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationControler getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocationControler(context);
        }
        return sInstance;
    }

    /**
     * The newest last known fix of any provider, or null without one (or without permission).
     */
    public LatLng getLatLng() {
        Location best = null;
        try {
            for (String provider : mLocationManager.getProviders(true)) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                // For example, a GPS fix from time 1000 and a network fix from time 2000 yield the
                // network fix; a provider without a cached fix is skipped.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best == null ? null : new LatLng(best.getLatitude(), best.getLongitude());
    }
}
