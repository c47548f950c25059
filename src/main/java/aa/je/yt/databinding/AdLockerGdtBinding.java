/*
 * Binds the ad_locker_gdt layout, whose root is a GdtNativeAdContainer. It exposes native ad
 * parts: a button TextView inside a MaterialCardView, description, title, icon, image, logo, a
 * custom FrameLayout container and a MediaView. bind looks each child up by id in field order and
 * throws a NullPointerException with the resource name of the first one absent. The root is cast
 * twice, for the private root and for nativeAdContainer, so both fields point to the same view.
 * Both inflate overloads inflate a fresh tree and pass it through bind, so every returned binding
 * has all fields non-null.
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

import com.google.android.material.card.MaterialCardView;
import com.zalrador.adlib.gdt.GdtNativeAdContainer;
import com.qq.e.ads.nativ.MediaView;

public final class AdLockerGdtBinding implements ViewBinding {
  /**
   * Holds the same object as nativeAdContainer; reached through getRoot().
   */
  @NonNull
  private final GdtNativeAdContainer rootView;

  @NonNull
  public final TextView adButton;

  @NonNull
  public final MaterialCardView adButtonCard;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView adLogo;

  @NonNull
  public final ConstraintLayout adParent;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final FrameLayout customContainer;

  /**
   * Comes from casting the root, not from findViewById, so the missing-view path never covers it.
   */
  @NonNull
  public final GdtNativeAdContainer nativeAdContainer;

  @NonNull
  public final MediaView gdtMediaView;

  private AdLockerGdtBinding(@NonNull GdtNativeAdContainer rootView, @NonNull TextView adButton,
      @NonNull MaterialCardView adButtonCard, @NonNull TextView adDesc,
      @NonNull ImageView adIcon, @NonNull ImageView adImage, @NonNull ImageView adLogo,
      @NonNull ConstraintLayout adParent, @NonNull TextView adTitle,
      @NonNull FrameLayout customContainer, @NonNull GdtNativeAdContainer nativeAdContainer,
      @NonNull MediaView gdtMediaView) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adButtonCard = adButtonCard;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adImage = adImage;
    this.adLogo = adLogo;
    this.adParent = adParent;
    this.adTitle = adTitle;
    this.customContainer = customContainer;
    this.nativeAdContainer = nativeAdContainer;
    this.gdtMediaView = gdtMediaView;
  }

  @NonNull
  @Override
  public GdtNativeAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLockerGdtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLockerGdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. attachToParent set to true requires a
    // non-null parent, and the root passed to bind is always the inflated layout's top view.
    View root = inflater.inflate(R.layout.ad_locker_gdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLockerGdtBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.ad_button;
      TextView adButton = rootView.findViewById(id);
      if (adButton == null) {
        break missingId;
      }

      // Checked right after ad_button. If the button exists but its card does not, id is
      // R.id.ad_button_card when the error is raised.
      id = R.id.ad_button_card;
      MaterialCardView adButtonCard = rootView.findViewById(id);
      if (adButtonCard == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      TextView adDesc = rootView.findViewById(id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_logo;
      ImageView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.ad_parent;
      ConstraintLayout adParent = rootView.findViewById(id);
      if (adParent == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = rootView.findViewById(id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.custom_container;
      FrameLayout customContainer = rootView.findViewById(id);
      if (customContainer == null) {
        break missingId;
      }

      // There is no null check because the root is used as is. A root of another type throws a
      // ClassCastException here, and id still holds R.id.custom_container until the next lookup
      // reassigns it.
      GdtNativeAdContainer nativeAdContainer = (GdtNativeAdContainer) rootView;

      id = R.id.gdt_media_view;
      MediaView gdtMediaView = rootView.findViewById(id);
      if (gdtMediaView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast again for the private field.
      return new AdLockerGdtBinding((GdtNativeAdContainer) rootView, adButton, adButtonCard, adDesc,
          adIcon, adImage, adLogo, adParent, adTitle, customContainer, nativeAdContainer,
          gdtMediaView);
    }
    // Turns the int id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
