// Stand-in for the Baidu location SDK (a device location service), which is not served: it gives no fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
