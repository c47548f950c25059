/*
 * Binds the activity_webview layout, exposing an immersionBar view, a Toolbar and a WebView named
 * webView1 below a LinearLayout root. bind searches for immersionBar, toolbar and webView1 in that
 * order. It throws a NullPointerException with the first missing resource name, so a returned
 * binding holds all three. Both inflate overloads create the tree and pass it straight to bind.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View immersionBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView1;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull View immersionBar,
      @NonNull Toolbar toolbar, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.immersionBar = immersionBar;
    this.toolbar = toolbar;
    this.webView1 = webView1;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, not the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.immersionBar;
      // Typed as a plain View, so any view class carrying this id satisfies the lookup.
      View immersionBar = rootView.findViewById(id);
      if (immersionBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = rootView.findViewById(id);
      if (webView1 == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new ActivityWebviewBinding((LinearLayout) rootView, immersionBar, toolbar, webView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
