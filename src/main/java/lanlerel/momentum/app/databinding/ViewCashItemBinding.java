/*
 * Binds one cash item row: a LinearLayout root holding four text views for date, state, sum and
 * type. inflate creates the row from view_cash_item and can add it to a parent, then hands the
 * result to bind. bind looks up the four children by id in a fixed order and builds the binding
 * only when all four are found. The first missing child ends the search, and an exception naming
 * that id is thrown.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ViewCashItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cashDate;

  @NonNull
  public final TextView cashState;

  @NonNull
  public final TextView cashSum;

  @NonNull
  public final TextView cashType;

  private ViewCashItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cashDate,
      @NonNull TextView cashState, @NonNull TextView cashSum, @NonNull TextView cashType) {
    this.rootView = rootView;
    this.cashDate = cashDate;
    this.cashState = cashState;
    this.cashSum = cashSum;
    this.cashType = cashType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCashItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the add happens below. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_cash_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCashItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it identifies the first missing view.
    // For example, if cash_date and cash_state are found but cash_sum is not, the message names
    // cash_sum and cash_type is never searched.
    int id;
    missingId: {
      id = R.id.cash_date;
      TextView cashDate = ViewBindings.findChildViewById(rootView, id);
      if (cashDate == null) {
        break missingId;
      }

      id = R.id.cash_state;
      TextView cashState = ViewBindings.findChildViewById(rootView, id);
      if (cashState == null) {
        break missingId;
      }

      id = R.id.cash_sum;
      TextView cashSum = ViewBindings.findChildViewById(rootView, id);
      if (cashSum == null) {
        break missingId;
      }

      id = R.id.cash_type;
      TextView cashType = ViewBindings.findChildViewById(rootView, id);
      if (cashType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after all four children were found.
      return new ViewCashItemBinding((LinearLayout) rootView, cashDate, cashState, cashSum,
          cashType);
    }
    // Converts the numeric id of the missing view into its full resource name so the exception
    // message is readable.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
