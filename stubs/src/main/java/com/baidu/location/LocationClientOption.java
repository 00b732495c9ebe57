// Stand-in for the Baidu Location SDK's LocationClientOption: how often to report (scan span in
// ms; under 1000 means one fix per request) and whether to add the address (address type "all").
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    String addrType;

    /** Positions are reported as set in "baidu.location", so the coordinate type changes nothing. */
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }
}
