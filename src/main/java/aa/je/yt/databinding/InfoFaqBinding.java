/*
 * Wraps the info_faq layout, whose root is a LinearLayout, in a binding that exposes only that
 * root; no child views are looked up.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class InfoFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InfoFaqBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for the root's layout params here; attaching, if requested, happens
    // through addView.
    View root = inflater.inflate(R.layout.info_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFaqBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is that rootView is non-null; a null root throws
    // NullPointerException with the message rootView before the cast is reached.
    Objects.requireNonNull(rootView, "rootView");

    return new InfoFaqBinding((LinearLayout) rootView);
  }
}
