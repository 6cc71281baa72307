/*
 * Binder-side listener kept in LocationListenerManager's settings result map.
 */
package location.internal;

import vendor.play.services.bundled.locationapi.DeviceOrientationListenerStub;

public final class LocationSettingsResult extends DeviceOrientationListenerStub {
}
