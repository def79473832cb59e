/*
 * Binds the QR dialog layout, a ConstraintLayout root, to a description text, a progress bar, a QR
 * image with its wrapper, a plain View named top, and an included retry layout. bind resolves the
 * children in order. For the include, it wraps the found root in an IncludeRetryNewBinding, so
 * callers reach the retry views through a nested binding. A missing id among the checked ones
 * throws with that id's name.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class DialogQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final FrameLayout qrWrapper;

  /**
   * Exposed as a binding for the included layout rather than a View; its root is the view found
   * under the retryView id.
   */
  @NonNull
  public final IncludeRetryNewBinding retryView;

  /**
   * Held as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View top;

  private DialogQrBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull CircularProgressBar progressBar, @NonNull ImageView qr,
      @NonNull FrameLayout qrWrapper, @NonNull IncludeRetryNewBinding retryView,
      @NonNull View top) {
    this.rootView = rootView;
    this.desc = desc;
    this.progressBar = progressBar;
    this.qr = qr;
    this.qrWrapper = qrWrapper;
    this.retryView = retryView;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.qrWrapper;
      FrameLayout qrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (qrWrapper == null) {
        break missingId;
      }

      id = R.id.retryView;
      // Found as a generic View because it is then wrapped by another binding; the null check here
      // covers only the include's root, not the views inside it.
      View retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }
      // Runs before top is looked up, so anything IncludeRetryNewBinding.bind throws surfaces
      // ahead of a missing top.
      IncludeRetryNewBinding binding_retryView = IncludeRetryNewBinding.bind(retryView);

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The nested binding, not the raw retryView, goes into the constructor, and the cast
      // requires the root to be a ConstraintLayout.
      return new DialogQrBinding((ConstraintLayout) rootView, desc, progressBar, qr, qrWrapper,
          binding_retryView, top);
    }
    // id holds the last lookup tried; for example, it is top when every earlier child was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
