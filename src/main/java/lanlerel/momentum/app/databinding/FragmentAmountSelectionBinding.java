package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import lanlerel.momentum.app.R;

public final class FragmentAmountSelectionBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alternativeAmountView;

  @NonNull
  public final EditText amountView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView errorView;

  /**
   * Holds a nested binding built over the separator view, not the view itself, so callers reach
   * the separator's parts through it.
   */
  @NonNull
  public final SeparatorBinding headerSeparator;

  @NonNull
  public final ImageView submitButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so instances come only from bind, after every lookup it makes has returned non-null.
   */
  private FragmentAmountSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alternativeAmountView, @NonNull EditText amountView,
      @NonNull ImageView backButton, @NonNull TextView errorView,
      @NonNull SeparatorBinding headerSeparator, @NonNull ImageView submitButton,
      @NonNull TabLayout tabLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.alternativeAmountView = alternativeAmountView;
    this.amountView = amountView;
    this.backButton = backButton;
    this.errorView = errorView;
    this.headerSeparator = headerSeparator;
    this.submitButton = submitButton;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while parent still supplies layout params;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_amount_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmountSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The searches run from alternativeAmountView to titleView. For example, if errorView is
    // absent, id holds R.id.errorView when the block exits, and headerSeparator, submitButton,
    // tabLayout and titleView are never searched.
    missingId: {
      id = R.id.alternativeAmountView;
      TextView alternativeAmountView = ViewBindings.findChildViewById(rootView, id);
      if (alternativeAmountView == null) {
        break missingId;
      }

      id = R.id.amountView;
      EditText amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }
      // bind is called only after the null check above, so SeparatorBinding.bind always receives a
      // found view.
      SeparatorBinding binding_headerSeparator = SeparatorBinding.bind(headerSeparator);

      id = R.id.submitButton;
      ImageView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException only
      // after all eight lookups pass.
      return new FragmentAmountSelectionBinding((ConstraintLayout) rootView, alternativeAmountView,
          amountView, backButton, errorView, binding_headerSeparator, submitButton, tabLayout,
          titleView);
    }
    // Reached only by a break; the resource name identifies the first missing view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
