/*
 * Applies eleven form values to the place form views with a dirty-bit mask. Each setter stores the
 * value, ORs in its bit under the lock, notifies observers and requests a rebind. executeBindings
 * snapshots and clears the mask, derives display values from the stored fields, and writes only
 * the views whose own bit, or the full-refresh bit 2048 set by invalidateAll, is present. Nullable
 * Booleans are unboxed with safeUnbox, so null behaves as false.
 */
package app.logging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding;
import app.guardians.mapping.ViewUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obromex.guardians.places.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PlacesFormBindingImpl extends PlacesFormBinding {
  /**
   * Maps the ids of views that no setter writes to binding slots 10 to 14, so that mapBindings
   * places them in the array.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public final ConstraintLayout rootLayout;
  public final Group hideGroup;
  /**
   * Bits are 1 icon, 2 switch listener, 4 switch checked, 8 text click, 16 button click, 32
   * address, 64 list empty, 128 group hidden, 256 progress, 512 enabled, 1024 label and 2048 full
   * refresh. The constructor replaces -1 with 2048.
   */
  public long dirtyFlags = -1;

  static {
    VIEW_IDS.put(R.id.toolbar, 10);
    VIEW_IDS.put(R.id.address_text_input_layout, 11);
    VIEW_IDS.put(R.id.label_text_input_layout, 12);
    VIEW_IDS.put(R.id.alert_text_view, 13);
    VIEW_IDS.put(R.id.desc_text_view, 14);
  }

  public PlacesFormBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Fifteen slots: 0 root, 1 address input, 2 help text, 3 label input, 4 empty text, 5 result
    // list, 6 hidden group, 7 switch, 8 action button, 9 progress, then the five VIEW_IDS views.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, VIEW_IDS));
  }

  // The views are mapped once and then handed to the base class.
  private PlacesFormBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 10 is the included toolbar. It is wrapped with ToolbarBinding.bind only when present;
    // otherwise null is passed.
    super(bindingComponent, view, 0, (TextInputEditText) bindings[1], (TextInputLayout) bindings[11], (TextView) bindings[13], (TextView) bindings[14], (TextInputEditText) bindings[3], (TextInputLayout) bindings[12], (CircularProgressIndicator) bindings[9], (MaterialButton) bindings[8], (TextView) bindings[2], (RecyclerView) bindings[5], (TextView) bindings[4], (SwitchCompat) bindings[7], bindings[10] != null ? ToolbarBinding.bind((View) bindings[10]) : null);
    addressInput.setTag(null);
    labelInput.setTag(null);
    progressIndicator.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    hideGroup = (Group) bindings[6];
    hideGroup.setTag(null);
    actionButton.setTag(null);
    helpText.setTag(null);
    resultList.setTag(null);
    emptyText.setTag(null);
    switchView.setTag(null);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Starts with every value dirty so the first pass writes all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2048;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setAddressText(CharSequence text) {
    this.addressText = text;
    synchronized (this) {
      dirtyFlags |= 32;
    }
    notifyPropertyChanged(10);
    requestRebind();
  }

  @Override
  public void setButtonEnabled(Boolean enabled) {
    this.buttonEnabled = enabled;
    synchronized (this) {
      dirtyFlags |= 512;
    }
    notifyPropertyChanged(45);
    requestRebind();
  }

  @Override
  public void setIconRes(Integer iconRes) {
    this.iconRes = iconRes;
    synchronized (this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(223);
    requestRebind();
  }

  @Override
  public void setLabelText(CharSequence text) {
    this.labelText = text;
    synchronized (this) {
      dirtyFlags |= 1024;
    }
    notifyPropertyChanged(111);
    requestRebind();
  }

  @Override
  public void setListEmpty(Boolean empty) {
    this.listEmpty = empty;
    synchronized (this) {
      dirtyFlags |= 64;
    }
    notifyPropertyChanged(104);
    requestRebind();
  }

  @Override
  public void setProgressVisible(Boolean visible) {
    this.progressVisible = visible;
    synchronized (this) {
      dirtyFlags |= 256;
    }
    notifyPropertyChanged(89);
    requestRebind();
  }

  @Override
  public void setSwitchChecked(Boolean checked) {
    this.switchChecked = checked;
    synchronized (this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(67);
    requestRebind();
  }

  @Override
  public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
    this.switchListener = listener;
    synchronized (this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(130);
    requestRebind();
  }

  @Override
  public void setButtonClickListener(View.OnClickListener listener) {
    this.buttonClickListener = listener;
    synchronized (this) {
      dirtyFlags |= 16;
    }
    notifyPropertyChanged(166);
    requestRebind();
  }

  @Override
  public void setTextClickListener(View.OnClickListener listener) {
    this.textClickListener = listener;
    synchronized (this) {
      dirtyFlags |= 8;
    }
    notifyPropertyChanged(167);
    requestRebind();
  }

  @Override
  public void setGroupHidden(Boolean hidden) {
    this.groupHidden = hidden;
    synchronized (this) {
      dirtyFlags |= 128;
    }
    notifyPropertyChanged(209);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    Integer iconRes = this.iconRes;
    CompoundButton.OnCheckedChangeListener switchListener = this.switchListener;
    Boolean switchChecked = this.switchChecked;
    View.OnClickListener textClickListener = this.textClickListener;
    View.OnClickListener buttonClickListener = this.buttonClickListener;
    CharSequence addressText = this.addressText;
    Boolean listEmpty = this.listEmpty;
    Boolean groupHidden = this.groupHidden;
    Boolean progressVisible = this.progressVisible;
    Boolean buttonEnabled = this.buttonEnabled;
    CharSequence labelText = this.labelText;
    // noIcon treats null and 0 alike by unboxing null to 0. drawableDirty uses the same mask 2049,
    // so the false default in the else branch is never used to choose a drawable.
    long iconDirty = flags & 2049;
    boolean noIcon;
    if (iconDirty != 0) {
      if ((iconRes == null ? 0 : iconRes.intValue()) == 0) {
        noIcon = true;
      } else {
        noIcon = false;
      }
      if (iconDirty != 0) {
        flags |= noIcon ? 8192 : 4096;
      }
    } else {
      noIcon = false;
    }
    long switchListenerDirty = flags & 2050;
    long switchCheckedDirty = flags & 2052;
    boolean checked;
    // safeUnbox turns a null switchChecked into false, so a null value unchecks the switch.
    if (switchCheckedDirty != 0) {
      checked = ViewDataBinding.safeUnbox(switchChecked);
    } else {
      checked = false;
    }
    long textClickDirty = flags & 2056;
    long buttonClickDirty = flags & 2064;
    long addressTextDirty = flags & 2080;
    long listEmptyDirty = flags & 2112;
    boolean listShown;
    if (listEmptyDirty != 0) {
      // Example: listEmpty true gives listShown false, while listEmpty null unboxes to false and
      // gives listShown true.
      listShown = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(listEmpty)));
    } else {
      listShown = false;
    }
    long groupHiddenDirty = flags & 2176;
    // The group uses the same inversion: groupHidden null or false gives groupShown true.
    boolean groupShown = groupHiddenDirty != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(groupHidden))) : false;
    long progressDirty = flags & 2304;
    boolean progressShown = progressDirty != 0 ? ViewDataBinding.safeUnbox(progressVisible) : false;
    long enabledDirty = flags & 2560;
    boolean enabled = enabledDirty != 0 ? ViewDataBinding.safeUnbox(buttonEnabled) : false;
    long labelTextDirty = flags & 3072;
    long drawableDirty = flags & 2049;
    Integer drawableRes = null;
    if (drawableDirty != 0) {
      drawableRes = noIcon ? null : iconRes;
    }
    if (textClickDirty != 0) {
      // One listener serves both the address field and the help text.
      this.addressInput.setOnClickListener(textClickListener);
      this.helpText.setOnClickListener(textClickListener);
    }
    if (addressTextDirty != 0) {
      TextViewBindingAdapter.setText(this.addressInput, addressText);
    }
    if (labelTextDirty != 0) {
      TextViewBindingAdapter.setText(this.labelInput, labelText);
    }
    if (drawableDirty != 0) {
      TextView labelView = this.labelInput;
      // A missing or zero icon clears the end drawable.
      if (drawableRes == null) {
        labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
      } else {
        // In the relative variant the third argument is the end position, so the icon shows after
        // the label text.
        labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes.intValue(), 0);
      }
    }
    if (progressDirty != 0) {
      // A null progressVisible has already become false here.
      ViewUtilsKt.setVisible(this.progressIndicator, progressShown);
    }
    if (groupHiddenDirty != 0) {
      ViewUtilsKt.animateGone(this.hideGroup, groupShown);
    }
    if (enabledDirty != 0) {
      // A null buttonEnabled disables the button, because safeUnbox yields false.
      this.actionButton.setEnabled(enabled);
    }
    if (buttonClickDirty != 0) {
      this.actionButton.setOnClickListener(buttonClickListener);
    }
    if (listEmptyDirty != 0) {
      ViewUtilsKt.animateGone(this.resultList, listShown);
      ViewUtilsKt.animateGone(this.emptyText, listShown);
    }
    if (switchCheckedDirty != 0) {
      // setChecked is called only when the state differs, and before this pass attaches its
      // listener below. On a full refresh, the newly set listener therefore does not receive the
      // programmatic change.
      SwitchCompat switchCompat = this.switchView;
      if (switchCompat.isChecked() != checked) {
        switchCompat.setChecked(checked);
      }
    }
    if (switchListenerDirty != 0) {
      CompoundButton switchCompat = this.switchView;
      switchCompat.setOnCheckedChangeListener(switchListener);
    }
  }

  /**
   * Every variable id is rejected; values only arrive through the typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * No observable fields are registered, so no field change is handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
