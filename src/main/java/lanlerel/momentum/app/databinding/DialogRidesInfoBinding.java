/*
 * Ties the dialog_rides_info layout to typed fields for its cancel control, one logo image and
 * twelve text views. Either inflate overload builds the view tree and hands it to bind, and a
 * caller that already has the tree can pass it to bind directly. bind looks up each of the
 * fourteen children by id in a fixed order. It constructs the binding only when all of them are
 * found, and otherwise throws at the first one that is absent. Once built, the object holds the
 * root and these views and never reassigns them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class DialogRidesInfoBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; it is private and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cancel control is a LinearLayout rather than a Button, so click handling is attached to
   * the layout view itself.
   */
  @NonNull
  public final LinearLayout btnCancel;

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

  @NonNull
  public final ImageView logoRides;

  @NonNull
  public final TextView sumRidesInfo;

  @NonNull
  public final TextView textRidesInfo;

  /**
   * The constructor is private, so instances come only from bind, and bind passes it fourteen
   * child views that it has already checked for null.
   */
  private DialogRidesInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCancel,
      @NonNull TextView infoRidesAgregator, @NonNull TextView infoRidesData,
      @NonNull TextView infoRidesFullSum, @NonNull TextView infoRidesGetCash,
      @NonNull TextView infoRidesNumInAgr, @NonNull TextView infoRidesNumber,
      @NonNull TextView infoRidesPartner, @NonNull TextView infoRidesStatus,
      @NonNull TextView infoRidesSumAgregator, @NonNull TextView infoRidesType,
      @NonNull ImageView logoRides, @NonNull TextView sumRidesInfo,
      @NonNull TextView textRidesInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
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
    this.logoRides = logoRides;
    this.sumRidesInfo = sumRidesInfo;
    this.textRidesInfo = textRidesInfo;
  }

  /**
   * Returns LinearLayout instead of plain View, so callers get the concrete root type without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to produce
   * LayoutParams from.
   */
  @NonNull
  public static DialogRidesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRidesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater would otherwise return the parent
    // instead of the inflated root that bind needs. The parent is still used here to build the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_rides_info, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order. If several views are missing, for example btn_cancel and
   * info_rides_type, the exception names btn_cancel.
   */
  @NonNull
  public static DialogRidesInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById returns null when no view under rootView has this id. A view with the id
      // but a different class makes this assignment throw ClassCastException instead.
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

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

      id = R.id.logo_rides;
      ImageView logoRides = ViewBindings.findChildViewById(rootView, id);
      if (logoRides == null) {
        break missingId;
      }

      id = R.id.sum_rides_info;
      TextView sumRidesInfo = ViewBindings.findChildViewById(rootView, id);
      if (sumRidesInfo == null) {
        break missingId;
      }

      id = R.id.text_rides_info;
      TextView textRidesInfo = ViewBindings.findChildViewById(rootView, id);
      if (textRidesInfo == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the layout's root to be
      // a LinearLayout and throws ClassCastException otherwise.
      return new DialogRidesInfoBinding((LinearLayout) rootView, btnCancel, infoRidesAgregator,
          infoRidesData, infoRidesFullSum, infoRidesGetCash, infoRidesNumInAgr, infoRidesNumber,
          infoRidesPartner, infoRidesStatus, infoRidesSumAgregator, infoRidesType, logoRides,
          sumRidesInfo, textRidesInfo);
    }
    // Turns the numeric id back into its full resource name. For example, an absent status view
    // gives lanlerel.momentum.app:id/info_rides_status, so the message names the layout id rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
