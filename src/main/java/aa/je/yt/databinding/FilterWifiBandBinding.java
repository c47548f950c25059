/*
 * Binds the filter_wifi_band layout, a LinearLayout root reused as bandContainer, with three
 * required TextViews band2, band5 and band6. inflate loads the layout and optionally attaches it,
 * then bind looks the three views up in that order. bind either returns the binding or throws,
 * naming the first id that is absent.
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

public final class FilterWifiBandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView.
   */
  @NonNull
  public final LinearLayout bandContainer;

  @NonNull
  public final TextView band2;

  @NonNull
  public final TextView band5;

  @NonNull
  public final TextView band6;

  private FilterWifiBandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bandContainer, @NonNull TextView band2, @NonNull TextView band5,
      @NonNull TextView band6) {
    this.rootView = rootView;
    this.bandContainer = bandContainer;
    this.band2 = band2;
    this.band5 = band5;
    this.band6 = band6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterWifiBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterWifiBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the inflater does not attach. Attaching is done with
    // addView only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_wifi_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterWifiBandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the container.
      LinearLayout bandContainer = (LinearLayout) rootView;

      id = R.id.filterWifiBand2;
      TextView band2 = (TextView) rootView.findViewById(id);
      if (band2 == null) {
        break missingId;
      }

      // Reached only if filterWifiBand2 was found; if this lookup fails, id now points at
      // filterWifiBand5 for the message.
      id = R.id.filterWifiBand5;
      TextView band5 = (TextView) rootView.findViewById(id);
      if (band5 == null) {
        break missingId;
      }

      id = R.id.filterWifiBand6;
      TextView band6 = (TextView) rootView.findViewById(id);
      if (band6 == null) {
        break missingId;
      }

      // rootView is cast once more here; it is the same object as bandContainer.
      return new FilterWifiBandBinding((LinearLayout) rootView, bandContainer, band2, band5, band6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
