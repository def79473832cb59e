/*
 * Binds the fragment_account_selection layout to a back button image, a container frame, header
 * and title text views, and a nested SeparatorBinding for the header separator. bind finds each
 * child in order and, for the separator, hands the found view to SeparatorBinding.bind, so the
 * field holds a binding rather than a bare view. Any missing child ends the search and is reported
 * by resource name in a NullPointerException.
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

import lanlerel.momentum.app.R;

public final class FragmentAccountSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the nested binding made from the headerSeparator view, not the view itself.
   */
  @NonNull
  public final SeparatorBinding headerSeparator;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final TextView titleView;

  private FragmentAccountSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout container,
      @NonNull SeparatorBinding headerSeparator, @NonNull TextView headerView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.headerSeparator = headerSeparator;
    this.headerView = headerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      // Looked up as a plain View first, so its presence is checked by the same missing-id path as
      // the others before it is passed on.
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }
      // Runs only after the null check, so SeparatorBinding.bind receives a found view; an
      // exception it throws passes straight out of this method, since it is outside the missing-id
      // handling.
      SeparatorBinding bindingheaderSeparator = SeparatorBinding.bind(headerSeparator);

      id = R.id.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Passes the nested binding in place of the separator view.
      return new FragmentAccountSelectionBinding((ConstraintLayout) rootView, backButton, container,
          bindingheaderSeparator, headerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
