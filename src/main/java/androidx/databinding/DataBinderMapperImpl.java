package androidx.databinding;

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
  }
}
