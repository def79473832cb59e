/*
 * Binds the item_list_mini_notice layout, a LinearLayout root holding three text views and an
 * image view. Callers inflate it through the overloads or pass an existing root to bind. bind
 * resolves info_notice, text_notice, time_notice and viewed_notice in that order, and throws with
 * the resource name of the first absent ID.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ItemListMiniNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoNotice;

  @NonNull
  public final TextView textNotice;

  @NonNull
  public final TextView timeNotice;

  @NonNull
  public final ImageView viewedNotice;

  private ItemListMiniNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView infoNotice,
      @NonNull TextView textNotice, @NonNull TextView timeNotice,
      @NonNull ImageView viewedNotice) {
    this.rootView = rootView;
    this.infoNotice = infoNotice;
    this.textNotice = textNotice;
    this.timeNotice = timeNotice;
    this.viewedNotice = viewedNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMiniNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMiniNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout parameters. attachToParent true adds
    // the view by hand and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_mini_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMiniNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, and breaking out of the block reaches the throw
    // with that ID. For example, a layout lacking only time_notice fails on the third lookup and
    // reports time_notice.
    missingId: {
      id = R.id.info_notice;
      TextView infoNotice = ViewBindings.findChildViewById(rootView, id);
      if (infoNotice == null) {
        break missingId;
      }

      id = R.id.text_notice;
      TextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      id = R.id.time_notice;
      TextView timeNotice = ViewBindings.findChildViewById(rootView, id);
      if (timeNotice == null) {
        break missingId;
      }

      id = R.id.viewed_notice;
      ImageView viewedNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewedNotice == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives anything other than a
      // LinearLayout.
      return new ItemListMiniNoticeBinding((LinearLayout) rootView, infoNotice, textNotice,
          timeNotice, viewedNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
