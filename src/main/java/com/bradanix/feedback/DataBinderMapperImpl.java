/*
 * Resolves data binding objects for two layouts, a feedback fragment and a phone number
 * confirmation layout. It turns a layout resource id into a local index, checks the root view's
 * tag, and only then builds the binding. Layout ids not in its table fall through to null.
 * collectDependencies hands the runtime four further mappers to consult. getLayoutId runs the
 * other way, from a root tag back to a layout id.
 */
package com.bradanix.feedback;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.text.format.MessageFormatter;
import app.feedback.binding.FeedbackFormBindingImpl;
import app.feedback.binding.PhoneNumberBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to this module's local binding indices.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirm_phone_number, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradanix.auth.DataBinderMapperImpl());
    result.add(new com.bradanix.presentation.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.feedback.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so any id not put in the static block fails
    // the > 0 test and the method returns null. For example, an id belonging to a dependency's
    // layout gets null here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws before the switch, so a view inflated without a root tag is never bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FeedbackFormBindingImpl(component, view);
          }
          // The received tag is passed into the exception message, so a mismatch reports what the
          // view actually carried.
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_feedback is invalid. Received: ", tag));

        }
        case  2: {
          if ("layout/layout_confirm_phone_number_0".equals(tag)) {
            return new PhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_confirm_phone_number is invalid. Received: ", tag));

        }
      }
    }
    return null;
  }

  // No layout of this module binds multiple root views; only the tag is validated.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags are compared by calling equals on the literal, so a null tag yields 0 instead of
    // throwing.
    if ("layout/fragment_feedback_0".equals(tag)) {
      return R.layout.fragment_feedback;
    }
    if ("layout/layout_confirm_phone_number_0".equals(tag)) {
      return R.layout.layout_confirm_phone_number;
    }
    return 0;
  }

  // Returns null: this mapper lists no binding variable names.
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
