package app.volunteer.presentation.ui.generated.callback;

import android.view.View;

/**
 * Written in the form of data binding's generated click callback (the first commit's
 * app.ui.binding.PresenceInfoBinding names it): a click goes to the binding's
 * _internalCallbackOnClick with the id it was made with.
 */
public final class ClickHandler implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
