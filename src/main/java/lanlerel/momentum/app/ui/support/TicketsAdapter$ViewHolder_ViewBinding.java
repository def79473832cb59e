/*
 * Fills the eight view fields of a TicketsAdapter.ViewHolder from a row view and clears them
 * again. The constructor looks up each view by its resource id with ButterKnife's
 * findRequiredViewAsType, which fails when the id is absent or the view has another type. The
 * quoted field name only labels that failure. unbind nulls the same fields and may run once per
 * instance.
 */
package lanlerel.momentum.app.ui.support;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

@SuppressWarnings("ClassNameDiffersFromFileName")
public class TicketsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private TicketsAdapter.ViewHolder target;

  public TicketsAdapter$ViewHolder_ViewBinding(TicketsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.numChat = Utils.findRequiredViewAsType(source, R.id.num_chat, "field 'numChat'", TextView.class);
    target.isNewMessage = Utils.findRequiredViewAsType(source, R.id.is_new_message, "field 'isNewMessage'", RelativeLayout.class);
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'messageCount'", TextView.class);
    target.nameChat = Utils.findRequiredViewAsType(source, R.id.name_chat, "field 'nameChat'", TextView.class);
    target.dataTime = Utils.findRequiredViewAsType(source, R.id.data_time, "field 'dataTime'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.miniTextChat = Utils.findRequiredViewAsType(source, R.id.mini_text_chat, "field 'miniTextChat'", TextView.class);
    target.statusChat = Utils.findRequiredViewAsType(source, R.id.status_chat, "field 'statusChat'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numChat = null;
    target.isNewMessage = null;
    target.messageCount = null;
    target.nameChat = null;
    target.dataTime = null;
    target.userName = null;
    target.miniTextChat = null;
    target.statusChat = null;
  }
}
