/*
 * Abstract data-binding class for the fragment_recommend layout: it exposes eleven typed, non-null
 * view references that a generated subclass fills in its constructor. Every inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_recommend, so the data binding mapper creates the concrete class from that
 * layout id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so
 * a caller only picks a component when it needs a custom one.
 */
package com.sydedex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sydedex.im.R;

public abstract class FragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMainMessage;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final ImageView ivUserInfo;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final TextView tvLoadingSelect;

  /**
   * Subclasses pass the views already found in the inflated tree in this parameter order, and the
   * fields are final, so they cannot change after construction; _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected FragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivMainMessage, ImageView ivMessage, ImageView ivMore,
      ImageView ivScreen, ImageView ivUserInfo, LinearLayout llLoading, ImageView loading,
      RecyclerView recyclerview, SmartRefreshLayout refreshlayout, TextView tvLoadingSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMainMessage = ivMainMessage;
    this.ivMessage = ivMessage;
    this.ivMore = ivMore;
    this.ivScreen = ivScreen;
    this.ivUserInfo = ivUserInfo;
    this.llLoading = llLoading;
    this.loading = loading;
    this.recyclerview = recyclerview;
    this.refreshlayout = refreshlayout;
    this.tvLoadingSelect = tvLoadingSelect;
  }

  /**
   * Inflates the layout, optionally under root; when attachToRoot is true the new view is added to
   * root at once, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding to build; the result is typed by the
    // explicit generic argument rather than a cast.
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the inflated view is detached and gets no parent layout
    // parameters, so the caller must add it to a container itself.
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from fragment_recommend, for example one created
   * by a fragment.
   */
  public static FragmentRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns ViewDataBinding, hence the cast; the layout id lets the mapper pick
    // the class that matches this layout.
    return (FragmentRecommendBinding)bind(component, view, R.layout.fragment_recommend);
  }
}
