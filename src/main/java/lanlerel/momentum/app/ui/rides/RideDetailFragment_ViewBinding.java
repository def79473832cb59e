/*
 * Binds the five RideDetailFragment views and wires the close button to onCloseButtonClick through
 * ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks. unbind nulls the
 * fields and removes the click listener, and it may run only once.
 */
package lanlerel.momentum.app.ui.rides;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

import me.relex.circleindicator.CircleIndicator;

public class RideDetailFragment_ViewBinding implements Unbinder {
  private RideDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View closeButtonView;

  @UiThread
  public RideDetailFragment_ViewBinding(final RideDetailFragment target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo_rides, "field 'logo'", ImageView.class);
    target.sumRidesInfo = Utils.findRequiredViewAsType(source, R.id.sum_rides_info, "field 'sumRidesInfo'", TextView.class);
    target.textRidesInfo = Utils.findRequiredViewAsType(source, R.id.text_rides_info, "field 'textRidesInfo'", TextView.class);
    target.rideInfoPager = Utils.findRequiredViewAsType(source, R.id.ride_info_pager, "field 'rideInfoPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerIndicator'", CircleIndicator.class);
    View view;
    // The close button is looked up without a type check because only its click listener is
    // needed.
    closeButtonView = Utils.findRequiredView(source, R.id.btn_close_info_rides, "method 'onCloseButtonClick'");
    view = closeButtonView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RideDetailFragment target = this.target;
    // The target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.sumRidesInfo = null;
    target.textRidesInfo = null;
    target.rideInfoPager = null;
    target.pagerIndicator = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbind.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
