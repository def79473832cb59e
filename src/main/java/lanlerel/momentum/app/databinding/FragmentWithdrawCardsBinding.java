/*
 * Wraps the fragment_withdraw_cards layout: a RelativeLayout root holding a RecyclerView, a
 * SwipeRefreshLayout, a SmoothProgressBar and two TextViews, each looked up by ID. The inflate
 * overloads only create the view tree and delegate to bind. bind either returns a complete binding
 * or throws a NullPointerException naming the first missing resource.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;

/**
 * Each field refers to a view in one inflated tree, so inflating the layout again needs a new
 * binding.
 */
public final class FragmentWithdrawCardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addWithdrawTo;

  @NonNull
  public final RecyclerView cards;

  @NonNull
  public final SmoothProgressBar loadingProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtToInfo;

  private FragmentWithdrawCardsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addWithdrawTo, @NonNull RecyclerView cards,
      @NonNull SmoothProgressBar loadingProgressBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtToInfo) {
    this.rootView = rootView;
    this.addWithdrawTo = addWithdrawTo;
    this.cards = cards;
    this.loadingProgressBar = loadingProgressBar;
    this.swipeRefresh = swipeRefresh;
    this.txtToInfo = txtToInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdraw_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five IDs in declaration order, so if both cards and swipe_refresh are absent, the
   * error names cards because it is checked first.
   */
  @NonNull
  public static FragmentWithdrawCardsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is updated before every lookup, which is what lets the code after the block report the
    // view that failed.
    missingId: {
      id = R.id.add_withdraw_to;
      TextView addWithdrawTo = ViewBindings.findChildViewById(rootView, id);
      if (addWithdrawTo == null) {
        break missingId;
      }

      id = R.id.cards;
      RecyclerView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      SmoothProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.txt_to_info;
      TextView txtToInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtToInfo == null) {
        break missingId;
      }

      // The root is not looked up by ID; it is cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentWithdrawCardsBinding((RelativeLayout) rootView, addWithdrawTo, cards,
          loadingProgressBar, swipeRefresh, txtToInfo);
    }
    // getResourceName turns the integer ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
