// Stand-in for the Baidu Location SDK's BDLocation: one position fix, with the address and city
// when the client option asks for them.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String address;
    private final String city;

    BDLocation(double latitude, double longitude, String address, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
