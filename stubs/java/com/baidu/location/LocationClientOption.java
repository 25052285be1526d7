// Stand-in for the Baidu location SDK's LocationClientOption: keeps the settings given to a LocationClient.
package com.baidu.location;

/**
 * This LocationClient stub reads none of these settings, so they change nothing.
 */
public class LocationClientOption {
    String coorType;
    String addrType;
    int scanSpan;
    int timeOut;
    int priority;
    boolean openGps;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
