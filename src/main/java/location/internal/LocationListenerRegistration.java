/*
 * Location listener registration that LocationListenerManager stores and sends to the service on
 * removal.
 */
package location.internal;

import vendor.play.services.bundled.locationapi.ListenerRegistrationBase;

public final class LocationListenerRegistration extends ListenerRegistrationBase {
}
