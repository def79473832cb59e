// Stand-in for Play services' LocationRequest: the real one needs the Google Play services app.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000;
    private long fastestInterval = 600000;
    private float smallestDisplacement;
    private long maxWaitTime;
    /** 102, balanced power accuracy, as in the real one. */
    private int priority = 102;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setInterval(final long millis) {
        interval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setFastestInterval(final long millis) {
        fastestInterval = millis;
        return this;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    public LocationRequest setSmallestDisplacement(final float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public long getMaxWaitTime() {
        return maxWaitTime;
    }

    public LocationRequest setMaxWaitTime(final long millis) {
        maxWaitTime = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Any value is kept in this stub, unlike Play services, which throws IllegalArgumentException
     * for a priority it does not define.
     */
    public LocationRequest setPriority(final int priority) {
        this.priority = priority;
        return this;
    }
}
