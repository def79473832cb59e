/*
 * Binds the main_content_scrolling layout, whose root is a NestedScrollView, to typed fields. The
 * inflate overloads inflate the layout and hand the root to bind; bind can also be called on a
 * root inflated elsewhere. bind looks up eighteen child IDs in declaration order and constructs
 * the instance only if every one is found. On the first missing ID it throws NullPointerException
 * carrying that ID's resource name, so a caller never sees a binding with null fields.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;

/**
 * Fields are final and set once, so one instance keeps pointing at the same views for as long as
 * that hierarchy is used.
 */
public final class MainContentScrollingBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns NestedScrollView so callers can use
   * scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final TextView bannerView;

  @NonNull
  public final FrameLayout btnHideShowCard;

  @NonNull
  public final FrameLayout btnRing;

  @NonNull
  public final TextView countWhatShow;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView imgRing;

  /**
   * The field name mirrors the resource ID is_nitification_ring. Renaming the ID in the layout
   * changes both the R.id constant and this field.
   */
  @NonNull
  public final ImageView isNitificationRing;

  /**
   * listNewNotice and rvCard are two separate RecyclerViews with distinct IDs, each needing its
   * own adapter from the caller.
   */
  @NonNull
  public final RecyclerView listNewNotice;

  @NonNull
  public final SmoothProgressBar loadingProgressBar;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final TextView textWhatShow;

  @NonNull
  public final TextView txtNotif;

  @NonNull
  public final TextView txtNotifNotif;

  @NonNull
  public final TextView txtNotifTravel;

  @NonNull
  public final TextView txtTravel;

  @NonNull
  public final RelativeLayout viewNotification;

  @NonNull
  public final RelativeLayout viewTravel;

  /**
   * Private, so the only way to get an instance is through bind, which passes a found, non-null
   * view for every argument.
   */
  private MainContentScrollingBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout bannerLayout, @NonNull TextView bannerView,
      @NonNull FrameLayout btnHideShowCard, @NonNull FrameLayout btnRing,
      @NonNull TextView countWhatShow, @NonNull ImageView imgCar, @NonNull ImageView imgRing,
      @NonNull ImageView isNitificationRing, @NonNull RecyclerView listNewNotice,
      @NonNull SmoothProgressBar loadingProgressBar, @NonNull RecyclerView rvCard,
      @NonNull TextView textWhatShow, @NonNull TextView txtNotif, @NonNull TextView txtNotifNotif,
      @NonNull TextView txtNotifTravel, @NonNull TextView txtTravel,
      @NonNull RelativeLayout viewNotification, @NonNull RelativeLayout viewTravel) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerView = bannerView;
    this.btnHideShowCard = btnHideShowCard;
    this.btnRing = btnRing;
    this.countWhatShow = countWhatShow;
    this.imgCar = imgCar;
    this.imgRing = imgRing;
    this.isNitificationRing = isNitificationRing;
    this.listNewNotice = listNewNotice;
    this.loadingProgressBar = loadingProgressBar;
    this.rvCard = rvCard;
    this.textWhatShow = textWhatShow;
    this.txtNotif = txtNotif;
    this.txtNotifNotif = txtNotifNotif;
    this.txtNotifTravel = txtNotifTravel;
    this.txtTravel = txtTravel;
    this.viewNotification = viewNotification;
    this.viewTravel = viewTravel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the NestedScrollView itself and not parent.
    // parent is still passed so layout params for the root can be built from it.
    View root = inflater.inflate(R.layout.main_content_scrolling, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentScrollingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID to id first, so a break leaves id naming the first missing view.
    // For example, if bannerLayout and bannerView are found but btn_hide_show_card is not, the
    // block exits at the third lookup and later IDs are never tried.
    missingId: {
      id = R.id.bannerLayout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannerView;
      TextView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_hide_show_card;
      FrameLayout btnHideShowCard = ViewBindings.findChildViewById(rootView, id);
      if (btnHideShowCard == null) {
        break missingId;
      }

      id = R.id.btn_ring;
      FrameLayout btnRing = ViewBindings.findChildViewById(rootView, id);
      if (btnRing == null) {
        break missingId;
      }

      id = R.id.count_what_show;
      TextView countWhatShow = ViewBindings.findChildViewById(rootView, id);
      if (countWhatShow == null) {
        break missingId;
      }

      id = R.id.img_car;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.img_ring;
      ImageView imgRing = ViewBindings.findChildViewById(rootView, id);
      if (imgRing == null) {
        break missingId;
      }

      id = R.id.is_nitification_ring;
      ImageView isNitificationRing = ViewBindings.findChildViewById(rootView, id);
      if (isNitificationRing == null) {
        break missingId;
      }

      id = R.id.list_new_notice;
      RecyclerView listNewNotice = ViewBindings.findChildViewById(rootView, id);
      if (listNewNotice == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      SmoothProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.rv_card;
      RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.text_what_show;
      TextView textWhatShow = ViewBindings.findChildViewById(rootView, id);
      if (textWhatShow == null) {
        break missingId;
      }

      id = R.id.txt_notif;
      TextView txtNotif = ViewBindings.findChildViewById(rootView, id);
      if (txtNotif == null) {
        break missingId;
      }

      id = R.id.txt_notif_notif;
      TextView txtNotifNotif = ViewBindings.findChildViewById(rootView, id);
      if (txtNotifNotif == null) {
        break missingId;
      }

      id = R.id.txt_notif_travel;
      TextView txtNotifTravel = ViewBindings.findChildViewById(rootView, id);
      if (txtNotifTravel == null) {
        break missingId;
      }

      id = R.id.txt_travel;
      TextView txtTravel = ViewBindings.findChildViewById(rootView, id);
      if (txtTravel == null) {
        break missingId;
      }

      id = R.id.view_notification;
      RelativeLayout viewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotification == null) {
        break missingId;
      }

      id = R.id.view_travel;
      RelativeLayout viewTravel = ViewBindings.findChildViewById(rootView, id);
      if (viewTravel == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a NestedScrollView throws
      // ClassCastException here rather than the missing-view exception.
      return new MainContentScrollingBinding((NestedScrollView) rootView, bannerLayout, bannerView,
          btnHideShowCard, btnRing, countWhatShow, imgCar, imgRing, isNitificationRing,
          listNewNotice, loadingProgressBar, rvCard, textWhatShow, txtNotif, txtNotifNotif,
          txtNotifTravel, txtTravel, viewNotification, viewTravel);
    }
    // Resolves the numeric ID to its resource name so the message names the view. An ID not known
    // to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
