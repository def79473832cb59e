package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class FragmentCarwashOrderInfoBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns this same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView dateView;

  /**
   * A nested binding wrapped around the separator view, not the view itself; bind creates it only
   * after the view is found.
   */
  @NonNull
  public final SeparatorBinding headerSeparator;

  @NonNull
  public final TextView merchantNameView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TableLayout orderInfoLayout;

  @NonNull
  public final TextView orderStatusTitleView;

  @NonNull
  public final TextView orderStatusView;

  @NonNull
  public final TextView serviceNameView;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView totalSubscriptionView;

  @NonNull
  public final TextView totalView;

  /**
   * Private, so the only instances are the ones bind creates after all thirteen lookups have
   * succeeded; parameter order must match the call at the end of bind.
   */
  private FragmentCarwashOrderInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView dateView,
      @NonNull SeparatorBinding headerSeparator, @NonNull TextView merchantNameView,
      @NonNull TextView okButton, @NonNull TableLayout orderInfoLayout,
      @NonNull TextView orderStatusTitleView, @NonNull TextView orderStatusView,
      @NonNull TextView serviceNameView, @NonNull ConstraintLayout statusLayout,
      @NonNull TextView timeView, @NonNull TextView totalSubscriptionView,
      @NonNull TextView totalView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dateView = dateView;
    this.headerSeparator = headerSeparator;
    this.merchantNameView = merchantNameView;
    this.okButton = okButton;
    this.orderInfoLayout = orderInfoLayout;
    this.orderStatusTitleView = orderStatusTitleView;
    this.orderStatusView = orderStatusView;
    this.serviceNameView = serviceNameView;
    this.statusLayout = statusLayout;
    this.timeView = timeView;
    this.totalSubscriptionView = totalSubscriptionView;
    this.totalView = totalView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the returned root is detached, and the XML layout params on its root element
   * have no parent to be resolved against.
   */
  @NonNull
  public static FragmentCarwashOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarwashOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView below lets parent provide layout params
    // without the inflater attaching the view; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_carwash_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarwashOrderInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so on a break it names the view that failed. For example, if
    // okButton is absent, the block exits with id equal to R.id.okButton, and orderInfoLayout
    // through totalView are never searched.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      // Searched as a plain View because only its binding, not its concrete type, is kept in the
      // result.
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }
      // Runs after the null check, so SeparatorBinding.bind never receives a missing view; the
      // nested binding takes the separator's place in the constructor call.
      SeparatorBinding binding_headerSeparator = SeparatorBinding.bind(headerSeparator);

      id = R.id.merchantNameView;
      TextView merchantNameView = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameView == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.orderInfoLayout;
      TableLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.orderStatusTitleView;
      TextView orderStatusTitleView = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTitleView == null) {
        break missingId;
      }

      id = R.id.orderStatusView;
      TextView orderStatusView = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusView == null) {
        break missingId;
      }

      id = R.id.serviceNameView;
      TextView serviceNameView = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameView == null) {
        break missingId;
      }

      // statusLayout is a ConstraintLayout nested inside the FrameLayout root, found by search
      // like the text views around it.
      id = R.id.statusLayout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.totalSubscriptionView;
      TextView totalSubscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (totalSubscriptionView == null) {
        break missingId;
      }

      id = R.id.totalView;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      // Runs only after all thirteen searches pass; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentCarwashOrderInfoBinding((FrameLayout) rootView, backButton, dateView,
          binding_headerSeparator, merchantNameView, okButton, orderInfoLayout,
          orderStatusTitleView, orderStatusView, serviceNameView, statusLayout, timeView,
          totalSubscriptionView, totalView);
    }
    // getResourceName gives the "package:id/entry" form of id, so the message points at the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
