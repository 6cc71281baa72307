/*
 * Binds an invitation row's variables to its views through dirty bits. Each setter stores a value,
 * ORs one bit into mDirtyFlags and asks for a rebind. executeBindings() then takes and clears the
 * flags under the lock and updates only the views whose masks meet them. Bits 1, 2, 4, 8, 16 and
 * 32 each belong to one setter, and bit 64 from invalidateAll() is in every mask, so a full
 * invalidation refreshes every view. setVariable() and onFieldChange() both return false, so
 * values arrive only through the typed setters.
 */
package app.contacts.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bradanix.contacts.R;

import app.guardians.mapping.ViewUtilsKt;
import app.image.model.ImageSource;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binding for an invitation list row. Setters record what changed as bits in mDirtyFlags, and
 * executeBindings() rebuilds only the views whose bits are set. Bit 64 means rebind everything.
 */
public class InvitationsListItemBinding extends ContactDetailBinding {

    /**
     * Maps the ids of the two buttons that carry no binding expressions to slots 9 and 10 of the
     * array mapBindings() fills, so they are found by id rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so nothing counts as clean before the first invalidateAll() call replaces it with 64.
     */
    public long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout of the row, taken from slot 0 of the bindings array.
     */
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.reject_button, 9);
        sViewsWithIds.put(R.id.undo_button, 10);
    }

    public InvitationsListItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // Collects the row's views into an 11-slot array: slots 0 to 8 come from binding tags, and
        // slots 9 and 10 come from sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, sViewsWithIds));
    }

    private InvitationsListItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes the mapped views to the parent in its constructor order; the 0 means no
        // observable local fields are tracked.
        super(dataBindingComponent, view, 0, (Group) bindings[7], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[4], (ImageView) bindings[1],
                (MaterialButton) bindings[9], (Group) bindings[8], (MaterialButton) bindings[10]);
        // Clears the tags that data binding used to locate each bound view, so they are not left
        // on the views.
        this.groupPrimary.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressText.setTag(null);
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.groupSecondary.setTag(null);
        // Registers this binding on the root view so later lookups from that view return this
        // instance.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing together under the lock means a setter that runs during the pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads each field once, so the whole pass works from one set of values.
        Boolean isFavorite = this.mIsFavorite;
        String name = this.mName;
        String phone = this.mPhone;
        CharSequence title = this.mTitle;
        ImageSource contact = this.mContact;
        Boolean isSelected = this.mIsSelected;
        // 65 is bit 1 plus bit 64, so the status text, icon and colour are recomputed only when
        // bit 1 is set or everything is invalidated.
        long favoriteFlags = dirtyFlags & 65;
        String contactStatusText;
        Drawable contactStatusIcon;
        int contactStatusColor;
        if (favoriteFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset value shows the
            // not-in-contacts state.
            boolean inPhonebook = ViewDataBinding.safeUnbox(isFavorite);
            if (favoriteFlags != 0) {
                if (inPhonebook) {
                    dirtyFlags = dirtyFlags | 256 | 1024 | 4096;
                } else {
                    dirtyFlags = dirtyFlags | 128 | 512 | 2048;
                }
            }
            // True gives the phonebook string, phonebook icon and primary colour; false gives the
            // not-in-contacts string, its icon and the error colour.
            contactStatusText = this.nameText.getResources().getString(inPhonebook ? R.string.phonebook_contact : R.string.not_in_your_contacts);
            if (inPhonebook) {
                contactStatusIcon = AppCompatResources.getDrawable(this.nameText.getContext(), R.drawable.ic_phonebook_contact);
            } else {
                contactStatusIcon = AppCompatResources.getDrawable(this.nameText.getContext(), R.drawable.ic_not_in_phonebook_contact);
            }
            if (inPhonebook) {
                contactStatusColor = ViewDataBinding.getColorFromResource(this.nameText, R.color.colorPrimary);
            } else {
                contactStatusColor = ViewDataBinding.getColorFromResource(this.nameText, R.color.colorError);
            }
        } else {
            // These defaults are never applied, because the block that writes the status to
            // nameText checks the same 65 mask.
            contactStatusIcon = null;
            contactStatusText = null;
            contactStatusColor = 0;
        }
        // 82 is bits 2, 16 and 64, since the avatar depends on both mName and mContact. Example:
        // after only setContact() the flags are 16, 16 & 82 is nonzero, and the avatar reloads
        // while the texts built from mName stay as they are.
        long avatarFlags = dirtyFlags & 82;
        boolean avatarChanged = avatarFlags != 0;
        String rejectedText;
        // 66 lies within 82, so the text is built exactly when bit 2 or bit 64 is set.
        if (avatarChanged && (dirtyFlags & 66) != 0) {
            rejectedText = this.emailText.getResources().getString(R.string.was_rejected, name);
        } else {
            rejectedText = null;
        }
        // 68 is bit 4 plus 64; the invited_you_date format gets mPhone as its argument, and the
        // result goes to phoneText.
        long dateFlags = dirtyFlags & 68;
        String invitedText;
        if (dateFlags != 0) {
            invitedText = this.phoneText.getResources().getString(R.string.invited_you_date, phone);
        } else {
            invitedText = null;
        }
        // 72 covers mTitle through bit 8, and 96 covers mIsSelected through bit 32, each together
        // with bit 64.
        long titleFlags = dirtyFlags & 72;
        long selectedFlags = dirtyFlags & 96;
        boolean selected;
        boolean notSelected;
        if (selectedFlags != 0) {
            // A null mIsSelected counts as not selected.
            selected = ViewDataBinding.safeUnbox(isSelected);
            notSelected = ViewDataBinding.safeUnbox(!selected);
        } else {
            selected = false;
            notSelected = false;
        }
        if (selectedFlags != 0) {
            // Exactly one group is gone at a time: selected hides groupSecondary and shows
            // groupPrimary, and not selected does the reverse.
            ViewUtilsKt.setGone(this.groupPrimary, notSelected);
            ViewUtilsKt.setGone(this.groupSecondary, selected);
        }
        if ((dirtyFlags & 65) != 0) {
            TextView statusView = this.nameText;
            if (contactStatusIcon != null) {
                // setCompoundDrawablesRelative draws with the drawable's own bounds, so without
                // this the icon would keep zero-size bounds and not appear.
                contactStatusIcon.setBounds(0, 0, contactStatusIcon.getIntrinsicWidth(), contactStatusIcon.getIntrinsicHeight());
            }
            // Reads the current compound drawables so the top, end and bottom ones are kept and
            // only the start one is replaced.
            Drawable[] compoundDrawables = statusView.getCompoundDrawablesRelative();
            statusView.setCompoundDrawablesRelative(contactStatusIcon, compoundDrawables[1], compoundDrawables[2],
                    compoundDrawables[3]);
            TextViewBindingAdapter.setText(this.nameText, contactStatusText);
            this.nameText.setTextColor(contactStatusColor);
            TextView view = this.nameText;
            // Throws if the view is null; the icon is then tinted with the same colour as the
            // text.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            view.setCompoundDrawableTintList(ColorStateList.valueOf(contactStatusColor));
        }
        if (dateFlags != 0) {
            TextViewBindingAdapter.setText(this.phoneText, invitedText);
        }
        // mName fills both the rejected text in emailText and addressText directly.
        if ((dirtyFlags & 66) != 0) {
            TextViewBindingAdapter.setText(this.emailText, rejectedText);
            TextViewBindingAdapter.setText(this.addressText, name);
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (avatarChanged) {
            // Receives both inputs covered by the 82 mask: the image source and mName.
            ViewUtilsKt.setImageOrPlaceholder(this.avatarImage, contact, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change is still waiting for executeBindings().
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 64 is part of every mask in executeBindings() and so covers every
            // other bit.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public void setName(String value) {
        this.mPhone = value;
        synchronized (this) {
            // Bit 4 feeds only the 68 mask, which rewrites phoneText; the bit is set under the
            // executeBindings() lock and before requestRebind(), so the scheduled pass sees it.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public void setIsFavorite(Boolean value) {
        this.mIsSelected = value;
        synchronized (this) {
            // Bit 32 feeds only the 96 mask, which shows or hides the two groups.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public void setIsSelected(Boolean value) {
        this.mIsFavorite = value;
        synchronized (this) {
            // Bit 1 feeds the 65 mask, which rebuilds the status text, icon and colour on
            // nameText.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        requestRebind();
    }

    @Override
    public void setPhone(String value) {
        this.mName = value;
        synchronized (this) {
            // Bit 2 feeds both the 66 and 82 masks, so it refreshes emailText, addressText and the
            // avatar.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(120);
        requestRebind();
    }

    @Override
    public void setTitle(CharSequence value) {
        this.mTitle = value;
        synchronized (this) {
            // Bit 8 feeds only the 72 mask, which sets titleText.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(182);
        requestRebind();
    }

    @Override
    public void setContact(ImageSource value) {
        this.mContact = value;
        synchronized (this) {
            // Bit 16 feeds only the 82 mask, which reloads the avatar.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(188);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting a variable by id never reaches this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }
}
