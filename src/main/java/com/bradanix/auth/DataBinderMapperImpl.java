/*
 * Turns a layout resource id and its inflated root view into the matching data-binding object for
 * six layouts, and supplies the framework with a list of other packages' mappers.
 * INTERNAL_LAYOUT_ID_LOOKUP is filled once in the static block and translates a resource id into a
 * small index. getDataBinder switches on that index and checks the view's tag before it constructs
 * the binding. A layout missing from the table yields null rather than an error.
 */
package com.bradanix.auth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.auth.CountriesBindingImpl;
import app.ui.auth.PinEntryBindingImpl;
import app.ui.auth.ProfileFormBindingImpl;
import app.ui.auth.ResultBindingImpl;
import app.ui.auth.SignUpBindingImpl;
import app.ui.auth.TwoLabelBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for an absent key, which leaves 0 to
   * mean "not listed here". Keep new values positive and unique.
   */
  private static final int LAYOUT_FRAGMENTAUTHDROPINCALL = 1;

  private static final int LAYOUT_FRAGMENTAUTHOTP = 2;

  private static final int LAYOUT_FRAGMENTAUTHPHONENUMBER = 3;

  private static final int LAYOUT_FRAGMENTCREATEPROFILE = 4;

  private static final int LAYOUT_FRAGMENTSELECTCOUNTRY = 5;

  private static final int LAYOUT_LAYOUTCOUNTRIESLISTITEM = 6;

  // Maps layout resource ids to the internal binding indices below.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    // There is one entry per index constant. A layout added here also needs a case in
    // getDataBinder; without one the switch matches nothing and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_drop_in_call, LAYOUT_FRAGMENTAUTHDROPINCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_otp, LAYOUT_FRAGMENTAUTHOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_phone_number, LAYOUT_FRAGMENTAUTHPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_profile, LAYOUT_FRAGMENTCREATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_country, LAYOUT_FRAGMENTSELECTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_countries_list_item, LAYOUT_LAYOUTCOUNTRIESLISTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the six mappers added below. Each comes from another package whose
    // layouts this class does not list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradanix.contacts.DataBinderMapperImpl());
    result.add(new com.bradanix.presentation.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.feedback.common.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.geofencing.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.services.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0 and go straight to the null return. Example: fragment_auth_otp
    // gives index 2, and then only the tag "layout/fragment_auth_otp_0" produces a
    // PinEntryBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a missing tag is an exception rather than a null result, so a tagless
      // view is never passed over silently.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAUTHDROPINCALL: {
          // The tag must equal this string exactly. Any other non-null tag, including one that
          // belongs to a different layout, throws IllegalArgumentException naming the tag
          // received.
          if ("layout/fragment_auth_drop_in_call_0".equals(tag)) {
            return new ResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_drop_in_call is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHOTP: {
          if ("layout/fragment_auth_otp_0".equals(tag)) {
            return new PinEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHPHONENUMBER: {
          if ("layout/fragment_auth_phone_number_0".equals(tag)) {
            return new SignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEPROFILE: {
          if ("layout/fragment_create_profile_0".equals(tag)) {
            return new ProfileFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCOUNTRY: {
          if ("layout/fragment_select_country_0".equals(tag)) {
            return new CountriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_country is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOUNTRIESLISTITEM: {
          if ("layout/layout_countries_list_item_0".equals(tag)) {
            return new TwoLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_countries_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a known layout, a missing tag throws just as in
      // the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Only DataBindingUtil.inflate by tag asks; the app inflates by layout id.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
