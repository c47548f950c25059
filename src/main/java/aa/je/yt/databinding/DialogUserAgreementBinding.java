/*
 * Binds the dialog_user_agreement layout, rooted in a ConstraintLayout, to five required children:
 * two buttons, two text views and an image. inflate loads the layout and hands it to bind. bind
 * looks up the children in a fixed order and either returns a binding holding all of them or
 * throws for the first id that is absent.
 */
package aa.je.yt.databinding;

import aa.je.yt.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogUserAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogTitle;

  private DialogUserAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogButton, @NonNull Button dialogCancel, @NonNull TextView dialogContent,
      @NonNull ImageView dialogIcon, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogCancel = dialogCancel;
    this.dialogContent = dialogContent;
    this.dialogIcon = dialogIcon;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can come from it, and attaching
    // happens separately. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a break skips to the exception carrying that
    // id. Example: if dialog_button and dialog_cancel are found but dialog_content is not, id is
    // R.id.dialog_content and the message names that resource.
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

      id = R.id.dialog_content;
      TextView dialogContent = (TextView) rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = (ImageView) rootView.findViewById(id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new DialogUserAgreementBinding((ConstraintLayout) rootView, dialogButton, dialogCancel,
          dialogContent, dialogIcon, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
