/*
 * Binds the channel_rating_best layout, a LinearLayout root holding one TextView. It is used both
 * on its own and nested inside ChannelRatingContentBinding, whose bind passes the included view to
 * this class's bind.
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

public final class ChannelRatingBestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bestChannels;

  private ChannelRatingBestBinding(@NonNull LinearLayout rootView, @NonNull TextView bestChannels) {
    this.rootView = rootView;
    this.bestChannels = bestChannels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRatingBestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRatingBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_rating_best, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind expects the root of this layout, not a parent of it; the TextView is searched from there,
   * and the root must be a LinearLayout for the cast to succeed.
   */
  @NonNull
  public static ChannelRatingBestBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first required view that is missing.
    int id;
    missingId: {
      // A missing channelRatingBestChannels id is reported by name through the exception path
      // below.
      id = R.id.channelRatingBestChannels;
      TextView bestChannels = rootView.findViewById(id);
      if (bestChannels == null) {
        break missingId;
      }

      return new ChannelRatingBestBinding((LinearLayout) rootView, bestChannels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
