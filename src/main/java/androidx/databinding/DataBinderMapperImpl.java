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
    addMapper(new CreateProfileMapper());
  }

  /**
   * The create-profile layout of com.bradanix.auth.DataBinderMapperImpl, which can't join yet: it
   * brings the contacts, feedback, geofencing and services mappers, not in the build.
   */
  static class CreateProfileMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      if (layoutId == com.bradanix.auth.R.layout.fragment_create_profile
          && "layout/fragment_create_profile_0".equals(view.getTag())) {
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
      return "layout/fragment_create_profile_0".equals(tag) ? com.bradanix.auth.R.layout.fragment_create_profile : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
      return null;
    }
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
}
