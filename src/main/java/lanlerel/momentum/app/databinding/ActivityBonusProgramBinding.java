/*
 * Wraps the inflated bonus program screen, whose root is a ScrollView, and keeps direct references
 * to its eleven named child views so callers need no repeated lookups. Both inflate overloads end
 * in bind. bind resolves every child by id in a fixed order and either returns a fully populated
 * instance or throws, naming the first id it could not find. Instances hold no state beyond these
 * references.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ActivityBonusProgramBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot(), which returns it already typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView askBtn;

  @NonNull
  public final RelativeLayout bonusProgram;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView instructionBtn;

  @NonNull
  public final TextView sendRequestBtn;

  @NonNull
  public final TextView subtitleFirstView;

  @NonNull
  public final TextView subtitleSecondView;

  @NonNull
  public final TextView titleFirstView;

  @NonNull
  public final TextView titleSecondView;

  @NonNull
  public final TextView titleThirdView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityBonusProgramBinding(@NonNull ScrollView rootView, @NonNull TextView askBtn,
      @NonNull RelativeLayout bonusProgram, @NonNull TextView headerView,
      @NonNull ImageView iconView, @NonNull TextView instructionBtn,
      @NonNull TextView sendRequestBtn, @NonNull TextView subtitleFirstView,
      @NonNull TextView subtitleSecondView, @NonNull TextView titleFirstView,
      @NonNull TextView titleSecondView, @NonNull TextView titleThirdView) {
    this.rootView = rootView;
    this.askBtn = askBtn;
    this.bonusProgram = bonusProgram;
    this.headerView = headerView;
    this.iconView = iconView;
    this.instructionBtn = instructionBtn;
    this.sendRequestBtn = sendRequestBtn;
    this.subtitleFirstView = subtitleFirstView;
    this.subtitleSecondView = subtitleSecondView;
    this.titleFirstView = titleFirstView;
    this.titleSecondView = titleSecondView;
    this.titleThirdView = titleThirdView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBonusProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_ attributes are not applied; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // passed only so layout params are built for it. Attaching is done by hand below, so bind
    // always receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_bonus_program, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusProgramBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup jumps straight to the error code after this block, and the return at its
    // end is reached only when all eleven views were found. For example, if askBtn is found but
    // bonus_program is not, id still holds R.id.bonus_program at the break, the nine later lookups
    // are skipped, and the message names that id.
    missingId: {
      id = R.id.askBtn;
      TextView askBtn = ViewBindings.findChildViewById(rootView, id);
      if (askBtn == null) {
        break missingId;
      }

      id = R.id.bonus_program;
      RelativeLayout bonusProgram = ViewBindings.findChildViewById(rootView, id);
      if (bonusProgram == null) {
        break missingId;
      }

      id = R.id.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.instructionBtn;
      TextView instructionBtn = ViewBindings.findChildViewById(rootView, id);
      if (instructionBtn == null) {
        break missingId;
      }

      id = R.id.sendRequestBtn;
      TextView sendRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestBtn == null) {
        break missingId;
      }

      id = R.id.subtitleFirstView;
      TextView subtitleFirstView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleFirstView == null) {
        break missingId;
      }

      id = R.id.subtitleSecondView;
      TextView subtitleSecondView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSecondView == null) {
        break missingId;
      }

      id = R.id.titleFirstView;
      TextView titleFirstView = ViewBindings.findChildViewById(rootView, id);
      if (titleFirstView == null) {
        break missingId;
      }

      id = R.id.titleSecondView;
      TextView titleSecondView = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondView == null) {
        break missingId;
      }

      id = R.id.titleThirdView;
      TextView titleThirdView = ViewBindings.findChildViewById(rootView, id);
      if (titleThirdView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivityBonusProgramBinding((ScrollView) rootView, askBtn, bonusProgram,
          headerView, iconView, instructionBtn, sendRequestBtn, subtitleFirstView,
          subtitleSecondView, titleFirstView, titleSecondView, titleThirdView);
    }
    // Turns the numeric id left by the failed lookup into its package:type/entry name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
