// Stand-in for the Baidu location SDK (not served): how locations are asked for.
package com.baidu.location;

public class LocationClientOption {
    private boolean needAddress = true;
    private int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
