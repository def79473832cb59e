/*
 * Binds the fmt_info_dialog layout, whose root is a ScrollView, to its divider, info text and
 * settings text view. inflate creates the tree and bind resolves the three children in order,
 * returning a binding only when all of them exist and otherwise throwing with the first missing
 * id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class FmtInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final TextView settingsPermissionButton;

  private FmtInfoDialogBinding(@NonNull ScrollView rootView, @NonNull View dividerView,
      @NonNull TextView infoView, @NonNull TextView settingsPermissionButton) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.infoView = infoView;
    this.settingsPermissionButton = settingsPermissionButton;
  }

  /**
   * Returns the ScrollView type rather than View, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.fmt_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // With dividerView and infoView found but settingsPermissionButton missing, id is left at
    // R.id.settingsPermissionButton when the block is exited, and that name appears in the
    // exception.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.settingsPermissionButton;
      TextView settingsPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsPermissionButton == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView.
      return new FmtInfoDialogBinding((ScrollView) rootView, dividerView, infoView,
          settingsPermissionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
