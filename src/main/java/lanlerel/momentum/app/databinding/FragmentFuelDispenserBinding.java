/*
 * Binds the fragment_fuel_dispenser layout to typed fields whose root is a ConstraintLayout. Both
 * inflate methods end in bind, which looks up the 14 required ids in declaration order and builds
 * an instance only when every one is found. Two of those ids point at included separator layouts,
 * which are wrapped in SeparatorBinding objects rather than stored as plain views, so callers
 * reach them as nested bindings.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class FragmentFuelDispenserBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout; it is the object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountBalanceView;

  @NonNull
  public final TextView accountNameView;

  @NonNull
  public final ConstraintLayout accountSelectionLayout;

  @NonNull
  public final TextView accountTitleView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView dispenserNameView;

  @NonNull
  public final RecyclerView fuelsView;

  @NonNull
  public final TextView getFuelButton;

  /**
   * A nested binding for an included layout rather than a view; headerSeparator and innerSeparator
   * are separate SeparatorBinding instances, one per include.
   */
  @NonNull
  public final SeparatorBinding headerSeparator;

  @NonNull
  public final SeparatorBinding innerSeparator;

  @NonNull
  public final ConstraintLayout quantitySelectionLayout;

  @NonNull
  public final TextView quantityTitleView;

  @NonNull
  public final TextView quantityView;

  @NonNull
  public final TextView stationNameView;

  /**
   * Private so that instances only come from bind; several neighbouring parameters are TextViews,
   * so the argument order in bind's return must follow this list or the wrong views would be wired
   * without a compile error.
   */
  private FragmentFuelDispenserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountBalanceView, @NonNull TextView accountNameView,
      @NonNull ConstraintLayout accountSelectionLayout, @NonNull TextView accountTitleView,
      @NonNull ImageView backButton, @NonNull TextView dispenserNameView,
      @NonNull RecyclerView fuelsView, @NonNull TextView getFuelButton,
      @NonNull SeparatorBinding headerSeparator, @NonNull SeparatorBinding innerSeparator,
      @NonNull ConstraintLayout quantitySelectionLayout, @NonNull TextView quantityTitleView,
      @NonNull TextView quantityView, @NonNull TextView stationNameView) {
    this.rootView = rootView;
    this.accountBalanceView = accountBalanceView;
    this.accountNameView = accountNameView;
    this.accountSelectionLayout = accountSelectionLayout;
    this.accountTitleView = accountTitleView;
    this.backButton = backButton;
    this.dispenserNameView = dispenserNameView;
    this.fuelsView = fuelsView;
    this.getFuelButton = getFuelButton;
    this.headerSeparator = headerSeparator;
    this.innerSeparator = innerSeparator;
    this.quantitySelectionLayout = quantitySelectionLayout;
    this.quantityTitleView = quantityTitleView;
    this.quantityView = quantityView;
    this.stationNameView = stationNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays unattached.
   */
  @NonNull
  public static FragmentFuelDispenserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; attachToRoot stays false so the inflater returns the
   * layout root, which is then added by hand. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentFuelDispenserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fuel_dispenser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws for the first missing id in declaration order, and casts rootView to ConstraintLayout
   * only after every lookup succeeds.
   */
  @NonNull
  public static FragmentFuelDispenserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the id that
    // was not found.
    missingId: {
      id = R.id.accountBalanceView;
      TextView accountBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceView == null) {
        break missingId;
      }

      id = R.id.accountNameView;
      TextView accountNameView = ViewBindings.findChildViewById(rootView, id);
      if (accountNameView == null) {
        break missingId;
      }

      id = R.id.accountSelectionLayout;
      ConstraintLayout accountSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectionLayout == null) {
        break missingId;
      }

      id = R.id.accountTitleView;
      TextView accountTitleView = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dispenserNameView;
      TextView dispenserNameView = ViewBindings.findChildViewById(rootView, id);
      if (dispenserNameView == null) {
        break missingId;
      }

      id = R.id.fuelsView;
      RecyclerView fuelsView = ViewBindings.findChildViewById(rootView, id);
      if (fuelsView == null) {
        break missingId;
      }

      id = R.id.getFuelButton;
      TextView getFuelButton = ViewBindings.findChildViewById(rootView, id);
      if (getFuelButton == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      // The include is first found as a plain View, and the null check runs before
      // SeparatorBinding.bind, so a missing include is reported under headerSeparator's id rather
      // than failing inside the nested bind.
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }
      // An exception from SeparatorBinding.bind is not caught here, so it leaves this method
      // directly instead of going through the missing-id message.
      SeparatorBinding binding_headerSeparator = SeparatorBinding.bind(headerSeparator);

      id = R.id.innerSeparator;
      View innerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (innerSeparator == null) {
        break missingId;
      }
      SeparatorBinding binding_innerSeparator = SeparatorBinding.bind(innerSeparator);

      id = R.id.quantitySelectionLayout;
      ConstraintLayout quantitySelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantitySelectionLayout == null) {
        break missingId;
      }

      id = R.id.quantityTitleView;
      TextView quantityTitleView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTitleView == null) {
        break missingId;
      }

      id = R.id.quantityView;
      TextView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = R.id.stationNameView;
      TextView stationNameView = ViewBindings.findChildViewById(rootView, id);
      if (stationNameView == null) {
        break missingId;
      }

      // The two separators are passed as their bindings, binding_headerSeparator and
      // binding_innerSeparator, not as the raw views found above.
      return new FragmentFuelDispenserBinding((ConstraintLayout) rootView, accountBalanceView,
          accountNameView, accountSelectionLayout, accountTitleView, backButton, dispenserNameView,
          fuelsView, getFuelButton, binding_headerSeparator, binding_innerSeparator,
          quantitySelectionLayout, quantityTitleView, quantityView, stationNameView);
    }
    // Resolves the numeric id to its resource name so the NullPointerException names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
