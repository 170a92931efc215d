// Stand-in for the Baidu map SDK's MyLocationData (not available here): the device's position to draw.
package com.baidu.mapapi.map;

public class MyLocationData {

    final double latitude;
    final double longitude;
    /**
     * Never drawn here; Baidu's map shades an accuracy circle.
     */
    final float accuracy;

    MyLocationData(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.accuracy = builder.accuracy;
    }

    public static class Builder {

        double latitude;
        double longitude;
        float accuracy;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
