/*
 * Binds the ad_full_gdt layout, whose root is a GdtNativeAdContainer, and exposes the parts of a
 * native ad: button, description, title, icon, image, logo, a MediaView, a Guideline and more.
 * bind resolves each child by id in field order, stops at the first missing one and throws a
 * NullPointerException with its resource name. nativeAdContainer is not looked up: it is the root
 * itself, so getRoot() and nativeAdContainer refer to the same object. Both inflate overloads
 * produce a new tree and pass it to bind, so a binding is returned only when every listed view was
 * found.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalrador.adlib.gdt.GdtNativeAdContainer;
import com.qq.e.ads.nativ.MediaView;

public final class AdFullGdtBinding implements ViewBinding {
  /**
   * Holds the same object as nativeAdContainer; bind casts the root for both.
   */
  @NonNull
  private final GdtNativeAdContainer rootView;

  @NonNull
  public final TextView adButton;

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
  public final ImageView courseIcon;

  @NonNull
  public final FrameLayout courseImage;

  /**
   * Set from the root cast rather than a child lookup, so it can never be reported as missing.
   */
  @NonNull
  public final GdtNativeAdContainer nativeAdContainer;

  @NonNull
  public final MediaView gdtMediaView;

  /**
   * Resolved last; a layout lacking only this guideline still fails after every ad view was found.
   */
  @NonNull
  public final Guideline guideline;

  private AdFullGdtBinding(@NonNull GdtNativeAdContainer rootView, @NonNull TextView adButton,
      @NonNull TextView adDesc, @NonNull ImageView adIcon, @NonNull ImageView adImage,
      @NonNull ImageView adLogo, @NonNull ConstraintLayout adParent, @NonNull TextView adTitle,
      @NonNull ImageView courseIcon, @NonNull FrameLayout courseImage,
      @NonNull GdtNativeAdContainer nativeAdContainer, @NonNull MediaView gdtMediaView,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adImage = adImage;
    this.adLogo = adLogo;
    this.adParent = adParent;
    this.adTitle = adTitle;
    this.courseIcon = courseIcon;
    this.courseImage = courseImage;
    this.nativeAdContainer = nativeAdContainer;
    this.gdtMediaView = gdtMediaView;
    this.guideline = guideline;
  }

  @NonNull
  @Override
  public GdtNativeAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFullGdtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFullGdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching is done by addView, so the value handed to
    // bind is the layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_full_gdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFullGdtBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      // Lookups run in this order. For example, a layout without an ad_logo view passes ad_button
      // through ad_image, then breaks with id set to R.id.ad_logo.
      id = R.id.ad_button;
      TextView adButton = rootView.findViewById(id);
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
      ConstraintLayout adParent = rootView.findViewById(id);
      if (adParent == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = rootView.findViewById(id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.course_icon;
      ImageView courseIcon = rootView.findViewById(id);
      if (courseIcon == null) {
        break missingId;
      }

      id = R.id.course_image;
      FrameLayout courseImage = rootView.findViewById(id);
      if (courseImage == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is cast directly, which throws a
      // ClassCastException if the layout's root is not a GdtNativeAdContainer. id still holds
      // R.id.course_image, but the next step reassigns it before any break.
      GdtNativeAdContainer nativeAdContainer = (GdtNativeAdContainer) rootView;

      id = R.id.gdt_media_view;
      MediaView gdtMediaView = rootView.findViewById(id);
      if (gdtMediaView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // The root is cast a second time for the private root field; both casts yield the same
      // reference.
      return new AdFullGdtBinding((GdtNativeAdContainer) rootView, adButton, adDesc, adIcon, adImage,
          adLogo, adParent, adTitle, courseIcon, courseImage, nativeAdContainer, gdtMediaView,
          guideline);
    }
    // Names the entry for the last id assigned, which is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
