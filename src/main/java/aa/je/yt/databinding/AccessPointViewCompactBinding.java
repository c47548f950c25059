/*
 * Typed view holder for the compact access-point row layout. bind resolves nine required children
 * from a LinearLayout root and stores them in final fields, throwing with the resource name of the
 * first absent one. inflate builds the row detached and can add it to a parent before binding.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * 紧凑型接入点视图布局绑定类
 */
public final class AccessPointViewCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * 弹窗附着区域
   */
  @NonNull
  public final LinearLayout attachPopup;

  /**
   * WiFi信道信息
   */
  @NonNull
  public final TextView channel;

  /**
   * 距离
   */
  @NonNull
  public final TextView distance;

  /**
   * 分组指示器
   */
  @NonNull
  public final ImageView groupIndicator;

  /**
   * 信号强度文本
   */
  @NonNull
  public final TextView level;

  @NonNull
  public final TextView primaryFrequency;

  /**
   * 安全类型图标
   */
  @NonNull
  public final ImageView securityImage;

  /**
   * SSID
   */
  @NonNull
  public final TextView ssid;

  @NonNull
  public final TextView tab;

  /**
   * Private and called only from bind, after each of the nine views has been checked non-null.
   */
  private AccessPointViewCompactBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout attachPopup, @NonNull TextView channel, @NonNull TextView distance,
      @NonNull ImageView groupIndicator, @NonNull TextView level,
      @NonNull TextView primaryFrequency, @NonNull ImageView securityImage, @NonNull TextView ssid,
      @NonNull TextView tab) {
    this.rootLayout = rootLayout;
    this.attachPopup = attachPopup;
    this.channel = channel;
    this.distance = distance;
    this.groupIndicator = groupIndicator;
    this.level = level;
    this.primaryFrequency = primaryFrequency;
    this.securityImage = securityImage;
    this.ssid = ssid;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AccessPointViewCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessPointViewCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the row view, not the parent, is what bind receives; the
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.access_point_view_compact, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessPointViewCompactBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出，并报告其 ID
    int id;
    // id is reassigned before every lookup, so a break leaves it on the failing ID. For example, a
    // row layout lacking securityImage passes the first six checks and stops with id equal to
    // R.id.securityImage.
    missingId: {
      id = R.id.attachPopup;
      LinearLayout attachPopup = rootView.findViewById(id);
      if (attachPopup == null) {
        break missingId;
      }

      id = R.id.channel;
      TextView channel = rootView.findViewById(id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.groupIndicator;
      ImageView groupIndicator = rootView.findViewById(id);
      if (groupIndicator == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.primaryFrequency;
      TextView primaryFrequency = rootView.findViewById(id);
      if (primaryFrequency == null) {
        break missingId;
      }

      id = R.id.securityImage;
      ImageView securityImage = rootView.findViewById(id);
      if (securityImage == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = rootView.findViewById(id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.tab;
      TextView tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element has
      // another type.
      return new AccessPointViewCompactBinding((LinearLayout) rootView, attachPopup, channel,
          distance, groupIndicator, level, primaryFrequency, securityImage, ssid, tab);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
