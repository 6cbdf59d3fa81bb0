/*
 * Maps a layout id plus the root view's tag to its generated binding class. A null or 0 result
 * tells the data binding runtime that this mapper does not know the request.
 */
package com.sydedex.im;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sydedex.im.databinding.FragmentRecommendBindingImpl;

/**
 * The app's data-binding layouts: fragment_recommend alone, known by its root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final String TAG_FRAGMENT_RECOMMEND = "layout/fragment_recommend_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Both checks must pass: a view inflated from fragment_recommend but without this tag gets
    // null rather than a binding built on the wrong views.
    if (layoutId == R.layout.fragment_recommend && TAG_FRAGMENT_RECOMMEND.equals(view.getTag())) {
      return new FragmentRecommendBindingImpl(component, view);
    }
    return null;
  }

  /**
   * Only layouts with a merge root bind several views; this app has none.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup of the tag; any other tag, null included, gives 0.
    return TAG_FRAGMENT_RECOMMEND.equals(tag) ? R.layout.fragment_recommend : 0;
  }

  /**
   * The layout has no variables, so no binding ids to name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
