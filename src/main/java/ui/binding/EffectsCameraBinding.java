/*
 * Binds the effects_camera layout to final typed fields: a RelativeLayout root holding an image,
 * an effects view, a TextureView and a title bar. inflate creates the tree without letting the
 * inflater attach it, adds it to the parent if asked, then calls bind. bind resolves the four
 * children by id and throws with the resource name of the first one that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.nama.ui.FaceUnityEffectsView;
import com.nordeza.tata.common.widget.BaseTitleBar;

import app.R;

public final class EffectsCameraBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FaceUnityEffectsView effectsView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextureView textureView;

  /**
   * Arguments follow bind's lookup order, not field order. Each has a distinct type here, so a
   * misordered call fails to compile instead of binding the wrong view.
   */
  public EffectsCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull FaceUnityEffectsView effectsView, @NonNull TextureView textureView,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.image = image;
    this.effectsView = effectsView;
    this.textureView = textureView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectsCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectsCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, so bind
    // receives the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.effects_camera, parent, false);
    if (attachToParent) {
      // Adding manually keeps the same return value whether or not the view is attached; a null
      // parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectsCameraBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.effects_image;
      // The local's type decides the cast on the generic lookup. A view of another type under this
      // id throws ClassCastException instead of taking the missing-view path.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.effects_view;
      FaceUnityEffectsView effectsView = ViewBindings.findChildViewById(rootView, id);
      if (effectsView == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A non-RelativeLayout root throws ClassCastException at this cast.
      return new EffectsCameraBinding((RelativeLayout) rootView, image, effectsView, textureView,
          titleBar);
    }
    // This line is reached only by a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
