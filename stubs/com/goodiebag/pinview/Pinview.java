package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the Pinview widget (com.goodiebag:pinview, not served): a one-time code entry of
 * {@link #PIN_LENGTH} digits. It holds one digit field instead of one box per digit; the value, its
 * setter and the listener told of every change are the widget's.
 */
public class Pinview extends LinearLayout {
  public static final int PIN_LENGTH = 6;

  /** Told when the entered digits change, from the user or from {@link #setValue}. */
  public interface PinViewEventListener {
    void onDataEntered(Pinview pinview, boolean fromUser);
  }

  private final EditText field;
  private PinViewEventListener listener;
  private boolean settingValue;

  public Pinview(Context context) {
    this(context, null);
  }

  public Pinview(Context context, AttributeSet attrs) {
    super(context, attrs);
    field = new EditText(context);
    field.setInputType(InputType.TYPE_CLASS_NUMBER);
    field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(PIN_LENGTH)});
    addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    field.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override public void afterTextChanged(Editable s) {
        if (listener != null) listener.onDataEntered(Pinview.this, !settingValue);
      }
    });
  }

  public String getValue() {
    return field.getText().toString();
  }

  public void setValue(String value) {
    settingValue = true;
    field.setText(value);
    settingValue = false;
  }

  public void setPinViewEventListener(PinViewEventListener listener) {
    this.listener = listener;
  }
}
