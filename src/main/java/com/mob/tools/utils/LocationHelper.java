package com.mob.tools.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the best enabled provider for the given Criteria accuracy for a fix and waits at most
     * period seconds on this thread, which must not be the main one; without a new fix the last
     * known one is returned. onceOnly asks for a single update instead of updates every period.
     */
    public Location getLocation(Context context, int accuracy, int period, boolean onceOnly) throws Throwable {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(accuracy);
        String provider = lm.getBestProvider(criteria, true);
        if (provider == null) {
            return null;
        }
        final Location[] fix = new Location[1];
        final CountDownLatch latch = new CountDownLatch(1);
        LocationListener listener = location -> {
            fix[0] = location;
            latch.countDown();
        };
        HandlerThread thread = new HandlerThread("LocationHelper");
        thread.start();
        try {
            if (onceOnly) {
                lm.requestSingleUpdate(provider, listener, thread.getLooper());
            } else {
                lm.requestLocationUpdates(provider, period * 1000L, 0, listener, thread.getLooper());
            }
            latch.await(period, TimeUnit.SECONDS);
        } finally {
            lm.removeUpdates(listener);
            thread.quit();
        }
        return fix[0] != null ? fix[0] : lm.getLastKnownLocation(provider);
    }
}
