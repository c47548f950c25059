/*
 * Binds the activity_virus_anim layout: a Lottie animation view and two TextViews, surroundTvw and
 * tvScanStatus. bind resolves them in that order, stops at the first id with no matching view and
 * reports it by resource name in a NullPointerException. Inflation always goes through bind, so
 * any binding returned has all three fields non-null. getRoot gives back the ConstraintLayout they
 * were found in.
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

public final class ActivityVirusAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView surroundTvw;

  @NonNull
  public final TextView tvScanStatus;

  private ActivityVirusAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView surroundTvw,
      @NonNull TextView tvScanStatus) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.surroundTvw = surroundTvw;
    this.tvScanStatus = tvScanStatus;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirusAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirusAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching is handled by addView, so the root passed
    // to bind is the inflated layout root.
    View root = inflater.inflate(R.layout.activity_virus_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirusAnimBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      // If animation_view was found but this view is missing, id now holds R.id.surroundTvw and
      // the message names that entry.
      id = R.id.surroundTvw;
      TextView surroundTvw = rootView.findViewById(id);
      if (surroundTvw == null) {
        break missingId;
      }

      id = R.id.tv_scan_status;
      TextView tvScanStatus = rootView.findViewById(id);
      if (tvScanStatus == null) {
        break missingId;
      }

      return new ActivityVirusAnimBinding((ConstraintLayout) rootView, animationView, surroundTvw,
          tvScanStatus);
    }
    // Resolves whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
