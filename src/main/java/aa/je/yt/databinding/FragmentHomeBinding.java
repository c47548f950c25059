/*
 * Binds the views of the fragment_home layout to typed final fields, so callers reach them without
 * their own lookups. Either inflate overload builds the view tree from R.layout.fragment_home and
 * hands its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * looks up twenty-three child IDs in a fixed order, stops at the first one that is absent, and
 * throws with that ID's resource name. Only when every lookup succeeds does it cast the root to
 * ConstraintLayout and call the private constructor.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout cleanLayout;

  /**
   * The three dividers and topBackground are typed as plain View because bind stores
   * findViewById's result for them without a cast, so a view of any class with these IDs is
   * accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView hardwareImage;

  @NonNull
  public final TextView hardwareTitle;

  @NonNull
  public final ImageView memoryImage;

  @NonNull
  public final RelativeLayout memoryLayout;

  @NonNull
  public final TextView memoryTitle;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView speedButton;

  @NonNull
  public final View topBackground;

  @NonNull
  public final ImageView virusImage;

  @NonNull
  public final RelativeLayout virusLayout;

  @NonNull
  public final TextView virusTitle;

  @NonNull
  public final FrameLayout wifiAnimView;

  @NonNull
  public final ImageView wifiImage;

  @NonNull
  public final RelativeLayout wifiLayout;

  @NonNull
  public final TextView wifiName;

  @NonNull
  public final TextView wifiStatus;

  @NonNull
  public final TextView wifiTitle;

  @NonNull
  public final Space space;

  /**
   * Private, so an instance can only come from bind, which has null-checked every argument; the
   * parameter order must match the call at the end of bind.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout cleanLayout,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull ImageView hardwareImage, @NonNull TextView hardwareTitle,
      @NonNull ImageView memoryImage, @NonNull RelativeLayout memoryLayout,
      @NonNull TextView memoryTitle, @NonNull TextView score, @NonNull TextView speedButton,
      @NonNull View topBackground, @NonNull ImageView virusImage,
      @NonNull RelativeLayout virusLayout, @NonNull TextView virusTitle,
      @NonNull FrameLayout wifiAnimView, @NonNull ImageView wifiImage,
      @NonNull RelativeLayout wifiLayout, @NonNull TextView wifiName, @NonNull TextView wifiStatus,
      @NonNull TextView wifiTitle, @NonNull Space space) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.cleanLayout = cleanLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.hardwareImage = hardwareImage;
    this.hardwareTitle = hardwareTitle;
    this.memoryImage = memoryImage;
    this.memoryLayout = memoryLayout;
    this.memoryTitle = memoryTitle;
    this.score = score;
    this.speedButton = speedButton;
    this.topBackground = topBackground;
    this.virusImage = virusImage;
    this.virusLayout = virusLayout;
    this.virusTitle = virusTitle;
    this.wifiAnimView = wifiAnimView;
    this.wifiImage = wifiImage;
    this.wifiLayout = wifiLayout;
    this.wifiName = wifiName;
    this.wifiStatus = wifiStatus;
    this.wifiTitle = wifiTitle;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must add it to one.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false stops
    // the inflater from attaching; attachment, when requested, is done by the next step instead,
    // so the root is added once.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a caller that asks for attachment has to supply a non-null
      // parent.
      parent.addView(root);
    }
    // The root is added to parent before bind checks its children, so if bind throws, parent
    // already holds the root.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so rootView must contain every ID
   * below; the final cast also requires rootView itself to be a ConstraintLayout.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed and the code after the block can report it.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so the value left in id belongs to the step that
      // broke out; lookups run in this order, and only the first absent ID is reported even when
      // several are absent.
      id = R.id.animation_view;
      // A null result passes the cast and triggers the break, but a found view of another class
      // makes the cast throw ClassCastException instead.
      LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.home_clean_layout;
      RelativeLayout cleanLayout = (RelativeLayout) rootView.findViewById(id);
      if (cleanLayout == null) {
        break missingId;
      }

      id = R.id.home_divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.home_divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.home_divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.home_hardware_image;
      ImageView hardwareImage = (ImageView) rootView.findViewById(id);
      if (hardwareImage == null) {
        break missingId;
      }

      id = R.id.home_hardware_title;
      TextView hardwareTitle = (TextView) rootView.findViewById(id);
      if (hardwareTitle == null) {
        break missingId;
      }

      id = R.id.home_memory_image;
      ImageView memoryImage = (ImageView) rootView.findViewById(id);
      if (memoryImage == null) {
        break missingId;
      }

      id = R.id.home_memory_layout;
      RelativeLayout memoryLayout = (RelativeLayout) rootView.findViewById(id);
      if (memoryLayout == null) {
        break missingId;
      }

      id = R.id.home_memory_title;
      TextView memoryTitle = (TextView) rootView.findViewById(id);
      if (memoryTitle == null) {
        break missingId;
      }

      id = R.id.home_score;
      TextView score = (TextView) rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.home_speed_button;
      TextView speedButton = (TextView) rootView.findViewById(id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.home_top_bg;
      View topBackground = rootView.findViewById(id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.home_virus_image;
      ImageView virusImage = (ImageView) rootView.findViewById(id);
      if (virusImage == null) {
        break missingId;
      }

      id = R.id.home_virus_layout;
      RelativeLayout virusLayout = (RelativeLayout) rootView.findViewById(id);
      if (virusLayout == null) {
        break missingId;
      }

      id = R.id.home_virus_title;
      TextView virusTitle = (TextView) rootView.findViewById(id);
      if (virusTitle == null) {
        break missingId;
      }

      id = R.id.home_wifi_anim_view;
      FrameLayout wifiAnimView = (FrameLayout) rootView.findViewById(id);
      if (wifiAnimView == null) {
        break missingId;
      }

      id = R.id.home_wifi_image;
      ImageView wifiImage = (ImageView) rootView.findViewById(id);
      if (wifiImage == null) {
        break missingId;
      }

      id = R.id.home_wifi_layout;
      RelativeLayout wifiLayout = (RelativeLayout) rootView.findViewById(id);
      if (wifiLayout == null) {
        break missingId;
      }

      id = R.id.home_wifi_name;
      TextView wifiName = (TextView) rootView.findViewById(id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.home_wifi_status;
      TextView wifiStatus = (TextView) rootView.findViewById(id);
      if (wifiStatus == null) {
        break missingId;
      }

      id = R.id.home_wifi_title;
      TextView wifiTitle = (TextView) rootView.findViewById(id);
      if (wifiTitle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeeded; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout, even when every child was found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, animationView, cleanLayout,
          divider1, divider2, divider3, hardwareImage, hardwareTitle, memoryImage, memoryLayout,
          memoryTitle, score, speedButton, topBackground, virusImage, virusLayout, virusTitle,
          wifiAnimView, wifiImage, wifiLayout, wifiName, wifiStatus, wifiTitle, space);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, if
    // home_divider_2 is absent, the block breaks at that step, id is R.id.home_divider_2, and the
    // message ends in id/home_divider_2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
