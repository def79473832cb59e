/*
 * Fills the four view fields of NoticesMiniAdapter.ViewHolder from one row layout by id, each
 * checked to exist with the stated view type, and clears them again on unbind.
 */
package lanlerel.momentum.app.ui.mainscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class NoticesMiniAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticesMiniAdapter.ViewHolder target;

  public NoticesMiniAdapter$ViewHolder_ViewBinding(NoticesMiniAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgViewedNotice = Utils.findRequiredViewAsType(source, R.id.viewed_notice, "field 'imgViewedNotice'", ImageView.class);
    target.infoNotice = Utils.findRequiredViewAsType(source, R.id.info_notice, "field 'infoNotice'", TextView.class);
    target.textNotice = Utils.findRequiredViewAsType(source, R.id.text_notice, "field 'textNotice'", TextView.class);
    target.timeNotice = Utils.findRequiredViewAsType(source, R.id.time_notice, "field 'timeNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticesMiniAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewedNotice = null;
    target.infoNotice = null;
    target.textNotice = null;
    target.timeNotice = null;
  }
}
