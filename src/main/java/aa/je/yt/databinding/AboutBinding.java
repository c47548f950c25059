/*
 * Typed view holder for the about layout. inflate loads the layout and hands the root to bind,
 * which looks up each required child by ID and stores the views in final fields. If any child is
 * absent, bind fails with that view's resource name. getRoot returns the root, which bind casts to
 * RelativeLayout.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * 关于我们页面布局绑定类
 */
public final class AboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * 版权信息
   */
  @NonNull
  public final TextView aboutRights;

  /**
   * 应用信息
   */
  @NonNull
  public final TextView appInformation;

  /**
   * 应用名称
   */
  @NonNull
  public final TextView appName;

  /**
   * 品牌图标
   */
  @NonNull
  public final ImageView brand;

  /**
   * 沉浸式状态栏视图
   */
  @NonNull
  public final View immersionBar;

  /**
   * 主滚动内容区域
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * 应用版本信息
   */
  @NonNull
  public final TextView subVersion;

  /**
   * 工具栏
   */
  @NonNull
  public final Toolbar toolbar;

  private AboutBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView aboutRights,
      @NonNull TextView appInformation, @NonNull TextView appName, @NonNull ImageView brand,
      @NonNull View immersionBar, @NonNull ScrollView scrollView, @NonNull TextView subVersion,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.aboutRights = aboutRights;
    this.appInformation = appInformation;
    this.appName = appName;
    this.brand = brand;
    this.immersionBar = immersionBar;
    this.scrollView = scrollView;
    this.subVersion = subVersion;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form with no parent, so the root's XML layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own view, not the parent;
    // when attachToParent is true the parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出，并报告其 ID
    int id;
    // id always holds the ID last looked up, so after a break it names the first missing view in
    // this lookup order.
    missingId: {
      id = R.id.about_rights;
      TextView aboutRights = rootView.findViewById(id);
      if (aboutRights == null) {
        break missingId;
      }

      id = R.id.app_information;
      TextView appInformation = rootView.findViewById(id);
      if (appInformation == null) {
        break missingId;
      }

      id = R.id.appname;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.brand;
      ImageView brand = rootView.findViewById(id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.immersionBar;
      View immersionBar = rootView.findViewById(id);
      if (immersionBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subVersion;
      TextView subVersion = rootView.findViewById(id);
      if (subVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A root of a type other than RelativeLayout makes this cast throw ClassCastException
      // instead of the missing-view error.
      return new AboutBinding((RelativeLayout) rootView, aboutRights, appInformation, appName,
          brand, immersionBar, scrollView, subVersion, toolbar);
    }
    // getResourceName gives the package:type/entry form, e.g. a layout without about_rights
    // reports aa.je.yt:id/about_rights.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
