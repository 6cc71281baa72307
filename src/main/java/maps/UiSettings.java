/*
 * Holds the UiSettingsDelegate that GoogleMap fetches once and caches.
 */
package maps;

import external.play.services.base.maps.internal.UiSettingsDelegate;

public final class UiSettings {
    public final UiSettingsDelegate delegate;

    public UiSettings(UiSettingsDelegate delegate) {
        this.delegate = delegate;
    }
}
