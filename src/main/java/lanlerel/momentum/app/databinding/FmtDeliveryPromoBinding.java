/*
 * Gives typed access to the views of the fmt_delivery_promo layout: a close button frame, connect
 * and settings text views, title, description and permission-error text, a divider, an icon and a
 * circular progress bar. Inflation goes through inflate to bind, which looks up all nine children
 * in order and constructs the binding only if each one is found. The first absent child ends the
 * search and is reported in a NullPointerException. The fields are final, so a binding keeps
 * pointing at the views found when it was made.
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

public final class FmtDeliveryPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final TextView connectButton;

  @NonNull
  public final TextView descriptionPromoView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconPromoView;

  @NonNull
  public final TextView permissionErrorMessage;

  /**
   * Typed as the third-party CircularProgressBar, so the layout element with this id must be that
   * class or a subclass, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView promoTitleView;

  @NonNull
  public final TextView settingsPermissionButton;

  private FmtDeliveryPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout closeButton, @NonNull TextView connectButton,
      @NonNull TextView descriptionPromoView, @NonNull View dividerView,
      @NonNull ImageView iconPromoView, @NonNull TextView permissionErrorMessage,
      @NonNull CircularProgressBar progressBar, @NonNull TextView promoTitleView,
      @NonNull TextView settingsPermissionButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.connectButton = connectButton;
    this.descriptionPromoView = descriptionPromoView;
    this.dividerView = dividerView;
    this.iconPromoView = iconPromoView;
    this.permissionErrorMessage = permissionErrorMessage;
    this.progressBar = progressBar;
    this.promoTitleView = promoTitleView;
    this.settingsPermissionButton = settingsPermissionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtDeliveryPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtDeliveryPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the parent is passed to the inflater only for
    // layout params, and addView does the actual attaching.
    View root = inflater.inflate(R.layout.fmt_delivery_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtDeliveryPromoBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched, so when a lookup returns null the break carries that id to
    // the error path below. For instance, with closeButton and connectButton present but
    // descriptionPromoView absent, the third step breaks and the later views are never looked up.
    missingId: {
      id = R.id.closeButton;
      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.connectButton;
      TextView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.descriptionPromoView;
      TextView descriptionPromoView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPromoView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.iconPromoView;
      ImageView iconPromoView = ViewBindings.findChildViewById(rootView, id);
      if (iconPromoView == null) {
        break missingId;
      }

      id = R.id.permissionErrorMessage;
      TextView permissionErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (permissionErrorMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promoTitleView;
      TextView promoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (promoTitleView == null) {
        break missingId;
      }

      id = R.id.settingsPermissionButton;
      TextView settingsPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsPermissionButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast requires a ConstraintLayout
      // root.
      return new FmtDeliveryPromoBinding((ConstraintLayout) rootView, closeButton, connectButton,
          descriptionPromoView, dividerView, iconPromoView, permissionErrorMessage, progressBar,
          promoTitleView, settingsPermissionButton);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
