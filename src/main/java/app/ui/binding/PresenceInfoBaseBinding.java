/*
 * Declares the abstract data-binding base for a presence-info card. It holds the bound variables
 * as public fields and the card's views as final fields, and it leaves every setter abstract.
 * PresenceInfoBinding implements the setters: each one stores its field, marks a dirty bit and
 * requests a rebind. Its executeBindings later copies these fields onto the views held here. The
 * constructor stores its view arguments by position, so a subclass must pass them in exactly this
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.bradanix.safety.presentation.widgets.PresenceInfoWidget;

public abstract class PresenceInfoBaseBinding extends ViewDataBinding {

    /**
     * Final, and assigned 0 by the static block below.
     */
    public static final  int           sVersion;
    /**
     * Bound variables start out null. The concrete executeBindings reads the Boolean ones through
     * ViewDataBinding.safeUnbox, so a null Boolean counts as false there.
     */
    public               CharSequence  summary;
    public               CharSequence  title;
    public               Boolean       hideActions;
    public               Boolean       hideCancel;
    public               Boolean       widgetHidden;
    public               View.OnClickListener onClick;
    public               kotlin.jvm.functions.Function0      onDismiss;
    public               View.OnClickListener onPrimaryClick;
    public               View.OnClickListener onSecondaryClick;
    public               Boolean       hideAltAction;
    public               View.OnClickListener onTertiaryClick;
    public               Boolean       hideAction;
    public               Boolean       pinned;
    public               CharSequence  subtitle;
    public               Integer       imageResId;
    public               Boolean       showImage;
    /**
     * The view references are final and set only in the constructor, so they stay tied to the same
     * views for the whole life of the binding.
     */
    public final         MaterialButton actionButton;
    public final         ImageView     iconView;
    public final         MaterialButton primaryButton;
    public final         MaterialTextView titleView;
    public final         MaterialButton secondaryButton;
    public final         TextView summaryView;
    public final         MaterialButton tertiaryButton;
    public final         PresenceInfoWidget presenceWidget;
    public final         TextView hintView;
    public final         MaterialButton altButton;
    public final         TextView badgeView;
    public final         CircularProgressIndicator progressIndicator;

    static {
        sVersion = 0;
    }

    /**
     * Read each parameter by the field it is assigned to below, not by its name. For example,
     * guard becomes primaryButton, set becomes secondaryButton and title becomes altButton.
     * PresenceInfoBinding passes its mapped views in this order.
     */
    public PresenceInfoBaseBinding(Object view, View root, int localFieldCount,
                                   MaterialTextView guideline, MaterialButton guard, Barrier barrier, MaterialButton set,
                                   TextView set2, Barrier barrier2, ImageView view2, TextView info, CircularProgressIndicator widget, MaterialButton badge,
                                   TextView circularProgressIndicator, MaterialButton image, Barrier actions, PresenceInfoWidget presenceInfoWidget, MaterialButton title) {
        // ViewDataBinding sizes its observed-field slots from localFieldCount. PresenceInfoBinding
        // passes 0, so no observable fields are tracked.
        super(view, root, localFieldCount);
        // The MaterialTextView argument becomes the title view. The concrete binding writes the
        // title into it and also hands the title to TextViewBindings.setTextOrHide.
        this.titleView = guideline;
        this.primaryButton = guard;
        this.secondaryButton = set;
        this.badgeView = set2;
        this.iconView = view2;
        this.summaryView = info;
        // This indicator is the one PresenceInfoBinding shows or hides with the hideAltAction
        // flag.
        this.progressIndicator = widget;
        this.tertiaryButton = badge;
        this.hintView = circularProgressIndicator;
        // PresenceInfoBinding uses this button as the pin action. It swaps the button's text and
        // icon when pinned changes and attaches onTertiaryClick to it.
        this.actionButton = image;
        this.presenceWidget = presenceInfoWidget;
        // The last button argument is stored as altButton. It receives the onClick listener, and
        // its visibility follows hideAltAction.
        this.altButton = title;
    }

    /**
     * @param subtitle The data
     */
    public abstract void setSubtitle(CharSequence subtitle);

    /**
     * @param onDismiss A dismiss callback
     */
    public abstract void setOnDismiss(kotlin.jvm.functions.Function0 onDismiss);

    /**
     * @param onSecondaryClick A click listener
     */
    public abstract void setOnSecondaryClick(View.OnClickListener onSecondaryClick);

    /**
     * @param onPrimaryClick A click listener
     */
    public abstract void setOnPrimaryClick(View.OnClickListener onPrimaryClick);

    /**
     * @param onTertiaryClick A click listener
     */
    public abstract void setOnTertiaryClick(View.OnClickListener onTertiaryClick);

    /**
     * @param onClick A click listener
     */
    public abstract void setOnClick(View.OnClickListener onClick);

    /**
     * @param widgetHidden The data
     */
    public abstract void setWidgetHidden(Boolean widgetHidden);

    /**
     * @param title The data
     */
    public abstract void setTitle(CharSequence title);

    /**
     * @param description The data
     */
    public abstract void setDescription(CharSequence description);

    /**
     * @param hideActions The data
     */
    public abstract void setHideActions(Boolean hideActions);

    /**
     * @param hideCancel The data
     */
    public abstract void setHideCancel(Boolean hideCancel);

    /**
     * @param pinned The data
     */
    public abstract void setPinned(Boolean pinned);

    /**
     * @param hideAction The data
     */
    public abstract void setHideAction(Boolean hideAction);

    /**
     * @param imageResId The data
     */
    public abstract void setImageResId(Integer imageResId);

    /**
     * @param showImage The data
     */
    public abstract void setShowImage(Boolean showImage);

    /**
     * @param summary The data
     */
    public abstract void setSummary(CharSequence summary);

    /**
     * @param hideAltAction The data
     */
    public abstract void setHideAltAction(Boolean hideAltAction);
}
