/*
 * Binds the ride-info layout, a LinearLayout root with twelve child views: eleven TextViews and
 * one nested LinearLayout. inflate builds the tree and passes it to bind. bind finds every child
 * by id in declaration order and either returns a binding whose fields are all non-null or throws,
 * naming the first id it could not find. The ten info_rides fields take camel-case names built
 * from underscore ids, such as infoRidesNumInAgr for info_rides_num_in_agr.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

/**
 * All twelve child fields are final and are set together by the private constructor, so a caller
 * never sees a partly filled binding.
 */
public final class FragmentRideInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionView;

  /**
   * A container rather than a text view; it is looked up by its own id, so its presence is checked
   * separately from descriptionView.
   */
  @NonNull
  public final LinearLayout descriptionWrapper;

  @NonNull
  public final TextView infoRidesAgregator;

  @NonNull
  public final TextView infoRidesData;

  @NonNull
  public final TextView infoRidesFullSum;

  @NonNull
  public final TextView infoRidesGetCash;

  @NonNull
  public final TextView infoRidesNumInAgr;

  @NonNull
  public final TextView infoRidesNumber;

  @NonNull
  public final TextView infoRidesPartner;

  @NonNull
  public final TextView infoRidesStatus;

  @NonNull
  public final TextView infoRidesSumAgregator;

  @NonNull
  public final TextView infoRidesType;

  /**
   * Only bind calls this, and only after every argument has passed its null check.
   */
  private FragmentRideInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionView, @NonNull LinearLayout descriptionWrapper,
      @NonNull TextView infoRidesAgregator, @NonNull TextView infoRidesData,
      @NonNull TextView infoRidesFullSum, @NonNull TextView infoRidesGetCash,
      @NonNull TextView infoRidesNumInAgr, @NonNull TextView infoRidesNumber,
      @NonNull TextView infoRidesPartner, @NonNull TextView infoRidesStatus,
      @NonNull TextView infoRidesSumAgregator, @NonNull TextView infoRidesType) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.descriptionWrapper = descriptionWrapper;
    this.infoRidesAgregator = infoRidesAgregator;
    this.infoRidesData = infoRidesData;
    this.infoRidesFullSum = infoRidesFullSum;
    this.infoRidesGetCash = infoRidesGetCash;
    this.infoRidesNumInAgr = infoRidesNumInAgr;
    this.infoRidesNumber = infoRidesNumber;
    this.infoRidesPartner = infoRidesPartner;
    this.infoRidesStatus = infoRidesStatus;
    this.infoRidesSumAgregator = infoRidesSumAgregator;
    this.infoRidesType = infoRidesType;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must place the returned root in a
   * hierarchy.
   */
  @NonNull
  public static FragmentRideInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise parent.addView fails with a
   * NullPointerException.
   */
  @NonNull
  public static FragmentRideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind requires; attaching, when asked
    // for, happens separately below.
    View root = inflater.inflate(R.layout.fragment_ride_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Twelve lookups run in order, and the first one that returns null breaks out with id still
    // set to the id it looked up.
    missingId: {
      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.descriptionWrapper;
      LinearLayout descriptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWrapper == null) {
        break missingId;
      }

      // From here the ids use underscores while the fields use camel case; the R.id reference and
      // the name printed in the error both follow the layout's spelling, not the field's.
      id = R.id.info_rides_agregator;
      TextView infoRidesAgregator = ViewBindings.findChildViewById(rootView, id);
      if (infoRidesAgregator == null) {
        break missingId;
      }

      id = R.id.info_rides_data;
      TextView infoRidesData = ViewBindings.findChildViewById(rootView, id);
      if (infoRidesData == null) {
        break missingId;
      }

      id = R.id.info_rides_full_sum;
      TextView infoRidesFullSum = ViewBindings.findChildViewById(rootView, id);
      if (infoRidesFullSum == null) {
        break missingId;
      }

      id = R.id.info_rides_get_cash;
      TextView infoRidesGetCash = ViewBindings.findChildViewById(rootView, id);
      if (infoRidesGetCash == null) {
        break missingId;
      }

      id = R.id.info_rides_num_in_agr;
      TextView infoRidesNumInAgr = ViewBindings.findChildViewById(rootView, id);
      if (infoRidesNumInAgr == null) {
        break missingId;
      }

      id = R.id.info_rides_number;
      TextView infoRidesNumber = ViewBindings.findChildViewById(rootView, id);
      if (infoRidesNumber == null) {
        break missingId;
      }

      id = R.id.info_rides_partner;
      TextView infoRidesPartner = ViewBindings.findChildViewById(rootView, id);
      if (infoRidesPartner == null) {
        break missingId;
      }

      id = R.id.info_rides_status;
      TextView infoRidesStatus = ViewBindings.findChildViewById(rootView, id);
      if (infoRidesStatus == null) {
        break missingId;
      }

      id = R.id.info_rides_sum_agregator;
      TextView infoRidesSumAgregator = ViewBindings.findChildViewById(rootView, id);
      if (infoRidesSumAgregator == null) {
        break missingId;
      }

      id = R.id.info_rides_type;
      TextView infoRidesType = ViewBindings.findChildViewById(rootView, id);
      if (infoRidesType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException after all children were found.
      return new FragmentRideInfoBinding((LinearLayout) rootView, descriptionView,
          descriptionWrapper, infoRidesAgregator, infoRidesData, infoRidesFullSum, infoRidesGetCash,
          infoRidesNumInAgr, infoRidesNumber, infoRidesPartner, infoRidesStatus,
          infoRidesSumAgregator, infoRidesType);
    }
    // id holds the first id that was not found: a layout missing both info_rides_status and
    // info_rides_type reports only info_rides_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
