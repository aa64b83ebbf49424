/*
 * Binds a layout whose root is a single RecyclerView. inflate passes the inflated view to bind,
 * which casts it without any child lookup. bind places that one view in both fields, and getRoot
 * returns it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.config.R;

/**
 * RecyclerView列表。
 * 布局文件为 {@link R.layout#m2}。
 */
public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView firstRecycler;
  
  /**
   * Always the same object as firstRecycler, as bind supplies one cast root for both.
   */
  @NonNull
  public final RecyclerView secondRecycler;
  
  public RecyclerListBinding(@NonNull RecyclerView firstRecycler, @NonNull RecyclerView secondRecycler) {
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
  }
  
  @Override
  @NonNull
  public RecyclerView getRoot() {
    return firstRecycler;
  }
  
  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Stops a null root before the casts, which would otherwise succeed and leave both @NonNull
    // fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // A root of any type other than RecyclerView throws ClassCastException here.
    RecyclerView followerFunction = (RecyclerView) rootView;
    
    return new RecyclerListBinding((RecyclerView) rootView, followerFunction);
  }
  
  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * 填充布局。
   */
  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable  ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated RecyclerView rather than parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View view = inflater.inflate(R.layout.m2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    
    return bind(view);
  }
}
