/*
 * Abstract data-binding base for a help-offer screen. It keeps the bound title, description,
 * progress flag and two click listeners as public fields and stores the views by constructor
 * position. WantsToHelpBinding implements the setters, which mark dirty bits and request rebinds.
 * The two getters expose the stored listeners.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class WantsToHelpBaseBinding extends ViewDataBinding {

    /**
     * Final, and assigned 0 by the static block below.
     */
    public static final  int           sVersion;
    public               CharSequence  title;
    public               CharSequence  description;
    public               Boolean       showProgress;
    public               View.OnClickListener primaryClickListener;
    public               View.OnClickListener secondaryClickListener;
    public final         MaterialButton primaryButton;
    public final         MaterialButton secondaryButton;
    public final         TextView titleView;
    public final         CircularProgressIndicator progressIndicator;
    public final         TextView descriptionView;

    static {
        sVersion = 0;
    }

    /**
     * Read each parameter by the field it is assigned to below: sub becomes primaryButton, title
     * becomes secondaryButton, description becomes titleView, textview becomes progressIndicator,
     * and data becomes descriptionView. WantsToHelpBinding passes its mapped views in this order.
     */
    public WantsToHelpBaseBinding(Object view, View root, int localFieldCount,
                                  MaterialButton sub, MaterialButton title, TextView description, CircularProgressIndicator textview,
                                  TextView view2, TextView data, TextView right) {
        super(view, root, localFieldCount);
        this.primaryButton = sub;
        this.secondaryButton = title;
        this.titleView = description;
        this.progressIndicator = textview;
        this.descriptionView = data;
    }

    /**
     * @param title The data
     */
    public abstract void setTitle(CharSequence title);

    /**
     * @param showProgress The data
     */
    public abstract void setShowProgress(Boolean showProgress);

    /**
     * @param primaryClickListener A click listener
     */
    public abstract void setOnPrimaryClick(View.OnClickListener primaryClickListener);

    /**
     * @param secondaryClickListener A click listener
     */
    public abstract void setOnSecondaryClick(View.OnClickListener secondaryClickListener);

    /**
     * @param description The data
     */
    public abstract void setDescription(CharSequence description);

    /** The primary button's listener (as a property with {@link #setOnPrimaryClick}). */
    public View.OnClickListener getOnPrimaryClick() {
        // Returns whatever setOnPrimaryClick last stored, or null before any call.
        return primaryClickListener;
    }

    /** The secondary button's listener (as a property with {@link #setOnSecondaryClick}). */
    public View.OnClickListener getOnSecondaryClick() {
        // Returns whatever setOnSecondaryClick last stored, or null before any call.
        return secondaryClickListener;
    }
}
