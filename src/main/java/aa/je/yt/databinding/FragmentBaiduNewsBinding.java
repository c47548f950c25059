/*
 * Binds the layout it inflates: a FrameLayout root plus a FrameLayout found by id
 * main_news_container, exposed as newsContainer. inflate loads the layout and calls bind. bind
 * finds that view or throws, naming main_news_container.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentBaiduNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id, unlike rootView, which is the view passed to bind.
   */
  @NonNull
  public final FrameLayout newsContainer;

  private FragmentBaiduNewsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout newsContainer) {
    this.rootView = rootView;
    this.newsContainer = newsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaiduNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaiduNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_baidu_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaiduNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_news_container;
      // The cast requires the view with this id to be a FrameLayout; another type throws
      // ClassCastException rather than the missing-view error.
      FrameLayout newsContainer = (FrameLayout) rootView.findViewById(id);
      if (newsContainer == null) {
        break missingId;
      }

      return new FragmentBaiduNewsBinding((FrameLayout) rootView, newsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
