/*
 * Binds the fmt_main layout, whose root is a SwipeRefreshLayout, to sixteen named views. They
 * cover an account floating button, two AmountTextView fields, several text, image and divider
 * views, circular and smooth progress bars, a RecyclerView, a CardView and a Retry widget. inflate
 * builds the tree and passes the root to bind, which finds fifteen children in a set order,
 * stopping at the first absent one and throwing with its resource name. The sixteenth field,
 * swipeToRefresh, is not looked up but is the root itself, so it and getRoot return the same
 * object.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.AmountTextView;
import lanlerel.momentum.app.ui.widgets.Retry;

/**
 * Every field is final and set once in the private constructor, so the binding keeps the
 * references found at bind time even if those views are later removed from the tree.
 */
public final class FmtMainBinding implements ViewBinding {
  /**
   * Same object as swipeToRefresh; both come from casting the root in bind.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingActionButton accountButton;

  /**
   * AmountTextView and Retry are app widget classes, so the views with these ids in the layout
   * must be of those classes for the assignments in bind to succeed.
   */
  @NonNull
  public final AmountTextView amountByPartnersView;

  @NonNull
  public final AmountTextView amountEarnedTodayView;

  @NonNull
  public final TextView balanceTitleView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView earnedTodayView;

  @NonNull
  public final View headerBackgroundView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SmoothProgressBar linearProgressBar;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final RecyclerView mainRecycler;

  @NonNull
  public final CardView newsCounterIcon;

  @NonNull
  public final Retry retry;

  /**
   * Not a child lookup: bind assigns the root to this field, so it can never be the missing view
   * that bind reports.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private so that only bind, after confirming each child exists, can supply the arguments.
   */
  private FmtMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingActionButton accountButton, @NonNull AmountTextView amountByPartnersView,
      @NonNull AmountTextView amountEarnedTodayView, @NonNull TextView balanceTitleView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull TextView counterText,
      @NonNull View dividerView, @NonNull TextView earnedTodayView,
      @NonNull View headerBackgroundView, @NonNull ImageView iconView,
      @NonNull SmoothProgressBar linearProgressBar, @NonNull ImageView logoView,
      @NonNull RecyclerView mainRecycler, @NonNull CardView newsCounterIcon,
      @NonNull Retry retry, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.amountByPartnersView = amountByPartnersView;
    this.amountEarnedTodayView = amountEarnedTodayView;
    this.balanceTitleView = balanceTitleView;
    this.circularProgressBar = circularProgressBar;
    this.counterText = counterText;
    this.dividerView = dividerView;
    this.earnedTodayView = earnedTodayView;
    this.headerBackgroundView = headerBackgroundView;
    this.iconView = iconView;
    this.linearProgressBar = linearProgressBar;
    this.logoView = logoView;
    this.mainRecycler = mainRecycler;
    this.newsCounterIcon = newsCounterIcon;
    this.retry = retry;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; with attachToParent
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fmt_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it at the failing id. For example, if
    // the first four views are found and circularProgressBar is not, the exception names
    // circularProgressBar and the remaining ten lookups never run.
    missingId: {
      id = R.id.accountButton;
      FloatingActionButton accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.amountByPartnersView;
      AmountTextView amountByPartnersView = ViewBindings.findChildViewById(rootView, id);
      if (amountByPartnersView == null) {
        break missingId;
      }

      id = R.id.amountEarnedTodayView;
      AmountTextView amountEarnedTodayView = ViewBindings.findChildViewById(rootView, id);
      if (amountEarnedTodayView == null) {
        break missingId;
      }

      id = R.id.balanceTitleView;
      TextView balanceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleView == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.earnedTodayView;
      TextView earnedTodayView = ViewBindings.findChildViewById(rootView, id);
      if (earnedTodayView == null) {
        break missingId;
      }

      id = R.id.headerBackgroundView;
      View headerBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (headerBackgroundView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.linearProgressBar;
      SmoothProgressBar linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.mainRecycler;
      RecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainRecycler == null) {
        break missingId;
      }

      id = R.id.newsCounterIcon;
      CardView newsCounterIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsCounterIcon == null) {
        break missingId;
      }

      id = R.id.retry;
      Retry retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The root needs no null check because it is the view passed in; a root of another class
      // fails here with a ClassCastException rather than the missing-view error.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      // The root is passed twice, once as rootView and once as swipeToRefresh.
      return new FmtMainBinding((SwipeRefreshLayout) rootView, accountButton, amountByPartnersView,
          amountEarnedTodayView, balanceTitleView, circularProgressBar, counterText, dividerView,
          earnedTodayView, headerBackgroundView, iconView, linearProgressBar, logoView, mainRecycler,
          newsCounterIcon, retry, swipeToRefresh);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
