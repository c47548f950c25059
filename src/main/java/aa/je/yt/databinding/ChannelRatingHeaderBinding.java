/*
 * Wraps the channel_rating_header layout, whose LinearLayout root is the only view kept, so bind
 * does no child lookups and has no missing-id path.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ChannelRatingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChannelRatingHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRatingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRatingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation returns the layout root without attaching it; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.channel_rating_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRatingHeaderBinding bind(@NonNull View rootView) {
    // An explicit null root throws NullPointerException with the message rootView; a root that is
    // not a LinearLayout fails on the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChannelRatingHeaderBinding((LinearLayout) rootView);
  }
}
