/*
 * Binds the channel_rating_details layout, a LinearLayout root with two TextViews and a RatingBar
 * exposed as accessPointCount, channelNumber and channelRating. inflate builds the tree and passes
 * its root to bind, which resolves the three views in order and fails with a NullPointerException
 * naming the first missing id.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ChannelRatingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessPointCount;

  @NonNull
  public final TextView channelNumber;

  @NonNull
  public final RatingBar channelRating;

  private ChannelRatingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accessPointCount, @NonNull TextView channelNumber,
      @NonNull RatingBar channelRating) {
    this.rootView = rootView;
    this.accessPointCount = accessPointCount;
    this.channelNumber = channelNumber;
    this.channelRating = channelRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRatingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRatingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching follows on request and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.channel_rating_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRatingDetailsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accessPointCount;
      TextView accessPointCount = rootView.findViewById(id);
      if (accessPointCount == null) {
        break missingId;
      }

      id = R.id.channelNumber;
      TextView channelNumber = rootView.findViewById(id);
      if (channelNumber == null) {
        break missingId;
      }

      // Lookups are typed by assignment, so a view with this id that is not a RatingBar throws
      // ClassCastException rather than the missing-view exception.
      id = R.id.channelRating;
      RatingBar channelRating = rootView.findViewById(id);
      if (channelRating == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; other root types throw ClassCastException.
      return new ChannelRatingDetailsBinding((LinearLayout) rootView, accessPointCount,
          channelNumber, channelRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
