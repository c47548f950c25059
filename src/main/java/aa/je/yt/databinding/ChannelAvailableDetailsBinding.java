/*
 * Binds the channel_available_details layout: a LinearLayout root with a country TextView and, for
 * each of ghz2, ghz5 and ghz6, a value TextView and a title TextView. inflate creates the tree and
 * passes its root to bind, which resolves all seven text views in order and wraps them with the
 * root. Any absent view ends binding with a NullPointerException carrying that view's resource
 * name.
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

public final class ChannelAvailableDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView ghz2;

  @NonNull
  public final TextView ghz5;

  @NonNull
  public final TextView ghz6;

  /**
   * The title fields pair with ghz2, ghz5 and ghz6 by suffix; their ids come from the
   * channel_available_title_ghz_* resources, distinct from the value ids.
   */
  @NonNull
  public final TextView ghz2Title;

  @NonNull
  public final TextView ghz5Title;

  @NonNull
  public final TextView ghz6Title;

  private ChannelAvailableDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView country,
      @NonNull TextView ghz2, @NonNull TextView ghz5, @NonNull TextView ghz6,
      @NonNull TextView ghz2Title, @NonNull TextView ghz5Title, @NonNull TextView ghz6Title) {
    this.rootView = rootView;
    this.country = country;
    this.ghz2 = ghz2;
    this.ghz5 = ghz5;
    this.ghz6 = ghz6;
    this.ghz2Title = ghz2Title;
    this.ghz5Title = ghz5Title;
    this.ghz6Title = ghz6Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelAvailableDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelAvailableDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters; the next step attaches on request, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.channel_available_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelAvailableDetailsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first required view that is missing.
    int id;
    missingId: {
      // Order matters for diagnostics: with several ids absent, the country view is reported
      // first, then the value views, then the titles.
      id = R.id.channel_available_country;
      TextView country = rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      id = R.id.channel_available_ghz_2;
      TextView ghz2 = rootView.findViewById(id);
      if (ghz2 == null) {
        break missingId;
      }

      id = R.id.channel_available_ghz_5;
      TextView ghz5 = rootView.findViewById(id);
      if (ghz5 == null) {
        break missingId;
      }

      id = R.id.channel_available_ghz_6;
      TextView ghz6 = rootView.findViewById(id);
      if (ghz6 == null) {
        break missingId;
      }

      id = R.id.channel_available_title_ghz_2;
      TextView ghz2Title = rootView.findViewById(id);
      if (ghz2Title == null) {
        break missingId;
      }

      id = R.id.channel_available_title_ghz_5;
      TextView ghz5Title = rootView.findViewById(id);
      if (ghz5Title == null) {
        break missingId;
      }

      id = R.id.channel_available_title_ghz_6;
      TextView ghz6Title = rootView.findViewById(id);
      if (ghz6Title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // all seven lookups have succeeded.
      return new ChannelAvailableDetailsBinding((LinearLayout) rootView, country, ghz2, ghz5, ghz6,
          ghz2Title, ghz5Title, ghz6Title);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
