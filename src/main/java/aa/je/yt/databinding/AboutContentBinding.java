/*
 * Typed view holder for the about_content layout, whose LinearLayout root holds fifteen required
 * children: five application text rows, five Wi-Fi band text views, three license texts, and the
 * contributors and writeReview buttons. inflate always builds the layout detached and passes the
 * root to bind. bind resolves each child by ID in declaration order and either returns a fully
 * populated instance or throws, naming the first absent view.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * 关于应用信息区域布局绑定类
 * 包含应用名称、版本信息、WiFi频段信息等
 */
public final class AboutContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * 应用名称
   */
  @NonNull
  public final TextView aboutApplicationName;

  /**
   * 版权信息
   */
  @NonNull
  public final TextView aboutCopyright;

  /**
   * 设备信息
   */
  @NonNull
  public final TextView aboutDevice;

  /**
   * 包名
   */
  @NonNull
  public final TextView aboutPackageName;

  /**
   * 版本信息
   */
  @NonNull
  public final TextView aboutVersionInfo;

  /**
   * 2.4GHz WiFi信息
   */
  @NonNull
  public final TextView wifiBand2ghzSuccess;

  /**
   * 5GHz WiFi信息
   */
  @NonNull
  public final TextView wifiBand5ghzFails;

  /**
   * 5GHz WiFi信息
   */
  @NonNull
  public final TextView wifiBand5ghzSuccess;

  /**
   * 6GHz WiFi信息
   */
  @NonNull
  public final TextView wifiBand6ghzFails;

  /**
   * 6GHz WiFi信息
   */
  @NonNull
  public final TextView wifiBand6ghzSuccess;

  /**
   * 贡献者信息按钮
   */
  @NonNull
  public final Button contributors;

  /**
   * 开源许可信息
   */
  @NonNull
  public final TextView graphViewLicense;

  /**
   * 许可证信息
   */
  @NonNull
  public final TextView license;

  /**
   * 材质设计图标许可证
   */
  @NonNull
  public final TextView materialDesignIconsLicense;

  /**
   * Bound from R.id.writeReview; like contributors it is a Button, so click listeners can be set
   * on it directly without a cast.
   */
  @NonNull
  public final Button writeReview;

  /**
   * Private: instances come only from bind, which passes every view after confirming it exists, so
   * no field is ever null.
   */
  private AboutContentBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView aboutApplicationName, @NonNull TextView aboutCopyright,
      @NonNull TextView aboutDevice, @NonNull TextView aboutPackageName,
      @NonNull TextView aboutVersionInfo, @NonNull TextView wifiBand2ghzSuccess,
      @NonNull TextView wifiBand5ghzFails, @NonNull TextView wifiBand5ghzSuccess,
      @NonNull TextView wifiBand6ghzFails, @NonNull TextView wifiBand6ghzSuccess,
      @NonNull Button contributors, @NonNull TextView graphViewLicense, @NonNull TextView license,
      @NonNull TextView materialDesignIconsLicense, @NonNull Button writeReview) {
    this.rootLayout = rootLayout;
    this.aboutApplicationName = aboutApplicationName;
    this.aboutCopyright = aboutCopyright;
    this.aboutDevice = aboutDevice;
    this.aboutPackageName = aboutPackageName;
    this.aboutVersionInfo = aboutVersionInfo;
    this.wifiBand2ghzSuccess = wifiBand2ghzSuccess;
    this.wifiBand5ghzFails = wifiBand5ghzFails;
    this.wifiBand5ghzSuccess = wifiBand5ghzSuccess;
    this.wifiBand6ghzFails = wifiBand6ghzFails;
    this.wifiBand6ghzSuccess = wifiBand6ghzSuccess;
    this.contributors = contributors;
    this.graphViewLicense = graphViewLicense;
    this.license = license;
    this.materialDesignIconsLicense = materialDesignIconsLicense;
    this.writeReview = writeReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, which is the view to hand to
    // setContentView or add to a parent.
    return rootLayout;
  }

  @NonNull
  public static AboutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached view with no parent to supply layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the root is added afterwards,
    // so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.about_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutContentBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出，并报告其 ID
    int id;
    // Each lookup overwrites id before the null check, so the value left at a break identifies
    // exactly the missing view. For example, with all five text rows present but no 2.4 GHz view,
    // id ends as R.id.about_wifi_band_2ghz_success.
    missingId: {
      id = R.id.about_application_name;
      TextView aboutApplicationName = rootView.findViewById(id);
      if (aboutApplicationName == null) {
        break missingId;
      }

      id = R.id.about_copyright;
      TextView aboutCopyright = rootView.findViewById(id);
      if (aboutCopyright == null) {
        break missingId;
      }

      id = R.id.about_device;
      TextView aboutDevice = rootView.findViewById(id);
      if (aboutDevice == null) {
        break missingId;
      }

      id = R.id.about_package_name;
      TextView aboutPackageName = rootView.findViewById(id);
      if (aboutPackageName == null) {
        break missingId;
      }

      id = R.id.about_version_info;
      TextView aboutVersionInfo = rootView.findViewById(id);
      if (aboutVersionInfo == null) {
        break missingId;
      }

      // Field names drop the about_ prefix of these IDs, so about_wifi_band_2ghz_success binds to
      // wifiBand2ghzSuccess.
      id = R.id.about_wifi_band_2ghz_success;
      TextView wifiBand2ghzSuccess = rootView.findViewById(id);
      if (wifiBand2ghzSuccess == null) {
        break missingId;
      }

      id = R.id.about_wifi_band_5ghz_fails;
      TextView wifiBand5ghzFails = rootView.findViewById(id);
      if (wifiBand5ghzFails == null) {
        break missingId;
      }

      id = R.id.about_wifi_band_5ghz_success;
      TextView wifiBand5ghzSuccess = rootView.findViewById(id);
      if (wifiBand5ghzSuccess == null) {
        break missingId;
      }

      id = R.id.about_wifi_band_6ghz_fails;
      TextView wifiBand6ghzFails = rootView.findViewById(id);
      if (wifiBand6ghzFails == null) {
        break missingId;
      }

      id = R.id.about_wifi_band_6ghz_success;
      TextView wifiBand6ghzSuccess = rootView.findViewById(id);
      if (wifiBand6ghzSuccess == null) {
        break missingId;
      }

      id = R.id.contributors;
      Button contributors = rootView.findViewById(id);
      if (contributors == null) {
        break missingId;
      }

      id = R.id.graphViewLicense;
      TextView graphViewLicense = rootView.findViewById(id);
      if (graphViewLicense == null) {
        break missingId;
      }

      id = R.id.license;
      TextView license = rootView.findViewById(id);
      if (license == null) {
        break missingId;
      }

      id = R.id.materialDesignIconsLicense;
      TextView materialDesignIconsLicense = rootView.findViewById(id);
      if (materialDesignIconsLicense == null) {
        break missingId;
      }

      id = R.id.writeReview;
      Button writeReview = rootView.findViewById(id);
      if (writeReview == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type fails here
      // with ClassCastException.
      return new AboutContentBinding((LinearLayout) rootView, aboutApplicationName, aboutCopyright,
          aboutDevice, aboutPackageName, aboutVersionInfo, wifiBand2ghzSuccess, wifiBand5ghzFails,
          wifiBand5ghzSuccess, wifiBand6ghzFails, wifiBand6ghzSuccess, contributors,
          graphViewLicense, license, materialDesignIconsLicense, writeReview);
    }
    // The message uses the resource's full name, so a layout without writeReview reports
    // aa.je.yt:id/writeReview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
