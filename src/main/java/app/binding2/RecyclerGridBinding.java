/*
 * Binds a layout whose root is a single RecyclerView, with no child lookups. inflate inflates it
 * and passes it to bind. bind casts the root and stores it in both fields. firstRecycler,
 * secondRecycler and getRoot therefore all return the same RecyclerView.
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
 * 布局文件为 {@link R.layout#s2}。
 */
public final class RecyclerGridBinding implements ViewBinding {
  @NonNull
  public final RecyclerView firstRecycler;
  
  /**
   * The same instance as firstRecycler, since bind passes one cast root to both constructor
   * arguments.
   */
  @NonNull
  public final RecyclerView secondRecycler;
  
  public RecyclerGridBinding(@NonNull RecyclerView firstRecycler, @NonNull RecyclerView secondRecycler) {
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
  }
  
  @Override
  @NonNull
  public RecyclerView getRoot() {
    return firstRecycler;
  }
  
  @NonNull
  public static RecyclerGridBinding bind(@NonNull View rootView) {
    
    // A null cast would succeed and store nulls in @NonNull fields, so null is rejected up front
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the given view is not a RecyclerView.
    RecyclerView secondRecycler = (RecyclerView) rootView;
    
    return new RecyclerGridBinding((RecyclerView) rootView, secondRecycler);
  }
  
  @NonNull
  public static RecyclerGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * 填充布局。
   */
  @NonNull
  public static RecyclerGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params, so bind gets the RecyclerView itself; with
    // attachToParent true, parent must be non-null.
    View view = inflater.inflate(R.layout.s2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    
    return bind(view);
  }
}
