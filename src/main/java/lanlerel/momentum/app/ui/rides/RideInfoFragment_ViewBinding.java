/*
 * Binds the twelve RideInfoFragment views, ten TextViews, one wrapper ViewGroup and one
 * description TextView, from the inflated fragment_ride_info layout into the fragment's fields.
 * unbind sets the same fields back to null, and a second unbind call throws.
 */
package lanlerel.momentum.app.ui.rides;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class RideInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind. A null target marks bindings that were
   * already cleared.
   */
  private RideInfoFragment target;

  @UiThread
  public RideInfoFragment_ViewBinding(RideInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type, so the layout must contain all twelve ids.
    target.infoRidesData = Utils.findRequiredViewAsType(source, R.id.info_rides_data, "field 'infoRidesData'", TextView.class);
    target.infoRidesNumber = Utils.findRequiredViewAsType(source, R.id.info_rides_number, "field 'infoRidesNumber'", TextView.class);
    // The resource ids use the spelling "agregator", while the Java fields use "Aggregator". The
    // description string passed in names the field, not the id.
    target.infoRidesAggregator = Utils.findRequiredViewAsType(source, R.id.info_rides_agregator, "field 'infoRidesAggregator'", TextView.class);
    target.infoRidesStatus = Utils.findRequiredViewAsType(source, R.id.info_rides_status, "field 'infoRidesStatus'", TextView.class);
    target.infoRidesFullSum = Utils.findRequiredViewAsType(source, R.id.info_rides_full_sum, "field 'infoRidesFullSum'", TextView.class);
    target.infoRidesPartner = Utils.findRequiredViewAsType(source, R.id.info_rides_partner, "field 'infoRidesPartner'", TextView.class);
    target.infoRidesSumAggregator = Utils.findRequiredViewAsType(source, R.id.info_rides_sum_agregator, "field 'infoRidesSumAggregator'", TextView.class);
    target.infoRidesGetCash = Utils.findRequiredViewAsType(source, R.id.info_rides_get_cash, "field 'infoRidesGetCash'", TextView.class);
    target.infoRidesType = Utils.findRequiredViewAsType(source, R.id.info_rides_type, "field 'infoRidesType'", TextView.class);
    target.infoRidesNumInAgr = Utils.findRequiredViewAsType(source, R.id.info_rides_num_in_agr, "field 'infoRidesNumInAgr'", TextView.class);
    // The wrapper only needs to be a ViewGroup, because RideInfoFragment just toggles its
    // visibility while descriptionView holds the text.
    target.descriptionWrapper = Utils.findRequiredViewAsType(source, R.id.descriptionWrapper, "field 'descriptionWrapper'", ViewGroup.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionView, "field 'descriptionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RideInfoFragment target = this.target;
    // Guard against a repeated unbind call, since the target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding views after its view hierarchy is gone.
    target.infoRidesData = null;
    target.infoRidesNumber = null;
    target.infoRidesAggregator = null;
    target.infoRidesStatus = null;
    target.infoRidesFullSum = null;
    target.infoRidesPartner = null;
    target.infoRidesSumAggregator = null;
    target.infoRidesGetCash = null;
    target.infoRidesType = null;
    target.infoRidesNumInAgr = null;
    target.descriptionWrapper = null;
    target.descriptionView = null;
  }
}
