/*
 * Binds the rides info dialog layout: a close control, a logo, a paging view with its page
 * indicator, and two text views, under a RelativeLayout root. inflate creates the tree and hands
 * it to bind. bind finds the six children by id, in order, and either builds the binding or throws
 * naming the first absent id.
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
import lanlerel.momentum.app.ui.rides.HeightWrapContentViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class LayoutDialogRidesInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCloseInfoRides;

  @NonNull
  public final ImageView logoRides;

  /**
   * Typed as CircleIndicator from the me.relex.circleindicator library. Nothing here connects it
   * to rideInfoPager, so that link is the caller's job.
   */
  @NonNull
  public final CircleIndicator pagerIndicator;

  @NonNull
  public final HeightWrapContentViewPager rideInfoPager;

  @NonNull
  public final TextView sumRidesInfo;

  @NonNull
  public final TextView textRidesInfo;

  private LayoutDialogRidesInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCloseInfoRides, @NonNull ImageView logoRides,
      @NonNull CircleIndicator pagerIndicator, @NonNull HeightWrapContentViewPager rideInfoPager,
      @NonNull TextView sumRidesInfo, @NonNull TextView textRidesInfo) {
    this.rootView = rootView;
    this.btnCloseInfoRides = btnCloseInfoRides;
    this.logoRides = logoRides;
    this.pagerIndicator = pagerIndicator;
    this.rideInfoPager = rideInfoPager;
    this.sumRidesInfo = sumRidesInfo;
    this.textRidesInfo = textRidesInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogRidesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogRidesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own root is what bind receives.
    View root = inflater.inflate(R.layout.layout_dialog_rides_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogRidesInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    missingId: {
      // The ids in this layout use underscores, while the fields use camel case. The exception
      // text therefore names the underscored resource, e.g. btn_close_info_rides for
      // btnCloseInfoRides.
      id = R.id.btn_close_info_rides;
      LinearLayout btnCloseInfoRides = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseInfoRides == null) {
        break missingId;
      }

      id = R.id.logo_rides;
      ImageView logoRides = ViewBindings.findChildViewById(rootView, id);
      if (logoRides == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      CircleIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.ride_info_pager;
      HeightWrapContentViewPager rideInfoPager = ViewBindings.findChildViewById(rootView, id);
      if (rideInfoPager == null) {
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

      // Reached only when all six lookups returned views. The root must be a RelativeLayout or the
      // cast fails.
      return new LayoutDialogRidesInfoBinding((RelativeLayout) rootView, btnCloseInfoRides,
          logoRides, pagerIndicator, rideInfoPager, sumRidesInfo, textRidesInfo);
    }
    // id still holds the id of the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
