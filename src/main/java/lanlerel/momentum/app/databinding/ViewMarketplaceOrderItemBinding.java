/*
 * Binds the view_marketplace_order_item layout: a LinearLayout root with an icon, merchant name,
 * status, sum and time text views, a CircularProgressBar and a ConstraintLayout, orderInfoLayout.
 * inflate creates the view tree and passes it to bind. bind looks up seven children in field order
 * and builds the binding only when all are found. Otherwise it throws NullPointerException naming
 * the first absent id. Fields are final and set once in the private constructor.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class ViewMarketplaceOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView merchantNameView;

  /**
   * The one ConstraintLayout field. The root itself is a LinearLayout, so the two are cast to
   * different types.
   */
  @NonNull
  public final ConstraintLayout orderInfoLayout;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView sumView;

  @NonNull
  public final TextView timeView;

  /**
   * Called only from bind; the argument order there must follow this parameter order.
   */
  private ViewMarketplaceOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView merchantNameView,
      @NonNull ConstraintLayout orderInfoLayout, @NonNull CircularProgressBar progressBar,
      @NonNull TextView statusView, @NonNull TextView sumView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.merchantNameView = merchantNameView;
    this.orderInfoLayout = orderInfoLayout;
    this.progressBar = progressBar;
    this.statusView = statusView;
    this.sumView = sumView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketplaceOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketplaceOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_marketplace_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketplaceOrderItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iconView;
      // Lookups run in field order. If only timeView is absent, the six earlier views are found
      // and discarded, and the message names timeView.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.merchantNameView;
      TextView merchantNameView = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameView == null) {
        break missingId;
      }

      id = R.id.orderInfoLayout;
      ConstraintLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic lookup's result is cast to CircularProgressBar on assignment, so a view with
      // this id of another class throws ClassCastException instead of reaching the missing-id
      // message.
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.sumView;
      TextView sumView = ViewBindings.findChildViewById(rootView, id);
      if (sumView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ViewMarketplaceOrderItemBinding((LinearLayout) rootView, iconView,
          merchantNameView, orderInfoLayout, progressBar, statusView, sumView, timeView);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
