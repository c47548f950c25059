/*
 * Holds the LinearLayout root of the info_location layout and nothing else. inflate builds the
 * tree, and bind wraps its root without searching for any child IDs.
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

public final class InfoLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InfoLocationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params, but the root joins parent only through addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.info_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoLocationBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // Any non-null view passes the check above, but this cast throws ClassCastException unless the
    // view is a LinearLayout.
    return new InfoLocationBinding((LinearLayout) rootView);
  }
}
