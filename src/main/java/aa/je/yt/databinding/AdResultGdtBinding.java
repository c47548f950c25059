/*
 * Turns the ad_result_gdt layout into a typed holder for a native ad card: the inflate overloads
 * build the tree and pass its root to bind, which looks up nine child views in a fixed order and
 * wraps them together with the root. The root itself must be a GdtNativeAdContainer and is exposed
 * both through getRoot and through gdtContainer. The first lookup that fails stops binding and is
 * reported by resource name in a NullPointerException.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrador.adlib.gdt.GdtNativeAdContainer;
import com.qq.e.ads.nativ.MediaView;

public final class AdResultGdtBinding implements ViewBinding {
  @NonNull
  private final GdtNativeAdContainer rootView;

  @NonNull
  public final Button adButton;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView adLogo;

  @NonNull
  public final LinearLayout adParent;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final FrameLayout customContainer;

  /**
   * Same object as the root view; bind assigns it by casting rather than by an id lookup.
   */
  @NonNull
  public final GdtNativeAdContainer gdtContainer;

  @NonNull
  public final MediaView gdtMediaView;

  private AdResultGdtBinding(@NonNull GdtNativeAdContainer rootView, @NonNull Button adButton,
      @NonNull TextView adDesc, @NonNull ImageView adIcon, @NonNull ImageView adImage,
      @NonNull ImageView adLogo, @NonNull LinearLayout adParent, @NonNull TextView adTitle,
      @NonNull FrameLayout customContainer, @NonNull GdtNativeAdContainer gdtContainer,
      @NonNull MediaView gdtMediaView) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adImage = adImage;
    this.adLogo = adLogo;
    this.adParent = adParent;
    this.adTitle = adTitle;
    this.customContainer = customContainer;
    this.gdtContainer = gdtContainer;
    this.gdtMediaView = gdtMediaView;
  }

  @Override
  @NonNull
  public GdtNativeAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static AdResultGdtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdResultGdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is left to the following step.
    View root = inflater.inflate(R.layout.ad_result_gdt, parent, false);
    // A true flag requires a non-null parent, since addView is then invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdResultGdtBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent only the first one here,
      // ad_button, is named in the exception.
      id = R.id.ad_button;
      Button adButton = rootView.findViewById(id);
      if (adButton == null) {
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
      LinearLayout adParent = rootView.findViewById(id);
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

      // No lookup is needed for the container: the root is cast, which throws ClassCastException
      // if the layout's root is some other view type, before gdt_media_view is even checked.
      GdtNativeAdContainer gdtContainer = (GdtNativeAdContainer) rootView;

      id = R.id.gdt_media_view;
      MediaView gdtMediaView = rootView.findViewById(id);
      if (gdtMediaView == null) {
        break missingId;
      }

      return new AdResultGdtBinding((GdtNativeAdContainer) rootView, adButton, adDesc, adIcon,
          adImage, adLogo, adParent, adTitle, customContainer, gdtContainer, gdtMediaView);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null; getResourceName turns it into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
