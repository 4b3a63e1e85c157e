package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads: the app module's mapper, which brings in the
 * mappers of the modules and libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenvetra.khy.driver.DataBinderMapperImpl());
  }
}
