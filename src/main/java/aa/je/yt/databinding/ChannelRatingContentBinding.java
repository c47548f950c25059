/*
 * Binds the channel_rating_content layout, which nests the channel_rating_best layout under its
 * own id and adds a SwipeRefreshLayout and a ListView. bind finds the nested root, delegates to
 * ChannelRatingBestBinding.bind for its inner TextView, then looks up the refresh layout and the
 * list. The result exposes the nested binding as a field, so callers reach its view through best.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ChannelRatingContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child binding rooted at the view with id channel_rating_best; its own fields are filled by its
   * bind.
   */
  @NonNull
  public final ChannelRatingBestBinding best;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ListView list;

  private ChannelRatingContentBinding(@NonNull LinearLayout rootView,
      @NonNull ChannelRatingBestBinding best, @NonNull SwipeRefreshLayout refresh,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.best = best;
    this.refresh = refresh;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRatingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRatingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_rating_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRatingContentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first required view that is missing.
    int id;
    missingId: {
      id = R.id.channel_rating_best;
      View best = rootView.findViewById(id);
      if (best == null) {
        break missingId;
      }
      // Delegation happens before the remaining lookups, so a missing inner TextView throws from
      // the nested bind with the inner id, and refresh and list are never checked.
      ChannelRatingBestBinding bindingBest = ChannelRatingBestBinding.bind(best);

      id = R.id.channelRatingRefresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // The list id is channelRatingView, not android.R.id.list, unlike the list in
      // ChannelAvailableContentBinding.
      id = R.id.channelRatingView;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new ChannelRatingContentBinding((LinearLayout) rootView, bindingBest, refresh, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
