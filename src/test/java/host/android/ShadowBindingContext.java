package host.android;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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
 * Robolectric shadow, the host's part of the app's own services, as Android does: a bind or a start
 * creates the service once, on the main thread; a bind hands its binder, under its component name,
 * to each connection; a start hands the intent to its onStartCommand; a stop (or the service's own
 * stopSelf, {@link ShadowStartedService}) destroys it; a bind to another app's service fails where
 * no installed app offers it.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowBindingContext extends ShadowContextImpl {

    private static final Map<Application, Map<ComponentName, Service>> running = new WeakHashMap<>();
    private static final Map<Application, Map<ComponentName, IBinder>> binders = new WeakHashMap<>();
    private static int startId;

    /** The app's running service of [type], if any. */
    public static <T extends Service> T running(Class<T> type) {
        return type.cast(running.computeIfAbsent(getApplication(), key -> new HashMap<>())
            .get(new ComponentName(getApplication(), type)));
    }

    private static boolean isOwn(Intent intent) {
        // An intent for the app's own package reaches the service its manifest resolves it to.
        if (intent.getComponent() == null && getApplication().getPackageName().equals(intent.getPackage())) {
            ResolveInfo resolved = getApplication().getPackageManager().resolveService(intent, 0);
            if (resolved != null) intent.setComponent(new ComponentName(resolved.serviceInfo.packageName, resolved.serviceInfo.name));
        }
        ComponentName component = intent.getComponent();
        return component != null && component.getPackageName().equals(getApplication().getPackageName());
    }

    /** The app's service for [intent], created on its first bind or start (which may bind others). */
    private static Service service(Intent intent) {
        Map<ComponentName, Service> services = running.computeIfAbsent(getApplication(), key -> new HashMap<>());
        Service service = services.get(intent.getComponent());
        if (service == null) {
            try {
                service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(intent.getComponent(), service);
            service.onCreate();
        }
        return service;
    }

    /** The service ends: destroyed and forgotten, so the next start creates it again. */
    static void stop(Service service) {
        Map<ComponentName, Service> services = running.computeIfAbsent(getApplication(), key -> new HashMap<>());
        ComponentName component = new ComponentName(getApplication(), service.getClass());
        if (services.get(component) != service) return;
        services.remove(component);
        binders.computeIfAbsent(getApplication(), key -> new HashMap<>()).remove(component);
        service.onDestroy();
    }

    /** The end of the app's process ends its services with it. */
    static void stopAll() {
        for (Service service : new java.util.ArrayList<>(running.computeIfAbsent(getApplication(), key -> new HashMap<>()).values())) {
            stop(service);
        }
    }

    /** Work for the main thread: done now there, else posted to it. */
    private static void onMain(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) work.run();
        else new Handler(Looper.getMainLooper()).post(work);
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        Application app = getApplication();
        if (!isOwn(intent)) {
            // Another app's service binds only where that app is installed and offers it.
            if (app.getPackageManager().resolveService(intent, 0) == null) return false;
            return super.bindService(intent, connection, flags);
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> bindService(intent, connection, flags));
            return true;
        }
        Map<ComponentName, IBinder> bound = binders.computeIfAbsent(app, key -> new HashMap<>());
        IBinder binder = bound.get(intent.getComponent());
        if (binder == null) {
            binder = service(intent).onBind(intent);
            bound.put(intent.getComponent(), binder);
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        return super.bindService(intent, connection, flags);
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName component = super.startService(intent);
        if (isOwn(intent)) onMain(() -> service(intent).onStartCommand(intent, 0, ++startId));
        return component;
    }

    @Implementation
    @Override
    protected ComponentName startForegroundService(Intent intent) {
        ComponentName component = super.startForegroundService(intent);
        if (isOwn(intent)) onMain(() -> service(intent).onStartCommand(intent, 0, ++startId));
        return component;
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        boolean stopped = super.stopService(intent);
        if (isOwn(intent)) onMain(() -> {
            Service service = running.computeIfAbsent(getApplication(), key -> new HashMap<>()).get(intent.getComponent());
            if (service != null) stop(service);
        });
        return stopped;
    }
}
