/*
 * Binder interface for settings results, implemented by SettingsCallbackStub.
 */
package location.internal;

import android.os.IInterface;

public interface SettingsCallback extends IInterface {
}
