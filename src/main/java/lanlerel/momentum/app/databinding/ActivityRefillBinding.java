/*
 * Binds the activity_refill layout, a ScrollView root with eleven required children: nine
 * TextViews, a CircularProgressBar and an EditText. The inflate overloads create the tree and pass
 * its root to bind, which checks each id in field order and throws on the first that is absent, so
 * a returned binding has every field filled.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class ActivityRefillBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceCount;

  @NonNull
  public final TextView btnAccRefill;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView numText;

  /**
   * Found under R.id.progress_bar, not R.id.progressBar as in the oferta binding of this package.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView refillCommission;

  @NonNull
  public final TextView rubChar;

  /**
   * The only field typed as EditText; every other child field except progressBar is a TextView.
   */
  @NonNull
  public final EditText sumEditText;

  private ActivityRefillBinding(@NonNull ScrollView rootView, @NonNull TextView balance,
      @NonNull TextView balanceCount, @NonNull TextView btnAccRefill, @NonNull TextView errorText,
      @NonNull TextView name, @NonNull TextView num, @NonNull TextView numText,
      @NonNull CircularProgressBar progressBar, @NonNull TextView refillCommission,
      @NonNull TextView rubChar, @NonNull EditText sumEditText) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceCount = balanceCount;
    this.btnAccRefill = btnAccRefill;
    this.errorText = errorText;
    this.name = name;
    this.num = num;
    this.numText = numText;
    this.progressBar = progressBar;
    this.refillCommission = refillCommission;
    this.rubChar = rubChar;
    this.sumEditText = sumEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below, so passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_refill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefillBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves it naming the missing view. With
      // eleven checks, the reported id is the first absent one in this order; e.g. with balance
      // present but balanceCount absent, the message names R.id.balanceCount.
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balanceCount;
      TextView balanceCount = ViewBindings.findChildViewById(rootView, id);
      if (balanceCount == null) {
        break missingId;
      }

      // Layout ids with underscores (btn_acc_refill, num_text, progress_bar, rub_char) are looked
      // up by those exact names; only the Java variables are camel-cased.
      id = R.id.btn_acc_refill;
      TextView btnAccRefill = ViewBindings.findChildViewById(rootView, id);
      if (btnAccRefill == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.num_text;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refillCommission;
      TextView refillCommission = ViewBindings.findChildViewById(rootView, id);
      if (refillCommission == null) {
        break missingId;
      }

      id = R.id.rub_char;
      TextView rubChar = ViewBindings.findChildViewById(rootView, id);
      if (rubChar == null) {
        break missingId;
      }

      id = R.id.sumEditText;
      EditText sumEditText = ViewBindings.findChildViewById(rootView, id);
      if (sumEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new ActivityRefillBinding((ScrollView) rootView, balance, balanceCount, btnAccRefill,
          errorText, name, num, numText, progressBar, refillCommission, rubChar, sumEditText);
    }
    // Reached only by a break; converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
