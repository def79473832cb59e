/*
 * Binds an item_list_rides row, exposing twelve child views of a LinearLayout root as final
 * fields: ten TextViews, one ImageView and one RelativeLayout. The inflate overloads create the
 * row detached, optionally add it to the given parent and pass it to bind. bind performs the
 * twelve lookups by id in the same order as the fields. It stops at the first child that is not
 * found and throws a NullPointerException naming that id. Only when all twelve are present is the
 * binding constructed.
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

public final class ItemListRidesBinding implements ViewBinding {
  /**
   * Set from the view given to bind and returned by getRoot; every other field is a descendant
   * found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clSumView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView rideAgNumView;

  @NonNull
  public final TextView rideDescriptionView;

  @NonNull
  public final RelativeLayout rideInfoLayout;

  @NonNull
  public final TextView rideNumberView;

  @NonNull
  public final TextView rideSumView;

  @NonNull
  public final TextView rideTimeView;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView s1;

  @NonNull
  public final TextView textAgRides;

  @NonNull
  public final TextView textRides;

  /**
   * Stores references only; the argument order must match the call in bind, because ten of the
   * twelve views are TextViews and swapping two of them would still compile but bind each field to
   * the wrong view.
   */
  private ItemListRidesBinding(@NonNull LinearLayout rootView, @NonNull TextView clSumView,
      @NonNull ImageView logoView, @NonNull TextView rideAgNumView,
      @NonNull TextView rideDescriptionView, @NonNull RelativeLayout rideInfoLayout,
      @NonNull TextView rideNumberView, @NonNull TextView rideSumView,
      @NonNull TextView rideTimeView, @NonNull TextView s, @NonNull TextView s1,
      @NonNull TextView textAgRides, @NonNull TextView textRides) {
    this.rootView = rootView;
    this.clSumView = clSumView;
    this.logoView = logoView;
    this.rideAgNumView = rideAgNumView;
    this.rideDescriptionView = rideDescriptionView;
    this.rideInfoLayout = rideInfoLayout;
    this.rideNumberView = rideNumberView;
    this.rideSumView = rideSumView;
    this.rideTimeView = rideTimeView;
    this.s = s;
    this.s1 = s1;
    this.textAgRides = textAgRides;
    this.textRides = textRides;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListRidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the inflater has no container for layout params and the row
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row itself; a true attachToParent is
    // honoured only by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListRidesBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The twelve lookups stop at the first failure: if clSumView is found but logoView is not,
      // the method breaks after the second lookup, the message names logoView, and the other ten
      // ids are never searched.
      id = R.id.clSumView;
      TextView clSumView = ViewBindings.findChildViewById(rootView, id);
      if (clSumView == null) {
        break missingId;
      }

      id = R.id.logoView;
      // The target type comes from this assignment, so a view with this id that is not an
      // ImageView throws ClassCastException instead of being reported as missing.
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.rideAgNumView;
      TextView rideAgNumView = ViewBindings.findChildViewById(rootView, id);
      if (rideAgNumView == null) {
        break missingId;
      }

      id = R.id.rideDescriptionView;
      TextView rideDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (rideDescriptionView == null) {
        break missingId;
      }

      id = R.id.rideInfoLayout;
      // Looked up by id like the TextViews; a view with this id of another layout class fails the
      // implicit cast with ClassCastException.
      RelativeLayout rideInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideInfoLayout == null) {
        break missingId;
      }

      id = R.id.rideNumberView;
      TextView rideNumberView = ViewBindings.findChildViewById(rootView, id);
      if (rideNumberView == null) {
        break missingId;
      }

      id = R.id.rideSumView;
      TextView rideSumView = ViewBindings.findChildViewById(rootView, id);
      if (rideSumView == null) {
        break missingId;
      }

      id = R.id.rideTimeView;
      TextView rideTimeView = ViewBindings.findChildViewById(rootView, id);
      if (rideTimeView == null) {
        break missingId;
      }

      id = R.id.s;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.s1;
      TextView s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.text_ag_rides;
      TextView textAgRides = ViewBindings.findChildViewById(rootView, id);
      if (textAgRides == null) {
        break missingId;
      }

      id = R.id.text_rides;
      TextView textRides = ViewBindings.findChildViewById(rootView, id);
      if (textRides == null) {
        break missingId;
      }

      // Reached only after all twelve null checks passed; the root cast still throws
      // ClassCastException if the row's root is not a LinearLayout.
      return new ItemListRidesBinding((LinearLayout) rootView, clSumView, logoView, rideAgNumView,
          rideDescriptionView, rideInfoLayout, rideNumberView, rideSumView, rideTimeView, s, s1,
          textAgRides, textRides);
    }
    // getResourceName turns the int id into its package:type/entry name so the message identifies
    // which of the twelve views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
