/*
 * Replaces both static SmsRetriever.getClient overloads, so the client the app receives, and so
 * every task it starts, comes from SmsHost.
 */
package host.playservices;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric shadow: the SMS retriever client comes from the host stand-in {@link SmsHost}. */
@Implements(SmsRetriever.class)
public class ShadowSmsRetriever {
    @Implementation
    protected static SmsRetrieverClient getClient(Context context) {
        return SmsHost.INSTANCE.client(context);
    }

    /**
     * The Activity overload hands the activity itself on, not its application context.
     */
    @Implementation
    protected static SmsRetrieverClient getClient(Activity activity) {
        return SmsHost.INSTANCE.client(activity);
    }
}
