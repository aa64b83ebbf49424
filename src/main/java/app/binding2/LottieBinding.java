/*
 * Binds a layout whose root is itself a LottieAnimationView, with no child lookups. inflate
 * inflates that layout and passes it to bind. bind casts the root and stores it in both fields, so
 * primaryAnimation, secondaryAnimation and getRoot all return one view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.config.R;

/**
 * Lottie动画。
 * 布局文件为 {@link R.layout#L0}。
 */
public final class LottieBinding implements ViewBinding {
  
  @NonNull
  public final LottieAnimationView primaryAnimation;
  
  /**
   * Holds the same instance as primaryAnimation, since bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final LottieAnimationView secondaryAnimation;
  
  public LottieBinding(@NonNull LottieAnimationView primaryAnimation, @NonNull LottieAnimationView secondaryAnimation) {
    this.primaryAnimation = primaryAnimation;
    this.secondaryAnimation = secondaryAnimation;
  }
  
  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return primaryAnimation;
  }
  
  @NonNull
  public static LottieBinding bind(@NonNull View rootView) {
    
    // Casting null would succeed and yield a binding with null fields despite the @NonNull
    // contract, so null is rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the root of the given view is not a LottieAnimationView.
    LottieAnimationView secondaryAnimation = (LottieAnimationView) rootView;
    
    return new LottieBinding(secondaryAnimation, secondaryAnimation);
  }
  
  @NonNull
  public static LottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * 填充布局。
   */
  @NonNull
  public static LottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, so bind receives the inflated animation view itself;
    // with attachToParent true, parent must be non-null.
    View view = inflater.inflate(R.layout.L0, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    
    return bind(view);
  }
}
