/*
 * Holds the ScrollView root of the info_permission layout as its only view. inflate builds the
 * tree, and bind wraps the root without looking up any children.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class InfoPermissionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private InfoPermissionBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns ScrollView rather than plain View, so callers can use scroll methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static InfoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoPermissionBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming rootView; the cast that follows
    // requires a ScrollView, so a root of another class throws ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new InfoPermissionBinding((ScrollView) rootView);
  }
}
