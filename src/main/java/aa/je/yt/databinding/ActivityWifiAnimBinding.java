/*
 * Binds the activity_wifi_anim layout, holding a Lottie animation view and an AdvTextSwitcher from
 * the app's widget package. bind looks up animation_view, then wifi_text, and throws a
 * NullPointerException naming the first id not found. Otherwise it wraps both views with the
 * ConstraintLayout root. Inflating and binding happen in one step, and the fields are final, so
 * they are set once and never reassigned.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;
import aa.je.yt.widget.AdvTextSwitcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityWifiAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AdvTextSwitcher wifiText;

  private ActivityWifiAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AdvTextSwitcher wifiText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.wifiText = wifiText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. The root handed to bind is the inflated
    // layout's own top view.
    View root = inflater.inflate(R.layout.activity_wifi_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiAnimBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.wifi_text;
      // The generic findViewById result is assigned straight to AdvTextSwitcher, so a view of
      // another type under this id fails here with a ClassCastException rather than a missing-view
      // error.
      AdvTextSwitcher wifiText = rootView.findViewById(id);
      if (wifiText == null) {
        break missingId;
      }

      return new ActivityWifiAnimBinding((ConstraintLayout) rootView, animationView, wifiText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
