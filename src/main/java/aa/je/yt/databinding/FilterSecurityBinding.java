/*
 * Binds the filter_security layout: a LinearLayout root plus six required text views named for the
 * options none, WEP, WPA, WPA2, WPA3 and WPS. inflate loads the layout and calls bind, which
 * resolves the six views by id in that order and throws for the first one missing.
 * securityContainer and getRoot() return the same LinearLayout object, since both are set from the
 * root.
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

public final class FilterSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; public, while rootView stays private behind getRoot.
   */
  @NonNull
  public final LinearLayout securityContainer;

  @NonNull
  public final TextView securityNone;

  @NonNull
  public final TextView securityWep;

  @NonNull
  public final TextView securityWpa;

  @NonNull
  public final TextView securityWpa2;

  @NonNull
  public final TextView securityWpa3;

  @NonNull
  public final TextView securityWps;

  private FilterSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout securityContainer, @NonNull TextView securityNone,
      @NonNull TextView securityWep, @NonNull TextView securityWpa, @NonNull TextView securityWpa2,
      @NonNull TextView securityWpa3, @NonNull TextView securityWps) {
    this.rootView = rootView;
    this.securityContainer = securityContainer;
    this.securityNone = securityNone;
    this.securityWep = securityWep;
    this.securityWpa = securityWpa;
    this.securityWpa2 = securityWpa2;
    this.securityWpa3 = securityWpa3;
    this.securityWps = securityWps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent. addView then attaches it when asked, and a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.filter_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSecurityBinding bind(@NonNull View rootView) {
    int id;
    // The container cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any id is checked.
    missingId: {
      // The root layout doubles as the container.
      LinearLayout securityContainer = (LinearLayout) rootView;

      // id is reassigned before each search so that, on a break, the exception names the view just
      // missed. For example, if the WEP view is absent, the message uses R.id.filterSecurityWEP
      // and the later four are never searched.
      id = R.id.filterSecurityNone;
      TextView securityNone = (TextView) rootView.findViewById(id);
      if (securityNone == null) {
        break missingId;
      }

      id = R.id.filterSecurityWEP;
      TextView securityWep = (TextView) rootView.findViewById(id);
      if (securityWep == null) {
        break missingId;
      }

      id = R.id.filterSecurityWPA;
      TextView securityWpa = (TextView) rootView.findViewById(id);
      if (securityWpa == null) {
        break missingId;
      }

      id = R.id.filterSecurityWPA2;
      TextView securityWpa2 = (TextView) rootView.findViewById(id);
      if (securityWpa2 == null) {
        break missingId;
      }

      id = R.id.filterSecurityWPA3;
      TextView securityWpa3 = (TextView) rootView.findViewById(id);
      if (securityWpa3 == null) {
        break missingId;
      }

      id = R.id.filterSecurityWPS;
      TextView securityWps = (TextView) rootView.findViewById(id);
      if (securityWps == null) {
        break missingId;
      }

      return new FilterSecurityBinding((LinearLayout) rootView, securityContainer, securityNone,
          securityWep, securityWpa, securityWpa2, securityWpa3, securityWps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
