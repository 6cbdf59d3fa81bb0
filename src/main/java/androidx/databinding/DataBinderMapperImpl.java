/*
 * Adds the app's mapper once, at construction, so every binding lookup reaches it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name: it asks the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sydedex.im.DataBinderMapperImpl());
  }
}
