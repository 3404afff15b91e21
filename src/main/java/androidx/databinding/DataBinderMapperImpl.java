package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name: it merges the app's mapper, which
 * brings in its own dependencies through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.hf.lockapp.DataBinderMapperImpl());
  }
}
