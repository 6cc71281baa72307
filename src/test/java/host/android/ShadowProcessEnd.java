package host.android;

import android.app.Application;
import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
import java.util.Map;
import kotlin.jvm.JvmClassMappingKt;
import network.client.AuthApiClient;
import network.client.PublicApiClient;
import network.client.RetrofitProvider;
import okhttp3.OkHttpClient;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric shadow, the host's part of a process's end: Robolectric ends each test with the
 * application's onTerminate, where a device would end the process and with it the app's Koin and
 * the paths FileProvider keeps for it, so the next test's application (with a data directory of its
 * own) starts its own, and the app's running services with it ({@link ShadowBindingContext}). Its
 * REST calls end too: one still retrying would reach the next test's backend with this app's tokens.
 */
@Implements(Application.class)
public class ShadowProcessEnd extends ShadowApplication {

    @Implementation
    protected void onTerminate() throws ReflectiveOperationException {
        ShadowBindingContext.stopAll();
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        for (Class<?> type : new Class<?>[] {AuthApiClient.class, PublicApiClient.class}) {
            RetrofitProvider client = koin == null ? null : (RetrofitProvider) koin.getOrNull(JvmClassMappingKt.getKotlinClass(type), null, null);
            if (client == null) continue;
            OkHttpClient http = (OkHttpClient) client.get().callFactory();
            http.dispatcher().cancelAll();
            http.dispatcher().executorService().shutdownNow();
        }
        GlobalContext.INSTANCE.stopKoin();
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }
}
