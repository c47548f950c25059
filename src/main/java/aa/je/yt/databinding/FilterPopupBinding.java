/*
 * Binds the filter_popup layout, which exposes only its ScrollView root and no child views.
 * inflate loads the layout, adds it to the parent when asked, and passes it to bind, which only
 * checks for null and casts.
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

public final class FilterPopupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FilterPopupBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPopupBinding bind(@NonNull View rootView) {
    // With no children to find, the only checks are this one, which throws NullPointerException
    // with the message rootView, and the cast below, which fails for a non-ScrollView.
    Objects.requireNonNull(rootView, "rootView");

    return new FilterPopupBinding((ScrollView) rootView);
  }
}
