/*
 * Binds the main_header layout, whose root is a LinearLayout, to typed fields. Its inflate
 * overloads and bind follow the same path as the other bindings here, with one difference:
 * placeHeader is not looked up but is the root view itself, so it and getRoot return the same
 * object. The remaining five child IDs must all be found, or bind throws NullPointerException
 * naming the first one missing.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class MainHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView earnedToday;

  @NonNull
  public final LinearLayout ll2;

  /**
   * Same object as rootView. bind takes it from the root rather than by ID, so it can never be
   * missing.
   */
  @NonNull
  public final LinearLayout placeHeader;

  @NonNull
  public final LinearLayout placeMoney;

  @NonNull
  public final RelativeLayout placeSetting;

  @NonNull
  public final TextView txtCashe;

  private MainHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView earnedToday,
      @NonNull LinearLayout ll2, @NonNull LinearLayout placeHeader,
      @NonNull LinearLayout placeMoney, @NonNull RelativeLayout placeSetting,
      @NonNull TextView txtCashe) {
    this.rootView = rootView;
    this.earnedToday = earnedToday;
    this.ll2 = ll2;
    this.placeHeader = placeHeader;
    this.placeMoney = placeMoney;
    this.placeSetting = placeSetting;
    this.txtCashe = txtCashe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind. Attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.earned_today;
      TextView earnedToday = ViewBindings.findChildViewById(rootView, id);
      if (earnedToday == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is used. A root that is not a LinearLayout
      // throws ClassCastException on this cast, before place_money and the later IDs are tried.
      LinearLayout placeHeader = (LinearLayout) rootView;

      id = R.id.place_money;
      LinearLayout placeMoney = ViewBindings.findChildViewById(rootView, id);
      if (placeMoney == null) {
        break missingId;
      }

      id = R.id.place_setting;
      RelativeLayout placeSetting = ViewBindings.findChildViewById(rootView, id);
      if (placeSetting == null) {
        break missingId;
      }

      id = R.id.txt_cashe;
      TextView txtCashe = ViewBindings.findChildViewById(rootView, id);
      if (txtCashe == null) {
        break missingId;
      }

      return new MainHeaderBinding((LinearLayout) rootView, earnedToday, ll2, placeHeader,
          placeMoney, placeSetting, txtCashe);
    }
    // id still holds the last ID assigned before the break, which is the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
