package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.presentation.view.TextViewBindings;
import app.volunteer.request.AcceptedVolunteerRequestViewState;

import arrow.core.Option;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import app.guardians.mapping.ViewUtilsKt;
import com.bradanix.safety.presentation.widgets.PresenceInfoWidget;
import com.obromex.guardians.volunteers.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Turns an accepted request's view state, flags and listeners into visibility, text, icons and
 * click handlers on twelve views. Every setter stores its value, ORs one bit into mDirtyFlags,
 * notifies observers and requests a rebind. executeBindings then takes the bits and, for each
 * group of views, rewrites only what a changed variable feeds. Presence drives most of the views
 * at once, because one state yields the address, the hint, the pin label and icon, and the
 * contact, follow and directions flags.
 */
public class PresenceActionsBindingImpl extends PresenceActionsBinding {
  /**
   * Maps the two barrier ids to slots 13 and 14, so mapBindings fills those entries of the 15-slot
   * array even though they carry no expressions.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;

  static {
    sViewsWithIds.put(R.id.presence_info_barrier, 13);
    sViewsWithIds.put(R.id.common_ctas_barrier, 14);
  }

  public PresenceActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 15 slots: 0 is the root, 1 to 12 are bound views found by tag, and 13 and 14 come from
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
  private PresenceActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[10]
        , (MaterialTextView) bindings[4]
        , (MaterialButton) bindings[7]
        , (MaterialButton) bindings[11]
        , (Barrier) bindings[14]
        , (MaterialButton) bindings[8]
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (CircularProgressIndicator) bindings[12]
        , (MaterialButton) bindings[6]
        , (MaterialButton) bindings[9]
        , (Barrier) bindings[13]
        , (PresenceInfoWidget) bindings[5]
        );
    this.actionButton.setTag(null);
    this.descriptionText.setTag(null);
    this.initAction.setTag(null);
    this.openMapAction.setTag(null);
    this.removeButton.setTag(null);
    this.subtitle.setTag(null);
    this.typeIcon.setTag(null);
    this.typeIconText.setTag(null);
    this.progressBar.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pin.setTag(null);
    this.volunteerOnTheWay.setTag(null);
    this.volunteerStatus.setTag(null);
    // Registers this binding on the root so the library can look it up from that view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Assigns only the 0x800 full-rebind bit. Because every mask includes that bit, the first pass
    // writes every view group from whatever variables are set by then.
    invalidateAll();
  }

  @Override
  public void setShowPinButton(Boolean showPinButton) {
    this.mShowPinButton = showPinButton;
    synchronized(this) {
        // Bit 4 feeds only the visibility of the presence info widget.
        mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(191);
    requestRebind();
  }

  // Each bit of mDirtyFlags marks one changed variable; 0x800 forces a full rebind.
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and zeroing the flags under the lock makes a setter that runs during this pass mark
    // its bit for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Bit map: 1 cancel, 2 call, 4 showPinButton, 8 presence, 16 iconResId, 32 subtitle, 64 open,
    // 128 remove, 256 visible, 512 loading, 1024 action listener. Each mask below is one of these
    // bits plus 0x800, e.g. 0x804 means showPinButton changed or a full rebind.
    View.OnClickListener cancelClickListener = mCancelClickListener;
    View.OnClickListener callClickListener = mCallClickListener;
    Boolean showPinButton = mShowPinButton;
    AcceptedVolunteerRequestViewState presence = mPresence;
    Integer iconResId = mIconResId;
    CharSequence subtitle = mSubtitle;
    View.OnClickListener openClickListener = mOpenClickListener;
    View.OnClickListener removeClickListener = mRemoveClickListener;
    Boolean visible = mVisible;
    Boolean loading = mLoading;
    View.OnClickListener actionClickListener = mActionClickListener;
    boolean loadingDefault = false;
    boolean presenceInfoGone;
    // Example: a null showPinButton unboxes to false, its negation is true, and volunteerStatus is
    // set gone. TRUE gives false, so the widget is shown.
    if ((dirtyFlags & 0x804L) != 0L) {
      presenceInfoGone = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(showPinButton));
    } else {
      presenceInfoGone = false;
    }
    // Bit 8 (presence) or a full rebind recomputes every presence-derived value below. Otherwise
    // they keep their defaults, and the write block guarded by the same mask is skipped.
    long presenceFlags = dirtyFlags & 0x808L;
    CharSequence noHintText = null;
    String addressText;
    boolean directionsGone;
    CharSequence hintText;
    String pinText;
    Drawable pinIcon;
    boolean followGone;
    boolean contactGone;
    if (presenceFlags != 0L) {
      Option<String> address;
      boolean isDirectionsVisible;
      boolean canContact;
      boolean canFollow;
      boolean isFollowing;
      Option<CharSequence> acceptedVolunteerRequestHintText;
      // With a null presence every flag stays false. Below, contact, follow and directions
      // therefore all become gone, and the address and hint become null.
      if (presence != null) {
        isDirectionsVisible = presence.isDirectionsVisible();
        address = presence.getAddress();
        canContact = presence.getCanContact();
        canFollow = presence.getCanFollow();
        isFollowing = presence.isFollowing();
        acceptedVolunteerRequestHintText = presence.getAcceptedVolunteerRequestHintText();
      } else {
        isFollowing = false;
        isDirectionsVisible = false;
        canContact = false;
        canFollow = false;
        address = null;
        acceptedVolunteerRequestHintText = null;
      }
      if (presenceFlags != 0L) {
        long flagsWithPin;
        long pinFlag;
        if (isFollowing) {
          flagsWithPin = dirtyFlags | 0x2000L;
          pinFlag = 32768L;
        } else {
          flagsWithPin = dirtyFlags | 0x1000L;
          pinFlag = 16384L;
        }
        dirtyFlags = flagsWithPin | pinFlag;
      }
      directionsGone = !isDirectionsVisible;
      contactGone = !canContact;
      followGone = !canFollow;
      // isFollowing picks both the label and the icon: true gives the unpin string and the un-pin
      // drawable, false the pin pair. Both resources are resolved from volunteerOnTheWay's own
      // context.
      pinText = this.volunteerOnTheWay.getResources().getString(isFollowing ? R.string.unpin : R.string.pin);
      pinIcon = AppCompatResources.getDrawable(this.volunteerOnTheWay.getContext(),
          isFollowing ? R.drawable.ic_un_pin_guardian_button_icon : R.drawable.ic_pin_guardian_button_icon);
      // Option.orNull turns an empty Option into null, and a null Option also gives null.
      addressText = address != null ? address.orNull() : null;
      hintText = acceptedVolunteerRequestHintText != null ? acceptedVolunteerRequestHintText.orNull() : noHintText;
    } else {
      directionsGone = false;
      followGone = false;
      contactGone = false;
      hintText = null;
      pinText = null;
      addressText = null;
      pinIcon = null;
    }
    long iconFlags = dirtyFlags & 0x810L;
    long subtitleFlags = dirtyFlags & 0x820L;
    long openListenerFlags = dirtyFlags & 0x840L;
    long removeListenerFlags = dirtyFlags & 0x880L;
    long visibleFlags = dirtyFlags & 0x900L;
    boolean isVisible;
    if (visibleFlags != 0L) {
      // A null visible unboxes to false, which hides subtitle and typeIcon.
      isVisible = ViewDataBinding.safeUnbox(visible);
    } else {
      isVisible = false;
    }
    long loadingFlags = dirtyFlags & 0xa00L;
    // When loading is not dirty the default false is used, but the write block that checks the
    // same mask is skipped anyway.
    boolean isLoading = loadingFlags != 0L ? ViewDataBinding.safeUnbox(loading) : loadingDefault;
    long actionListenerFlags = dirtyFlags & 0xc00L;
    if ((dirtyFlags & 0x808L) != 0L) {
      // Each text is first set through the standard adapter, then the same value goes to
      // TextViewBindings.setTextOrHide.
      TextViewBindingAdapter.setText(this.actionButton, hintText);
      TextViewBindings.setTextOrHide(this.actionButton, hintText);
      TextViewBindingAdapter.setText(this.descriptionText, addressText);
      TextViewBindings.setTextOrHide(this.descriptionText, addressText);
      // contactGone controls both initAction and pin, and directionsGone controls removeButton, so
      // one presence flag can hide two buttons together.
      ViewUtilsKt.setGone(this.initAction, contactGone);
      ViewUtilsKt.setGone(this.removeButton, directionsGone);
      ViewUtilsKt.setGone(this.pin, contactGone);
      TextViewBindingAdapter.setText(this.volunteerOnTheWay, pinText);
      // The pin label and icon are written on every presence pass, even when followGone hides the
      // button.
      this.volunteerOnTheWay.setIcon(pinIcon);
      ViewUtilsKt.setGone(this.volunteerOnTheWay, followGone);
    }
    if (openListenerFlags != 0L) {
      // Listeners follow the wiring here, not the view names: open goes to initAction, call to
      // openMapAction, cancel to removeButton, remove to pin and action to volunteerOnTheWay.
      this.initAction.setOnClickListener(openClickListener);
    }
    if ((0x802L & dirtyFlags) != 0L) {
      this.openMapAction.setOnClickListener(callClickListener);
    }
    // openMapAction's gone flag and progressBar's visible flag come from the same isLoading value,
    // so the indicator appears exactly where the map action disappears.
    if (loadingFlags != 0L) {
      ViewUtilsKt.setGone(this.openMapAction, isLoading);
      ViewUtilsKt.setVisible(this.progressBar, isLoading);
    }
    if ((0x801L & dirtyFlags) != 0L) {
      this.removeButton.setOnClickListener(cancelClickListener);
    }
    if (visibleFlags != 0L) {
      ViewUtilsKt.setVisible(this.subtitle, isVisible);
      ViewUtilsKt.setVisible(this.typeIcon, isVisible);
    }
    if (iconFlags != 0L) {
      // The boxed iconResId is forwarded as is, including null.
      ViewUtilsKt.setImageResourceOrClear(this.typeIcon, iconResId);
    }
    if (subtitleFlags != 0L) {
      // Despite its name, the subtitle variable fills typeIconText, while the subtitle view only
      // has its visibility set from visible.
      TextViewBindingAdapter.setText(this.typeIconText, subtitle);
      TextViewBindings.setTextOrHide(this.typeIconText, subtitle);
    }
    if (removeListenerFlags != 0L) {
      this.pin.setOnClickListener(removeClickListener);
    }
    if (actionListenerFlags != 0L) {
      this.volunteerOnTheWay.setOnClickListener(actionClickListener);
    }
    if ((dirtyFlags & 0x804L) != 0L) {
      // Uses the value computed under the same 0x804 mask at the start, so a showPinButton change
      // touches only this widget.
      ViewUtilsKt.setGone(this.volunteerStatus, presenceInfoGone);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR drops any pending single bits. Nothing is lost, because every
        // mask in executeBindings also tests 0x800.
        mDirtyFlags = 2048L;
    }
    requestRebind();
  }

  @Override
  public void setPresence(AcceptedVolunteerRequestViewState Presence) {
    this.mPresence = Presence;
    synchronized(this) {
        mDirtyFlags |= 8L;
    }
    // Each setter stores the value, marks its bit, notifies with its property id and only then
    // requests a rebind, so the value is in place before executeBindings can read it.
    notifyPropertyChanged(1);
    requestRebind();
  }
  @Override
  public void setIconResId(Integer IconResId) {
    this.mIconResId = IconResId;
    synchronized(this) {
        mDirtyFlags |= 16L;
    }
    notifyPropertyChanged(112);
    requestRebind();
  }
  @Override
  public void setVisible(Boolean Visible) {
    this.mVisible = Visible;
    synchronized(this) {
        mDirtyFlags |= 256L;
    }
    notifyPropertyChanged(113);
    requestRebind();
  }
  @Override
  public void setSubtitle(CharSequence Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
        mDirtyFlags |= 32L;
    }
    notifyPropertyChanged(114);
    requestRebind();
  }
  @Override
  public void setLoading(Boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
        mDirtyFlags |= 512L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }
  @Override
  public void setOpenClickListener(View.OnClickListener OpenClickListener) {
    this.mOpenClickListener = OpenClickListener;
    synchronized(this) {
        mDirtyFlags |= 64L;
    }
    notifyPropertyChanged(132);
    requestRebind();
  }
  @Override
  public void setCallClickListener(View.OnClickListener CallClickListener) {
    this.mCallClickListener = CallClickListener;
    synchronized(this) {
        mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(134);
    requestRebind();
  }
  @Override
  public void setCancelClickListener(View.OnClickListener CancelClickListener) {
    this.mCancelClickListener = CancelClickListener;
    synchronized(this) {
        mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(140);
    requestRebind();
  }
  @Override
  public void setRemoveClickListener(View.OnClickListener RemoveClickListener) {
    this.mRemoveClickListener = RemoveClickListener;
    synchronized(this) {
        mDirtyFlags |= 128L;
    }
    notifyPropertyChanged(156);
    requestRebind();
  }
  @Override
  public void setActionClickListener(View.OnClickListener ActionClickListener) {
    this.mActionClickListener = ActionClickListener;
    synchronized(this) {
        mDirtyFlags |= 1024L;
    }
    notifyPropertyChanged(159);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so values can only be set through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0 and this always returns false, so no observed field ever triggers
    // a rebind.
    return false;
  }
}
