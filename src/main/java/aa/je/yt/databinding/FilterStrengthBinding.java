/*
 * Binds the filter_strength layout: a LinearLayout root that is also exposed as strengthContainer,
 * plus five required ImageViews numbered 0 to 4. inflate loads the layout and passes it to bind.
 * bind resolves the images in ascending order and stops at the first id not found, throwing
 * NullPointerException that names it; otherwise it builds the binding with all five.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FilterStrengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id; it is the root itself, so changes made through it affect getRoot() too.
   */
  @NonNull
  public final LinearLayout strengthContainer;

  @NonNull
  public final ImageView strength0;

  @NonNull
  public final ImageView strength1;

  @NonNull
  public final ImageView strength2;

  @NonNull
  public final ImageView strength3;

  @NonNull
  public final ImageView strength4;

  private FilterStrengthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout strengthContainer, @NonNull ImageView strength0,
      @NonNull ImageView strength1, @NonNull ImageView strength2, @NonNull ImageView strength3,
      @NonNull ImageView strength4) {
    this.rootView = rootView;
    this.strengthContainer = strengthContainer;
    this.strength0 = strength0;
    this.strength1 = strength1;
    this.strength2 = strength2;
    this.strength3 = strength3;
    this.strength4 = strength4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterStrengthBinding bind(@NonNull View rootView) {
    int id;
    // Returning from inside this labeled block means success, and every break falls through to the
    // error path below with id still set.
    missingId: {
      // The root layout doubles as the container.
      LinearLayout strengthContainer = (LinearLayout) rootView;

      id = R.id.filterStrength0;
      ImageView strength0 = (ImageView) rootView.findViewById(id);
      if (strength0 == null) {
        break missingId;
      }

      id = R.id.filterStrength1;
      ImageView strength1 = (ImageView) rootView.findViewById(id);
      if (strength1 == null) {
        break missingId;
      }

      id = R.id.filterStrength2;
      ImageView strength2 = (ImageView) rootView.findViewById(id);
      if (strength2 == null) {
        break missingId;
      }

      id = R.id.filterStrength3;
      ImageView strength3 = (ImageView) rootView.findViewById(id);
      if (strength3 == null) {
        break missingId;
      }

      // Example: if filterStrength0 to filterStrength3 all resolve but filterStrength4 does not,
      // id is R.id.filterStrength4 here and getResourceName turns it into the full resource name
      // for the message.
      id = R.id.filterStrength4;
      ImageView strength4 = (ImageView) rootView.findViewById(id);
      if (strength4 == null) {
        break missingId;
      }

      return new FilterStrengthBinding((LinearLayout) rootView, strengthContainer, strength0,
          strength1, strength2, strength3, strength4);
    }
    // Reached only through a break, after at least one lookup has set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
