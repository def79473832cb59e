/*
 * Fills the four TextView fields of a NoticesAdapter.ViewHolder from its item view by id, and
 * unbind clears them again. A holder can be unbound once, and a further call throws.
 */
package lanlerel.momentum.app.ui.notices;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class NoticesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticesAdapter.ViewHolder target;

  @UiThread
  public NoticesAdapter$ViewHolder_ViewBinding(NoticesAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw when the holder is
    // created, naming the field.
    target.headerDateView = Utils.findRequiredViewAsType(source, R.id.headerDateView, "field 'headerDateView'", TextView.class);
    target.noticeInfoView = Utils.findRequiredViewAsType(source, R.id.noticeInfoView, "field 'noticeInfoView'", TextView.class);
    target.noticeTextView = Utils.findRequiredViewAsType(source, R.id.noticeTextView, "field 'noticeTextView'", TextView.class);
    target.noticeTimeView = Utils.findRequiredViewAsType(source, R.id.noticeTimeView, "field 'noticeTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerDateView = null;
    target.noticeInfoView = null;
    target.noticeTextView = null;
    target.noticeTimeView = null;
  }
}
