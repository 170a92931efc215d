// Stand-in for the Baidu location SDK's BDLocation (a device service, not available here): one position fix.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String address;

    BDLocation(double latitude, double longitude, float radius, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return address;
    }

    /** The address up to and including "市", or null. */
    public String getCity() {
        int end = address == null ? -1 : address.indexOf('市');
        return end < 0 ? null : address.substring(0, end + 1);
    }
}
