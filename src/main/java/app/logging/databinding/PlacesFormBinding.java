/*
 * Abstract data binding for the place edit form, made up of address and label inputs, a progress
 * indicator, an action button, help and empty texts, a result list and a switch. It keeps
 * references to those views and the last value given to each of its eleven setters.
 * PlacesFormBindingImpl implements each setter by marking a dirty bit and later applying the value
 * in executeBindings.
 */
package app.logging.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PlacesFormBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;
  public final TextInputEditText addressInput;
  /**
   * Drawable shown at the end of labelInput; PlacesFormBindingImpl clears it when this is null or
   * 0.
   */
  public Integer iconRes;
  public final TextInputEditText labelInput;
  public final CircularProgressIndicator progressIndicator;
  public final MaterialButton actionButton;
  public final TextView helpText;
  public final RecyclerView resultList;
  public final TextView emptyText;
  public final SwitchCompat switchView;
  public CompoundButton.OnCheckedChangeListener switchListener;
  /**
   * The Boolean fields may be null; PlacesFormBindingImpl unboxes null as false.
   */
  public Boolean switchChecked;
  /**
   * textClickListener is attached to both addressInput and helpText.
   */
  public View.OnClickListener textClickListener;
  public View.OnClickListener buttonClickListener;
  public CharSequence addressText;
  /**
   * listEmpty and groupHidden are applied negated: a true value becomes false before it reaches
   * ViewUtilsKt.animateGone.
   */
  public Boolean listEmpty;
  public Boolean groupHidden;
  public Boolean progressVisible;
  public Boolean buttonEnabled;
  public CharSequence labelText;

  /**
   * PlacesFormBindingImpl passes 0 for localFieldCount, and passes a ToolbarBinding only when the
   * toolbar view was found.
   */
  public PlacesFormBinding(Object bindingComponent, View view, int localFieldCount, TextInputEditText addressInput, TextInputLayout addressLayout, TextView alertText, TextView descText, TextInputEditText labelInput, TextInputLayout labelLayout, CircularProgressIndicator progressIndicator, MaterialButton actionButton, TextView helpText, RecyclerView resultList, TextView emptyText, SwitchCompat switchView, ToolbarBinding toolbarBinding) {
    super(bindingComponent, view, localFieldCount);
    this.addressInput = addressInput;
    this.labelInput = labelInput;
    this.progressIndicator = progressIndicator;
    this.actionButton = actionButton;
    this.helpText = helpText;
    this.resultList = resultList;
    this.emptyText = emptyText;
    this.switchView = switchView;
  }

  public abstract void setAddressText(CharSequence text);

  public abstract void setButtonClickListener(View.OnClickListener listener);

  public abstract void setButtonEnabled(Boolean enabled);

  public abstract void setGroupHidden(Boolean hidden);

  public abstract void setIconRes(Integer iconRes);

  public abstract void setLabelText(CharSequence text);

  public abstract void setListEmpty(Boolean empty);

  public abstract void setProgressVisible(Boolean visible);

  public abstract void setSwitchChecked(Boolean checked);

  public abstract void setSwitchListener(CompoundButton.OnCheckedChangeListener listener);

  public abstract void setTextClickListener(View.OnClickListener listener);
}
