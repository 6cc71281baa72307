package host.android;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric shadow, the host's part of a bind: as Android does, a bind to one of the app's own
 * services creates the service once, on the main thread, and hands its binder, under its component
 * name, to each connection.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowBindingContext extends ShadowContextImpl {

    private static final Map<Application, Map<ComponentName, IBinder>> running = new WeakHashMap<>();

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        Application app = getApplication();
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return super.bindService(intent, connection, flags);
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> bindService(intent, connection, flags));
            return true;
        }
        Map<ComponentName, IBinder> services = running.computeIfAbsent(app, key -> new HashMap<>());
        IBinder binder = services.get(component);
        if (binder == null) {
            try {
                Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
                binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(component, binder);
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
        return super.bindService(intent, connection, flags);
    }
}
