/*
 * Wraps the dialog_permission layout, whose root is a LinearLayout, together with its two required
 * buttons so callers reach them through final fields instead of repeated lookups. Both inflate
 * overloads load the layout and end in bind. bind finds each child by id and either builds the
 * binding or throws, naming the first id that is missing.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final Button dialogCancel;

  private DialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button dialogButton,
      @NonNull Button dialogCancel) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogCancel = dialogCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the returned root detached.
   */
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.dialog_button;
      Button dialogButton = (Button) rootView.findViewById(id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      Button dialogCancel = (Button) rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      return new DialogPermissionBinding((LinearLayout) rootView, dialogButton, dialogCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
