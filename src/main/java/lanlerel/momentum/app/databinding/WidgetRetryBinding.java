/*
 * Binds a retry layout made of a message TextView and a TextView used as the retry button. inflate
 * adds the views into the caller's parent and binds that parent. bind requires both ids and
 * otherwise throws, naming the missing one.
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

public final class WidgetRetryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as TextView, so the view with this id may be a TextView or any subclass, including
   * Button.
   */
  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView retryMessageView;

  private WidgetRetryBinding(@NonNull View rootView, @NonNull TextView retryButton,
      @NonNull TextView retryMessageView) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.retryMessageView = retryMessageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRetryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent; parent, not the inflate result, is passed on to bind.
    inflater.inflate(R.layout.widget_retry, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRetryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // retryButton is checked before retryMessageView, so it is the one named when both are
      // missing.
      id = R.id.retryButton;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retryMessageView;
      TextView retryMessageView = ViewBindings.findChildViewById(rootView, id);
      if (retryMessageView == null) {
        break missingId;
      }

      return new WidgetRetryBinding(rootView, retryButton, retryMessageView);
    }
    // Converts the stored id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
