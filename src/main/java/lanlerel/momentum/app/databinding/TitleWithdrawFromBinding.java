/*
 * Binds the title_withdraw_from layout, whose views are inflated directly into an existing parent
 * instead of under a new root. That parent becomes the binding's root, and bind searches it for
 * the required withdrawFromTitle text view. If the child is absent, bind fails with the child's
 * resource name.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class TitleWithdrawFromBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView withdrawFromTitle;

  private TitleWithdrawFromBinding(@NonNull View rootView, @NonNull TextView withdrawFromTitle) {
    this.rootView = rootView;
    this.withdrawFromTitle = withdrawFromTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleWithdrawFromBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so parent itself is bound
    // below rather than a new root. This is why parent cannot be null.
    inflater.inflate(R.layout.title_withdraw_from, parent);
    return bind(parent);
  }

  @NonNull
  public static TitleWithdrawFromBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to a single error path that still knows which id
    // it tried.
    missingId: {
      id = R.id.withdrawFromTitle;
      TextView withdrawFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (withdrawFromTitle == null) {
        break missingId;
      }

      return new TitleWithdrawFromBinding(rootView, withdrawFromTitle);
    }
    // After a break, id holds the id of the lookup that failed, and getResourceName turns it into
    // a readable name for the message.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
