package androidx.databinding;

import android.view.View;

/**
 * The app-level mapper that DataBindingUtil loads: it merges the module mappers, each of which
 * brings the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bradanix.presentation.DataBinderMapperImpl());
    addMapper(new com.bradanix.onboarding.DataBinderMapperImpl());
    addMapper(new com.obromex.guardians.splash.DataBinderMapperImpl());
    addMapper(new com.obromex.guardians.home.DataBinderMapperImpl());
    addMapper(new PermissionsListItemMapper());
    addMapper(new AuthScreensMapper());
    addMapper(new GuardiansListMapper());
  }

  /**
   * The one layout of com.bradanix.permissions.DataBinderMapperImpl, which can't join yet: it
   * brings the safety module's mapper, whose widget bindings are not in the build.
   */
  static class PermissionsListItemMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      if (layoutId == com.bradanix.permissions.R.layout.layout_app_permissions_list_item
          && "layout/layout_app_permissions_list_item_0".equals(view.getTag())) {
        return new app.ui.permissions.PermissionBinding(component, view);
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      return "layout/layout_app_permissions_list_item_0".equals(tag)
          ? com.bradanix.permissions.R.layout.layout_app_permissions_list_item : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
      return null;
    }
  }

  /**
   * The layouts of com.bradanix.auth.DataBinderMapperImpl (the phone number, code, missed-call and
   * country screens, the country row and the profile form), until the mappers it depends on
   * compile.
   */
  static class AuthScreensMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      final Object tag = view.getTag();
      if (layoutId == com.bradanix.auth.R.layout.fragment_auth_phone_number
          && "layout/fragment_auth_phone_number_0".equals(tag)) {
        return new app.ui.auth.SignUpBindingImpl(component, view);
      }
      if (layoutId == com.bradanix.auth.R.layout.fragment_auth_otp
          && "layout/fragment_auth_otp_0".equals(tag)) {
        return new app.ui.auth.PinEntryBindingImpl(component, view);
      }
      if (layoutId == com.bradanix.auth.R.layout.fragment_select_country
          && "layout/fragment_select_country_0".equals(tag)) {
        return new app.ui.auth.CountriesBindingImpl(component, view);
      }
      if (layoutId == com.bradanix.auth.R.layout.layout_countries_list_item
          && "layout/layout_countries_list_item_0".equals(tag)) {
        return new app.ui.auth.TwoLabelBindingImpl(component, view);
      }
      if (layoutId == com.bradanix.auth.R.layout.fragment_auth_drop_in_call
          && "layout/fragment_auth_drop_in_call_0".equals(tag)) {
        return new app.ui.auth.ResultBindingImpl(component, view);
      }
      if (layoutId == com.bradanix.auth.R.layout.fragment_create_profile
          && "layout/fragment_create_profile_0".equals(tag)) {
        return new app.ui.auth.ProfileFormBindingImpl(component, view);
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      if ("layout/fragment_auth_phone_number_0".equals(tag)) return com.bradanix.auth.R.layout.fragment_auth_phone_number;
      if ("layout/fragment_auth_otp_0".equals(tag)) return com.bradanix.auth.R.layout.fragment_auth_otp;
      if ("layout/fragment_select_country_0".equals(tag)) return com.bradanix.auth.R.layout.fragment_select_country;
      if ("layout/layout_countries_list_item_0".equals(tag)) return com.bradanix.auth.R.layout.layout_countries_list_item;
      if ("layout/fragment_auth_drop_in_call_0".equals(tag)) return com.bradanix.auth.R.layout.fragment_auth_drop_in_call;
      if ("layout/fragment_create_profile_0".equals(tag)) return com.bradanix.auth.R.layout.fragment_create_profile;
      return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
      return null;
    }
  }

  /**
   * Home's guardians list sheet with its rows and their avatars, from the list and home modules'
   * mappers, which name mappers that can't compile yet.
   */
  static class GuardiansListMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      Object tag = view.getTag();
      if (layoutId == com.bradanix.home.R.layout.layout_guardians_list_bottom_sheet
          && "layout/layout_guardians_list_bottom_sheet_0".equals(tag)) {
        return new app.binding.cards.GuardiansListBinding(component, view);
      }
      if (layoutId == com.bradanix.list.R.layout.layout_guardians_list_normal_item
          && "layout/layout_guardians_list_normal_item_0".equals(tag)) {
        return new app.ui.binding3.GuardianAvatarBinding(component, view);
      }
      if (layoutId == com.bradanix.list.R.layout.layout_guardian_avatar_widget
          && "layout/layout_guardian_avatar_widget_0".equals(tag)) {
        return new app.ui.binding3.GuardianStatusBinding(component, view);
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      if ("layout/layout_guardians_list_bottom_sheet_0".equals(tag)) return com.bradanix.home.R.layout.layout_guardians_list_bottom_sheet;
      if ("layout/layout_guardians_list_normal_item_0".equals(tag)) return com.bradanix.list.R.layout.layout_guardians_list_normal_item;
      if ("layout/layout_guardian_avatar_widget_0".equals(tag)) return com.bradanix.list.R.layout.layout_guardian_avatar_widget;
      return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
      return null;
    }
  }
}
