/*
 * Binds an item_list_notice row: three TextViews and one ImageView are found by id under a
 * LinearLayout root and kept as final fields. Callers either inflate through the two overloads or
 * pass an existing view to bind. Both ways build the same object. The four lookups run in a fixed
 * order and stop at the first one that fails, which becomes a NullPointerException carrying that
 * view's resource name.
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

public final class ItemListNoticeBinding implements ViewBinding {
  /**
   * Returned by getRoot and set only from the view given to bind, so it is the row the caller must
   * add to a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeInfoView;

  @NonNull
  public final TextView noticeTextView;

  @NonNull
  public final TextView noticeTimeView;

  @NonNull
  public final ImageView viewedNotice;

  private ItemListNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeInfoView,
      @NonNull TextView noticeTextView, @NonNull TextView noticeTimeView,
      @NonNull ImageView viewedNotice) {
    this.rootView = rootView;
    this.noticeInfoView = noticeInfoView;
    this.noticeTextView = noticeTextView;
    this.noticeTimeView = noticeTimeView;
    this.viewedNotice = viewedNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot is false, so the inflater returns the
    // row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_list_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNoticeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.noticeInfoView;
      TextView noticeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (noticeInfoView == null) {
        break missingId;
      }

      id = R.id.noticeTextView;
      TextView noticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (noticeTextView == null) {
        break missingId;
      }

      id = R.id.noticeTimeView;
      TextView noticeTimeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeTimeView == null) {
        break missingId;
      }

      id = R.id.viewed_notice;
      // findChildViewById is generic and its type comes from this assignment, so a view with this
      // id that is not an ImageView throws ClassCastException here instead of yielding null.
      ImageView viewedNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewedNotice == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded, so none of the fields passed on can be null.
      return new ItemListNoticeBinding((LinearLayout) rootView, noticeInfoView, noticeTextView,
          noticeTimeView, viewedNotice);
    }
    // getResourceName yields the package:type/entry form of the id, so the message shows a
    // readable name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
