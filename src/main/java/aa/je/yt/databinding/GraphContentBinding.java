/*
 * Binds the graph_content layout, whose root is a LinearLayout, to fields for a ViewFlipper, a
 * ButtonBarLayout, three Buttons and a SwipeRefreshLayout. inflate builds the tree from
 * R.layout.graph_content and passes it to bind. bind looks up the six IDs in order, throws naming
 * the first one that is absent, and otherwise fills the final fields through the private
 * constructor.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class GraphContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Typed as the appcompat ButtonBarLayout, so the view with the graphNavigation ID must be that
   * class for bind's cast to succeed.
   */
  @NonNull
  public final ButtonBarLayout navigation;

  /**
   * The three buttons are looked up by their own IDs from rootView, not through navigation, so
   * bind does not require them to sit inside it.
   */
  @NonNull
  public final Button navigationSet1;

  @NonNull
  public final Button navigationSet2;

  @NonNull
  public final Button navigationSet3;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private GraphContentBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper flipper,
      @NonNull ButtonBarLayout navigation, @NonNull Button navigationSet1,
      @NonNull Button navigationSet2, @NonNull Button navigationSet3,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.navigation = navigation;
    this.navigationSet1 = navigationSet1;
    this.navigationSet2 = navigationSet2;
    this.navigationSet3 = navigationSet3;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is set, addView adds the
    // root to parent instead.
    View root = inflater.inflate(R.layout.graph_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is graphFlipper, graphNavigation, graphNavigationSet1 through Set3, then
    // graphRefresh, so an absent graphRefresh is reported only after all five earlier views were
    // found.
    missingId: {
      id = R.id.graphFlipper;
      ViewFlipper flipper = (ViewFlipper) rootView.findViewById(id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.graphNavigation;
      ButtonBarLayout navigation = (ButtonBarLayout) rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.graphNavigationSet1;
      Button navigationSet1 = (Button) rootView.findViewById(id);
      if (navigationSet1 == null) {
        break missingId;
      }

      id = R.id.graphNavigationSet2;
      Button navigationSet2 = (Button) rootView.findViewById(id);
      if (navigationSet2 == null) {
        break missingId;
      }

      id = R.id.graphNavigationSet3;
      Button navigationSet3 = (Button) rootView.findViewById(id);
      if (navigationSet3 == null) {
        break missingId;
      }

      id = R.id.graphRefresh;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new GraphContentBinding((LinearLayout) rootView, flipper, navigation, navigationSet1,
          navigationSet2, navigationSet3, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
