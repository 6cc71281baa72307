// Stand-in for the one type of the Xiaomi GetApps install-referrer library (optional, not served)
// that the served AppsFlyer SDK needs to load: its Xiaomi referrer callback implements it, and the
// JVM, unlike Android, refuses the SDK's start without it. The library's client is left out, so the
// SDK finds no GetApps referrer, as on a device without the library, and goes on without one.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
