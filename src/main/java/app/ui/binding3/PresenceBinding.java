/*
 * Declares the abstract data-binding base for a bottom-sheet layout that shows a person's presence
 * and invitation state. It keeps final references to the sheet's avatar, name, status, buttons,
 * progress indicator and presence widget. Public fields hold each bindable value and click
 * callback, and a concrete subclass implements the abstract setters to store those values and
 * refresh the views. inflate() and bind() create or attach the binding for
 * layout_accepted_guardian_bottom_sheet through the default component.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.bradanix.safety.presentation.widgets.PresenceInfoWidget;

public abstract class PresenceBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    /**
     * Nothing in this class assigns these value fields, so they start null until a subclass setter
     * stores a value.
     */
    public CharSequence title;
    public CharSequence subtitle;
    public Boolean isInPhonebook;
    public Boolean isRejected;
    public Boolean isInvited;
    public Boolean isLoading;
    public Boolean isSelected;
    /**
     * Click callbacks for the sheet's buttons; onDismiss is a Kotlin no-argument function rather
     * than a View.OnClickListener.
     */
    public View.OnClickListener onAcceptClick;
    public View.OnClickListener onRejectClick;
    public kotlin.jvm.functions.Function0 onDismiss;
    public View.OnClickListener onUndoClick;
    public View.OnClickListener onDetailsClick;
    public Boolean isVisible;
    public View.OnClickListener onCallClick;
    public Boolean showActions;
    public Boolean isBusy;
    public Integer statusColor;
    public Boolean isActive;
    /**
     * View references are final and set once by the constructor.
     */
    public final ImageView avatarImage;
    public final MaterialButton acceptButton;
    public final MaterialButton actionButton;
    public final MaterialButton detailsButton;
    public final MaterialButton phonebookButton;
    public final MaterialButton inviteDateView;
    public final MaterialButton undoButton;
    public final TextView rejectedView;
    public final TextView nameView;
    public final MaterialTextView presenceStatus;
    public final PresenceInfoWidget presenceWidget;
    public final CircularProgressIndicator progressIndicator;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Each abstract setter is left to the concrete binding, which decides which views its value
     * affects.
     */
    public abstract void setSubtitle(CharSequence value);

    public abstract void setShowActions(Boolean value);

    public abstract void setOnDismiss(kotlin.jvm.functions.Function0 onDismiss);

    public abstract void setOnAcceptClick(View.OnClickListener clickListener);

    public abstract void setOnRejectClick(View.OnClickListener clickListener);

    public abstract void setOnUndoClick(View.OnClickListener clickListener);

    public abstract void setOnDetailsClick(View.OnClickListener clickListener);

    public abstract void setOnCallClick(View.OnClickListener clickListener);

    public abstract void setIsBusy(Boolean value);

    public abstract void setTitle(CharSequence value);

    public abstract void setSummary(CharSequence value);

    public abstract void setIsInPhonebook(Boolean value);

    public abstract void setIsRejected(Boolean value);

    public abstract void setIsInvited(Boolean value);

    public abstract void setIsLoading(Boolean value);

    public abstract void setIsSelected(Boolean value);

    public abstract void setIsVisible(Boolean value);

    public abstract void setStatusColor(Integer value);

    public abstract void setIsActive(Boolean value);

    public PresenceBinding(Object bindingComponent, View view, int localFieldCount, MaterialTextView presenceStatus, MaterialButton phonebookButton, Barrier topBarrier,
                           MaterialButton inviteDateView, TextView rejectedView, Barrier textBarrier, ImageView avatarImage, TextView nameView,
                           CircularProgressIndicator progressIndicator, MaterialButton acceptButton, MaterialButton undoButton,
                           Barrier buttonBarrier, PresenceInfoWidget presenceWidget, MaterialButton actionButton, MaterialButton detailsButton) {
        // localFieldCount is passed through to ViewDataBinding, which sizes its tracking of
        // observed fields by it.
        super(bindingComponent, view, localFieldCount);
        // Views arrive in the order the concrete binding maps them and are kept as final fields.
        this.presenceStatus = presenceStatus;
        this.phonebookButton = phonebookButton;
        this.inviteDateView = inviteDateView;
        this.rejectedView = rejectedView;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
        this.progressIndicator = progressIndicator;
        this.acceptButton = acceptButton;
        this.undoButton = undoButton;
        this.presenceWidget = presenceWidget;
        this.actionButton = actionButton;
        this.detailsButton = detailsButton;
    }

    public static PresenceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the sheet layout and returns its generated binding typed as this class.
        return ViewDataBinding.<PresenceBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_accepted_guardian_bottom_sheet, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PresenceBinding inflate(android.view.LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller adds the returned root view itself.
        return inflate(inflater, null, false);
    }

    public static PresenceBinding bind(View view) {
        // Finds or creates the binding for an already inflated view of this layout and casts it to
        // this type.
        return (PresenceBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_accepted_guardian_bottom_sheet);
    }
}
