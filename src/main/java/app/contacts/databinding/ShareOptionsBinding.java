/*
 * Declares the data-binding class for a contact row with title, subtitle and detail texts, an icon
 * and two buttons. Its three variables, the ContactUiModel and one listener per button, change
 * only through abstract setters. ShareOptionsBindingImpl turns them into view updates, and inflate
 * builds the layout through inflateInternal with the default component.
 */
package app.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bradanix.contacts.R;

import app.contacts.presentation.ContactUiModel;

public abstract class ShareOptionsBinding extends ViewDataBinding {

    public static final int sDefault;
    public final MaterialButton actionButton;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final MaterialButton secondaryButton;
    public final TextView detailText;
    public ContactUiModel mData;
    public View.OnClickListener mFirstListener;
    public View.OnClickListener mSecondListener;
    public final TextView titleText;

    static {
        sDefault = 0;
    }


    /**
     * Views are stored by role in the order given, and localFieldCount goes to the base class.
     */
    public ShareOptionsBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, MaterialButton actionButton, TextView subtitleText, TextView detailText, ImageView iconImage, MaterialButton secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.iconImage = iconImage;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setData(ContactUiModel data);

    /**
     * In ShareOptionsBindingImpl the first listener goes to actionButton and the second to
     * secondaryButton.
     */
    public abstract void setFirstClickListener(View.OnClickListener listener);

    public abstract void setSecondClickListener(View.OnClickListener listener);

    /**
     * Inflates a contact row of the invalid-numbers sheet (layout_invalid_contacts_list_item).
     */
    public static ShareOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot and a root that may be null follow the plain LayoutInflater rules.
        return ViewDataBinding.<ShareOptionsBinding>inflateInternal(inflater, R.layout.layout_invalid_contacts_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
