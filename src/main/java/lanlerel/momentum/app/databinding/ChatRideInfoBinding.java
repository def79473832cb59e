/*
 * Binds the chat_ride_info layout, rooted at a FrameLayout, to twelve child views. These include
 * separate loading, error and success containers, a HeightWrapContentViewPager, several text views
 * and two plain View dividers. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up each id in a fixed order and builds the instance only when none is missing. A
 * missing id ends in a NullPointerException naming that id, so each public field is non-null once
 * an instance exists.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.rides.HeightWrapContentViewPager;

public final class ChatRideInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  /**
   * Typed as plain View, so any view class under this id is accepted and no cast can fail for it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout error;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ImageView logoRides;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final HeightWrapContentViewPager rideInfoPager;

  @NonNull
  public final LinearLayout success;

  @NonNull
  public final TextView sumRidesInfo;

  @NonNull
  public final TextView textRidesInfo;

  @NonNull
  public final View topdividerView;

  /**
   * Reachable only through bind, after every argument has passed its null check.
   */
  private ChatRideInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnCancel,
      @NonNull View dividerView, @NonNull ConstraintLayout error, @NonNull TextView errorView,
      @NonNull ConstraintLayout loading, @NonNull ImageView logoRides, @NonNull TextView repeat,
      @NonNull HeightWrapContentViewPager rideInfoPager, @NonNull LinearLayout success,
      @NonNull TextView sumRidesInfo, @NonNull TextView textRidesInfo,
      @NonNull View topdividerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dividerView = dividerView;
    this.error = error;
    this.errorView = errorView;
    this.loading = loading;
    this.logoRides = logoRides;
    this.repeat = repeat;
    this.rideInfoPager = rideInfoPager;
    this.success = success;
    this.sumRidesInfo = sumRidesInfo;
    this.textRidesInfo = textRidesInfo;
    this.topdividerView = topdividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRideInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by hand below, and passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.chat_ride_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRideInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks to the throw after this block, so the return inside it runs only
    // when all twelve views were found.
    missingId: {
      // id is reassigned before each lookup so the error path can report which view was absent.
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.error;
      ConstraintLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logo_rides;
      ImageView logoRides = ViewBindings.findChildViewById(rootView, id);
      if (logoRides == null) {
        break missingId;
      }

      id = R.id.repeat;
      TextView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.ride_info_pager;
      // The lookup is assigned to the app's own pager class, so a view of another class under this
      // id fails here with ClassCastException.
      HeightWrapContentViewPager rideInfoPager = ViewBindings.findChildViewById(rootView, id);
      if (rideInfoPager == null) {
        break missingId;
      }

      id = R.id.success;
      LinearLayout success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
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

      id = R.id.topdividerView;
      View topdividerView = ViewBindings.findChildViewById(rootView, id);
      if (topdividerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Another root type fails at this cast even when every child
      // id was found.
      return new ChatRideInfoBinding((FrameLayout) rootView, btnCancel, dividerView, error,
          errorView, loading, logoRides, repeat, rideInfoPager, success, sumRidesInfo,
          textRidesInfo, topdividerView);
    }
    // Reached only through a break, and every break follows an assignment to id, so the message
    // names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
