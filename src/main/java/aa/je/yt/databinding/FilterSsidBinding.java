/*
 * Binds the filter_ssid layout, a LinearLayout root with one required EditText. inflate loads the
 * layout and calls bind. bind reuses the root as ssidContainer and looks up the EditText, throwing
 * with filterSSIDtext in the message if it is absent.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FilterSsidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout ssidContainer;

  @NonNull
  public final EditText ssidText;

  private FilterSsidBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ssidContainer,
      @NonNull EditText ssidText) {
    this.rootView = rootView;
    this.ssidContainer = ssidContainer;
    this.ssidText = ssidText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSsidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSsidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps attaching under this method's control. With attachToParent true the parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.filter_ssid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSsidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the container.
      LinearLayout ssidContainer = (LinearLayout) rootView;

      // This is the only lookup, so a failure always reports filterSSIDtext.
      id = R.id.filterSSIDtext;
      EditText ssidText = (EditText) rootView.findViewById(id);
      if (ssidText == null) {
        break missingId;
      }

      // The root and the container arguments are the same view, cast twice.
      return new FilterSsidBinding((LinearLayout) rootView, ssidContainer, ssidText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
