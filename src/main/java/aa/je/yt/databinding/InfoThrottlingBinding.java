/*
 * Binds the LinearLayout root of the info_throttling layout and one required TextView, found under
 * the throttling ID, to final fields. bind fails with the ID's resource name if that view is
 * absent.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class InfoThrottlingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for the binding's whole life, since bind constructs the holder only after the lookup
   * returned a view.
   */
  @NonNull
  public final TextView throttlingText;

  private InfoThrottlingBinding(@NonNull LinearLayout rootView, @NonNull TextView throttlingText) {
    this.rootView = rootView;
    this.throttlingText = throttlingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoThrottlingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoThrottlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent; the root is attached only by the addView below.
    View root = inflater.inflate(R.layout.info_throttling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoThrottlingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the labeled block still leaves id set to R.id.throttling on a break,
      // so the message after the block names that ID.
      id = R.id.throttling;
      TextView throttlingText = (TextView) rootView.findViewById(id);
      if (throttlingText == null) {
        break missingId;
      }

      return new InfoThrottlingBinding((LinearLayout) rootView, throttlingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
