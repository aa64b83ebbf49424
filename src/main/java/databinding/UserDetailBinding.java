/*
 * Gives typed access to the user_detail tree: three TagGroupViews for base info and expected and
 * satisfied body parts, and three divider Views. It also holds the TextViews titling each section,
 * plus tvDream and tvDreamInfo. inflate builds the tree detached, attaches it only on request, and
 * passes it to bind. bind resolves eleven ids in field order and constructs the holder only when
 * all exist. Since the constructor is private, every public field of a holder is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordeza.tata.common.view.TagGroupView;

import app.config.R;

/** Binds user_detail, the body of a profile: its sign, body parts and base info, each under a title with a divider. */
public final class UserDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three TagGroupViews are held by type, so callers get TagGroupView's own API without
   * casting.
   */
  @NonNull
  public final TagGroupView groupBaseInfo;

  @NonNull
  public final TagGroupView groupBodyPartExpected;

  @NonNull
  public final TagGroupView groupBodyPartSatisfied;

  /**
   * line, line2 and line3 are typed as plain View, so bind accepts whatever view type carries each
   * id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvBaseInfo;

  @NonNull
  public final TextView tvBodyPartExpected;

  @NonNull
  public final TextView tvBodyPartSatisfied;

  @NonNull
  public final TextView tvDream;

  @NonNull
  public final TextView tvDreamInfo;

  private UserDetailBinding(@NonNull LinearLayout rootView, @NonNull TagGroupView groupBaseInfo, @NonNull TagGroupView groupBodyPartExpected, @NonNull TagGroupView groupBodyPartSatisfied, @NonNull View line, @NonNull View line2, @NonNull View line3, @NonNull TextView tvBaseInfo, @NonNull TextView tvBodyPartExpected, @NonNull TextView tvBodyPartSatisfied, @NonNull TextView tvDream, @NonNull TextView tvDreamInfo) {
    this.rootView = rootView;
    this.groupBaseInfo = groupBaseInfo;
    this.groupBodyPartExpected = groupBodyPartExpected;
    this.groupBodyPartSatisfied = groupBodyPartSatisfied;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.tvBaseInfo = tvBaseInfo;
    this.tvBodyPartExpected = tvBodyPartExpected;
    this.tvBodyPartSatisfied = tvBodyPartSatisfied;
    this.tvDream = tvDream;
    this.tvDreamInfo = tvDreamInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes parent only a source of layout params. attachToParent then
    // decides whether addView runs, and needs parent non-null when true.
    View root = inflater.inflate(R.layout.user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup. For example, a missing line2 stops after the first four lookups succeed, and
    // the message names line2.
    missingId: {
      id = R.id.group_base_info;
      TagGroupView groupBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupBaseInfo == null) {
        break missingId;
      }

      id = R.id.group_body_part_expected;
      TagGroupView groupBodyPartExpected = ViewBindings.findChildViewById(rootView, id);
      if (groupBodyPartExpected == null) {
        break missingId;
      }

      id = R.id.group_body_part_satisfied;
      TagGroupView groupBodyPartSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (groupBodyPartSatisfied == null) {
        break missingId;
      }

      id = R.id.line;
      // findChildViewById searches the children of rootView, not rootView itself. It returns null
      // if rootView is not a ViewGroup, which sends the first lookup straight to the error path.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tv_base_info;
      TextView tvBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseInfo == null) {
        break missingId;
      }

      id = R.id.tv_body_part_expected;
      TextView tvBodyPartExpected = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyPartExpected == null) {
        break missingId;
      }

      id = R.id.tv_body_part_satisfied;
      TextView tvBodyPartSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyPartSatisfied == null) {
        break missingId;
      }

      id = R.id.tv_dream;
      TextView tvDream = ViewBindings.findChildViewById(rootView, id);
      if (tvDream == null) {
        break missingId;
      }

      id = R.id.tv_dream_info;
      TextView tvDreamInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDreamInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another type throws
      // ClassCastException.
      return new UserDetailBinding((LinearLayout) rootView, groupBaseInfo, groupBodyPartExpected, groupBodyPartSatisfied, line, line2, line3, tvBaseInfo, tvBodyPartExpected, tvBodyPartSatisfied, tvDream, tvDreamInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name, in package:id/name form, so a
    // layout mismatch can be identified from the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
