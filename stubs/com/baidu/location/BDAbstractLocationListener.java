// Stand-in for the Baidu location SDK (not served): receives each location found.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
