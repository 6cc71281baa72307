/*
 * Declares a data-binding class over a contact row, with ten view references handed in by the
 * constructor, six variable fields and one abstract setter per variable. The static inflate method
 * builds the row layout through ViewDataBinding.inflateInternal with the default binding
 * component, which picks the concrete binding for that layout. Callers reach views through the
 * final fields and change data through the setters, since a concrete subclass defines what each
 * setter does to the views.
 */
package app.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bradanix.contacts.R;

import app.image.model.ImageSource;

public abstract class ContactDetailBinding extends ViewDataBinding {

    public final TextView nameText;
    public final TextView emailText;
    public final TextView titleText;
    public final TextView phoneText;
    public final TextView addressText;
    public final Group groupPrimary;
    public final Group groupSecondary;
    public final MaterialButton favoriteButton;
    public final ImageView avatarImage;
    public final MaterialButton callButton;
    public ImageSource mContact;
    public String mName;
    public Boolean mIsFavorite;
    public Boolean mIsSelected;
    public String mPhone;
    public CharSequence mTitle;
    public static final int sDefault;

    static {
        sDefault = 0;
    }

    /**
     * Each view argument is stored in the field of the same name, and localFieldCount goes to the
     * base class as the number of observable fields it tracks.
     */
    public ContactDetailBinding(Object bindingComponent, View root, int localFieldCount, Group groupPrimary, TextView nameText, TextView phoneText, TextView emailText, TextView addressText, TextView titleText, ImageView avatarImage, MaterialButton favoriteButton, Group groupSecondary, MaterialButton callButton) {
        super(bindingComponent, root, localFieldCount);
        this.groupPrimary = groupPrimary;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.addressText = addressText;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.favoriteButton = favoriteButton;
        this.groupSecondary = groupSecondary;
        this.callButton = callButton;
    }

    /**
     * Abstract, like the five setters after it, so its effect on the views is defined by a
     * concrete subclass.
     */
    public abstract void setName(String name);

    public abstract void setIsFavorite(Boolean isFavorite);

    public abstract void setIsSelected(Boolean isSelected);

    public abstract void setPhone(String phone);

    public abstract void setTitle(CharSequence title);

    public abstract void setContact(ImageSource contact);

    /**
     * Inflates an invitation row (layout_invitations_list_item) with its binding.
     */
    public static ContactDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged: with true the row is added to root at once,
        // and with false the caller must attach the returned root view itself.
        return ViewDataBinding.<ContactDetailBinding>inflateInternal(inflater, R.layout.layout_invitations_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
