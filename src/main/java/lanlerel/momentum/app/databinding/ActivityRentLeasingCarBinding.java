/*
 * Binds the activity_rent_leasing_car layout: a LinearLayout root plus ten required views found
 * under it, namely two RelativeLayouts, rent and leasing pairs of icon, arrow and title views, and
 * two dividers. Both inflate overloads end in bind, which resolves the ten ids in field order and
 * throws on the first absent one. The eleventh field, rentLeasingCar, is the root itself, so it
 * needs no lookup.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ActivityRentLeasingCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowViewLeasing;

  @NonNull
  public final ImageView arrowViewRent;

  /**
   * Typed as plain View, so bind accepts any widget carrying this id.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final ImageView iconViewLeasing;

  @NonNull
  public final ImageView iconViewRent;

  @NonNull
  public final RelativeLayout leasingCarBtn;

  @NonNull
  public final RelativeLayout rentCarBtn;

  /**
   * Refers to the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout rentLeasingCar;

  @NonNull
  public final TextView titleViewLeasing;

  @NonNull
  public final TextView titleViewRent;

  private ActivityRentLeasingCarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowViewLeasing, @NonNull ImageView arrowViewRent,
      @NonNull View dividerView, @NonNull View dividerView2, @NonNull ImageView iconViewLeasing,
      @NonNull ImageView iconViewRent, @NonNull RelativeLayout leasingCarBtn,
      @NonNull RelativeLayout rentCarBtn, @NonNull LinearLayout rentLeasingCar,
      @NonNull TextView titleViewLeasing, @NonNull TextView titleViewRent) {
    this.rootView = rootView;
    this.arrowViewLeasing = arrowViewLeasing;
    this.arrowViewRent = arrowViewRent;
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.iconViewLeasing = iconViewLeasing;
    this.iconViewRent = iconViewRent;
    this.leasingCarBtn = leasingCarBtn;
    this.rentCarBtn = rentCarBtn;
    this.rentLeasingCar = rentLeasingCar;
    this.titleViewLeasing = titleViewLeasing;
    this.titleViewRent = titleViewRent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRentLeasingCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentLeasingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below; true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_rent_leasing_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentLeasingCarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so after a break id names the missing view;
      // e.g. arrowViewLeasing present and arrowViewRent missing leaves id at R.id.arrowViewRent
      // for the message.
      id = R.id.arrowViewLeasing;
      ImageView arrowViewLeasing = ViewBindings.findChildViewById(rootView, id);
      if (arrowViewLeasing == null) {
        break missingId;
      }

      id = R.id.arrowViewRent;
      ImageView arrowViewRent = ViewBindings.findChildViewById(rootView, id);
      if (arrowViewRent == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // dividerView2 is a separate required id; without it in the layout, bind throws even when
      // dividerView is present.
      id = R.id.dividerView2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.iconViewLeasing;
      ImageView iconViewLeasing = ViewBindings.findChildViewById(rootView, id);
      if (iconViewLeasing == null) {
        break missingId;
      }

      id = R.id.iconViewRent;
      ImageView iconViewRent = ViewBindings.findChildViewById(rootView, id);
      if (iconViewRent == null) {
        break missingId;
      }

      id = R.id.leasingCarBtn;
      RelativeLayout leasingCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (leasingCarBtn == null) {
        break missingId;
      }

      id = R.id.rentCarBtn;
      RelativeLayout rentCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (rentCarBtn == null) {
        break missingId;
      }

      // Sits in field order between rentCarBtn and titleViewLeasing but involves no id, so it
      // cannot trigger the break. A root that is not a LinearLayout throws ClassCastException
      // here, before the title views are checked.
      LinearLayout rentLeasingCar = (LinearLayout) rootView;

      id = R.id.titleViewLeasing;
      TextView titleViewLeasing = ViewBindings.findChildViewById(rootView, id);
      if (titleViewLeasing == null) {
        break missingId;
      }

      id = R.id.titleViewRent;
      TextView titleViewRent = ViewBindings.findChildViewById(rootView, id);
      if (titleViewRent == null) {
        break missingId;
      }

      return new ActivityRentLeasingCarBinding((LinearLayout) rootView, arrowViewLeasing,
          arrowViewRent, dividerView, dividerView2, iconViewLeasing, iconViewRent, leasingCarBtn,
          rentCarBtn, rentLeasingCar, titleViewLeasing, titleViewRent);
    }
    // Only reached by a break; the resource name makes the missing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
