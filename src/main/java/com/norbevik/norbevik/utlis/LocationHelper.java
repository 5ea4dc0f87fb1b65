/*
 * Tracks the device position by registering itself with every enabled provider and storing each
 * update under "long_lati", so getLocation can answer from a provider's last fix or from that
 * stored value.
 */
package com.norbevik.norbevik.utlis;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The device position as "lat-lon" from Android's location providers. Without a fix (or without
 * the location permission) the last stored "long_lati" value is given, "" when there is none.
 */
public class LocationHelper implements LocationListener {
    private LocationManager locationManager;

    public LocationHelper(Context context) {
        // The manager is kept so getLocation and stopLocationUpdates reach the same service this
        // constructor registered with.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // getProviders(true) lists only the enabled providers; none enabled means nothing is
            // registered.
            for (String provider : locationManager.getProviders(true)) {
                // Updates come from each provider at most every 60 000 ms (one minute) and only
                // after a 10 m move; each one reaches onLocationChanged.
                locationManager.requestLocationUpdates(provider, 60 * 1000, 10, this);
            }
        } catch (SecurityException e) {
            DebugLog.logMessage(e.getMessage());
        }
    }

    public String getLocation() {
        try {
            // The first provider with a last known fix wins, in the order the manager lists them;
            // e.g. latitude 30.5 and longitude 114.3 become "30.5-114.3".
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location.getLatitude() + "-" + location.getLongitude();
                }
            }
        } catch (SecurityException e) {
            DebugLog.logMessage(e.getMessage());
        }
        // Adding "" turns the stored Object into a String.
        return SpUtils.get("long_lati", "") + "";
    }

    /**
     * The manager keeps this listener registered until it is removed, so this must run when the
     * helper is no longer needed.
     */
    public void stopLocationUpdates() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Saved in the same "lat-lon" form getLocation returns, so it can answer from the latest
        // update even when no provider has a last known fix.
        SpUtils.put("long_lati", location.getLatitude() + "-" + location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
