/*
 * Binds the activity_speed_anim layout, pulling out its Lottie animation view and speed TextView
 * by id. inflate creates the tree and delegates to bind. bind checks animation_view first, then
 * speed_text, and throws on the first that is absent, so a binding never holds a null field. The
 * root is cast to ConstraintLayout, so a different root type fails with a ClassCastException.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivitySpeedAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView speedText;

  private ActivitySpeedAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView speedText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.speedText = speedText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no container and no attachment, so the caller must add getRoot()
    // to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The explicit addView below keeps the returned root
    // as the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_speed_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedAnimBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so both fields are non-null.
      return new ActivitySpeedAnimBinding((ConstraintLayout) rootView, animationView, speedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
