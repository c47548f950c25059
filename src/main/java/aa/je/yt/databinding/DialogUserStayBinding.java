/*
 * Holds the dialog_user_stay layout's LinearLayout root and its two required buttons. Callers get
 * it via inflate, which loads the layout, optionally adds it to a parent, then calls bind. bind
 * resolves both buttons by id or throws if either is missing.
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

public final class DialogUserStayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final Button dialogCancel;

  private DialogUserStayBinding(@NonNull LinearLayout rootView, @NonNull Button dialogButton,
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

  @NonNull
  public static DialogUserStayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_stay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserStayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order and the first absent id is the one reported: if dialog_button is
      // missing, dialog_cancel is never searched.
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

      // The cast requires the passed view itself to be a LinearLayout.
      return new DialogUserStayBinding((LinearLayout) rootView, dialogButton, dialogCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
