/*
 * Declares the typed view holder for the settings layout. It keeps the action button, the included
 * divider binding, the languages RecyclerView and the status indicator. It also stores the
 * activity-recognition view state and click listener, which a concrete subclass turns into view
 * updates on the next rebind. Callers get an instance through inflate and pass data in through the
 * two abstract setters.
 */
package app.ui.binding.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.DividerBinding;
import guardians.settings.presentation.ActivityRecognitionViewState;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonListBinding extends ViewDataBinding {
    public static final int ZERO;

    public final MaterialButton actionButton;

    public final DividerBinding divider;

    public final RecyclerView languagesList;

    public final ImageView indicator;

    /**
     * The subclass's setters store into these fields, and its executeBindings reads them back on
     * the next rebind.
     */
    public ActivityRecognitionViewState mViewState;
    public View.OnClickListener mClickListener;

    static {
        ZERO = 0;
    }

    /**
     * The barrier, the two title views and the description view are accepted here but not stored
     * in any field.
     */
    public ButtonListBinding(Object bindingComponent, View root, int localFieldCount,
                             Barrier barrier, MaterialButton materialButton, TextView appLanguageTitleView,
                             TextView descView, DividerBinding dividerBinding, RecyclerView recyclerView,
                             ImageView imageView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        actionButton = materialButton;
        divider = dividerBinding;
        languagesList = recyclerView;
        indicator = imageView;
    }

    public abstract void setViewState(ActivityRecognitionViewState viewState);

    public abstract void setClickListener(View.OnClickListener clickListener);

    /** Inflates fragment_settings and binds it. */
    public static ButtonListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.obromex.guardians.settings.R.layout.fragment_settings, root, attachToRoot,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
