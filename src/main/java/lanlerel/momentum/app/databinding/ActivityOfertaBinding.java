/*
 * Binds the activity_oferta layout to typed view references: both inflate overloads build the view
 * tree and pass its root to bind, which looks up seven required children by id and throws on the
 * first one that is absent. The included retry layout is wrapped in its own IncludeRetryNewBinding
 * instead of being exposed as a raw view. The root must be a ConstraintLayout, because bind casts
 * it.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class ActivityOfertaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBar actionProgressBar;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final CheckBox ofertaAccept;

  @NonNull
  public final TextView offerta;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Built in bind by passing the view found under R.id.retryView to IncludeRetryNewBinding.bind.
   */
  @NonNull
  public final IncludeRetryNewBinding retryView;

  @NonNull
  public final Button sendSms;

  private ActivityOfertaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar actionProgressBar, @NonNull LinearLayout buttonContainer,
      @NonNull CheckBox ofertaAccept, @NonNull TextView offerta,
      @NonNull CircularProgressBar progressBar, @NonNull IncludeRetryNewBinding retryView,
      @NonNull Button sendSms) {
    this.rootView = rootView;
    this.actionProgressBar = actionProgressBar;
    this.buttonContainer = buttonContainer;
    this.ofertaAccept = ofertaAccept;
    this.offerta = offerta;
    this.progressBar = progressBar;
    this.retryView = retryView;
    this.sendSms = sendSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfertaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfertaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is left to addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_oferta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfertaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup, so after a break it still names the missing view; e.g.
      // if ofertaAccept is absent, id stays R.id.ofertaAccept and the message ends with that
      // resource name.
      id = R.id.actionProgressBar;
      CircularProgressBar actionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (actionProgressBar == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.ofertaAccept;
      CheckBox ofertaAccept = ViewBindings.findChildViewById(rootView, id);
      if (ofertaAccept == null) {
        break missingId;
      }

      id = R.id.offerta;
      TextView offerta = ViewBindings.findChildViewById(rootView, id);
      if (offerta == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryView;
      View retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }
      // The nested bind runs before sendSms is checked, so anything it throws surfaces ahead of a
      // missing sendSms.
      IncludeRetryNewBinding binding_retryView = IncludeRetryNewBinding.bind(retryView);

      id = R.id.sendSms;
      Button sendSms = ViewBindings.findChildViewById(rootView, id);
      if (sendSms == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityOfertaBinding((ConstraintLayout) rootView, actionProgressBar,
          buttonContainer, ofertaAccept, offerta, progressBar, binding_retryView, sendSms);
    }
    // Reached only through a break; converts the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
