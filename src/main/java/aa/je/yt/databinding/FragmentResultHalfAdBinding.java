/*
 * Binds the ConstraintLayout root of the fragment_result_half_ad layout and its six child views to
 * final fields. inflate builds the tree from R.layout.fragment_result_half_ad and passes the root
 * to bind. bind finds each child ID in order, throws naming the first one that is absent, and
 * otherwise constructs the holder.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import io.github.florent37.shapeofview.shapes.CutCornerView;

public final class FragmentResultHalfAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Typed to a view class from the shapeofview library, so the view with this ID in the layout
   * must be that class or a subclass for bind's cast to pass.
   */
  @NonNull
  public final CutCornerView clipCorner;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after bind has checked every argument for null.
   */
  private FragmentResultHalfAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull LottieAnimationView animationView,
      @NonNull CutCornerView clipCorner, @NonNull ImageView closeButton,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.animationView = animationView;
    this.clipCorner = clipCorner;
    this.closeButton = closeButton;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultHalfAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultHalfAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params for the inflated root; attaching is left to addView below,
    // so it happens at most once.
    View root = inflater.inflate(R.layout.fragment_result_half_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultHalfAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run ad_container, animation_view, clipCorner, result_close, result_desc,
      // result_title. If result_close is absent, for example, id holds R.id.result_close at the
      // break and the last two IDs are never searched.
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // R.id.animation_view is the same constant the home and speedmeter bindings use, since IDs
      // are shared across layouts; each binding searches only its own root's subtree.
      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.clipCorner;
      CutCornerView clipCorner = (CutCornerView) rootView.findViewById(id);
      if (clipCorner == null) {
        break missingId;
      }

      id = R.id.result_close;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.result_desc;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentResultHalfAdBinding((ConstraintLayout) rootView, adContainer,
          animationView, clipCorner, closeButton, description, title);
    }
    // Reached only through a break; the resource name makes the message identify the absent view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
