// Stand-in for the Baidu location SDK's listener (a device service, not available here).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
