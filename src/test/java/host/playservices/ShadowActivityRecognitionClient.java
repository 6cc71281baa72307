/*
 * Robolectric swaps these methods in for ActivityRecognitionClient's own. Transition requests and
 * their removal go to ActivityRecognitionHost, and the caller gets back whatever Task it returns.
 * Plain periodic activity updates are not forwarded anywhere.
 */
package host.playservices;

import android.app.PendingIntent;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric shadow: activity recognition registers with the host stand-in {@link ActivityRecognitionHost}. */
@Implements(ActivityRecognitionClient.class)
public class ShadowActivityRecognitionClient {
    @Implementation
    protected Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent intent) {
        return ActivityRecognitionHost.INSTANCE.requestTransitions(request, intent);
    }

    @Implementation
    protected Task<Void> removeActivityTransitionUpdates(PendingIntent intent) {
        return ActivityRecognitionHost.INSTANCE.removeTransitions(intent);
    }

    @Implementation
    protected Task<Void> requestActivityUpdates(long interval, PendingIntent intent) {
        // Periodic updates are accepted and dropped: the task is already complete with a null
        // result, so a caller awaiting it goes on at once, and nothing is registered for this
        // intent.
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeActivityUpdates(PendingIntent intent) {
        // Like the request above, removal has nothing to undo and completes at once with null.
        return Tasks.forResult(null);
    }
}
