/*
 * On each click, looks up the onDismiss function on the callback, viewed as a PresenceInfoBinding,
 * and invokes it when present.
 */
package app.ui.click;

import android.view.View;

import app.ui.binding3.PresenceInfoBinding;

public final class CallbackClickListener implements View.OnClickListener {

    public final Callback callback;

    public CallbackClickListener(Callback callback, int sourceId) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // A callback that is not a PresenceInfoBinding makes this cast throw ClassCastException. A
        // null onDismiss makes the click do nothing.
        final kotlin.jvm.functions.Function0 hook = ((PresenceInfoBinding)(this.callback)).onDismiss;
        final boolean callbackArg_0 = hook != null;
        if (callbackArg_0) {
            hook.invoke();
        }
    }

    public interface Callback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
