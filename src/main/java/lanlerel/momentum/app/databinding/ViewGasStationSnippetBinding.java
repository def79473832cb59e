/*
 * Binds the view_gas_station_snippet layout: a ConstraintLayout root with text views, a progress
 * bar, a dispensers container and its RecyclerView, an icon, and two included separators exposed
 * as SeparatorBinding objects rather than raw views. inflate creates the tree, optionally
 * attaching it to a parent, and delegates to bind. bind looks up twelve children in a fixed order
 * and wraps the two includes with SeparatorBinding.bind. It then either returns a complete binding
 * or throws, naming the first missing id. All fields are final and set only in the private
 * constructor.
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

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class ViewGasStationSnippetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final TextView dispenserSelectionTitle;

  @NonNull
  public final ConstraintLayout dispensersLayout;

  @NonNull
  public final RecyclerView fuelDispensersView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView navigatorButton;

  @NonNull
  public final TextView noDispensersMessageView;

  @NonNull
  public final TextView postpaymentWarningView;

  /**
   * Holds a nested binding for an included layout, so that layout's children are reached through
   * this object rather than through a View field here.
   */
  @NonNull
  public final SeparatorBinding separatorForManyMarkers;

  @NonNull
  public final SeparatorBinding separatorForOneMarker;

  /**
   * Called only from bind; the parameter order matches the argument list at the end of bind, so
   * adding a field means changing both.
   */
  private ViewGasStationSnippetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressView, @NonNull CircularProgressBar circularProgressBar,
      @NonNull TextView dispenserSelectionTitle, @NonNull ConstraintLayout dispensersLayout,
      @NonNull RecyclerView fuelDispensersView, @NonNull ImageView iconView,
      @NonNull TextView nameView, @NonNull TextView navigatorButton,
      @NonNull TextView noDispensersMessageView, @NonNull TextView postpaymentWarningView,
      @NonNull SeparatorBinding separatorForManyMarkers,
      @NonNull SeparatorBinding separatorForOneMarker) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.circularProgressBar = circularProgressBar;
    this.dispenserSelectionTitle = dispenserSelectionTitle;
    this.dispensersLayout = dispensersLayout;
    this.fuelDispensersView = fuelDispensersView;
    this.iconView = iconView;
    this.nameView = nameView;
    this.navigatorButton = navigatorButton;
    this.noDispensersMessageView = noDispensersMessageView;
    this.postpaymentWarningView = postpaymentWarningView;
    this.separatorForManyMarkers = separatorForManyMarkers;
    this.separatorForOneMarker = separatorForOneMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so the returned root has no parent and the caller must place it in a
   * hierarchy.
   */
  @NonNull
  public static ViewGasStationSnippetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGasStationSnippetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater here; attaching happens below, and
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_gas_station_snippet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGasStationSnippetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.addressView;
      // Each step assigns id before its lookup, so a null result leaves that id for the error.
      // Because lookups run in this order, if addressView and nameView are both absent the message
      // names addressView.
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      // The result is cast to the declared type on assignment, so a view with this id that is not
      // a CircularProgressBar throws ClassCastException rather than breaking out.
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.dispenserSelectionTitle;
      TextView dispenserSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (dispenserSelectionTitle == null) {
        break missingId;
      }

      id = R.id.dispensersLayout;
      ConstraintLayout dispensersLayout = ViewBindings.findChildViewById(rootView, id);
      if (dispensersLayout == null) {
        break missingId;
      }

      id = R.id.fuelDispensersView;
      RecyclerView fuelDispensersView = ViewBindings.findChildViewById(rootView, id);
      if (fuelDispensersView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.navigatorButton;
      TextView navigatorButton = ViewBindings.findChildViewById(rootView, id);
      if (navigatorButton == null) {
        break missingId;
      }

      id = R.id.noDispensersMessageView;
      TextView noDispensersMessageView = ViewBindings.findChildViewById(rootView, id);
      if (noDispensersMessageView == null) {
        break missingId;
      }

      id = R.id.postpaymentWarningView;
      TextView postpaymentWarningView = ViewBindings.findChildViewById(rootView, id);
      if (postpaymentWarningView == null) {
        break missingId;
      }

      id = R.id.separatorForManyMarkers;
      // Looked up as a plain View because the included layout is turned into its own binding type
      // on the next step.
      View separatorForManyMarkers = ViewBindings.findChildViewById(rootView, id);
      if (separatorForManyMarkers == null) {
        break missingId;
      }
      // Wrapping happens before id is reassigned; anything SeparatorBinding.bind throws passes
      // straight out of this method, skipping the missing-id message.
      SeparatorBinding binding_separatorForManyMarkers = SeparatorBinding.bind(separatorForManyMarkers);

      id = R.id.separatorForOneMarker;
      View separatorForOneMarker = ViewBindings.findChildViewById(rootView, id);
      if (separatorForOneMarker == null) {
        break missingId;
      }
      SeparatorBinding binding_separatorForOneMarker = SeparatorBinding.bind(separatorForOneMarker);

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ViewGasStationSnippetBinding((ConstraintLayout) rootView, addressView,
          circularProgressBar, dispenserSelectionTitle, dispensersLayout, fuelDispensersView,
          iconView, nameView, navigatorButton, noDispensersMessageView, postpaymentWarningView,
          binding_separatorForManyMarkers, binding_separatorForOneMarker);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
