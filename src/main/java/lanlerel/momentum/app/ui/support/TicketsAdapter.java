/*
 * Shows support tickets in a RecyclerView, one item_list_support row per Ticket, and reports taps
 * on a row to a caller-supplied function. setTickets replaces the whole list and redraws every
 * row. onCreateViewHolder hands the shared click function to each new holder, and onBindViewHolder
 * passes the ticket at that position to ViewHolder.bind, which writes its fields into the row's
 * views. A holder keeps the last ticket it bound, so a tap reports the ticket the row currently
 * shows.
 */
package lanlerel.momentum.app.ui.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.support.Ticket;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.functions.Function;

import java.util.List;

public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.ViewHolder> {

    /**
     * Null until setTickets is first called; getItemCount then reports zero, so no row is bound
     * before a list arrives.
     */
    private List<Ticket> tickets;
    private final Function<Ticket, Void> clickListener;

    public TicketsAdapter(final Function<Ticket, Void> clickListener) {
        this.clickListener = clickListener;
    }

    public void setTickets(final List<Ticket> tickets) {
        this.tickets = tickets;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tickets == null ? 0 : tickets.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_support, parent, false);
        return new ViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.bind(tickets.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on every bind and read by the click handler at tap time; null before the first
         * bind, when taps are ignored.
         */
        private Ticket ticket;
        @BindView(R.id.num_chat)
        TextView numChat;

        @BindView(R.id.is_new_message)
        RelativeLayout isNewMessage;

        @BindView(R.id.message_count)
        TextView messageCount;

        @BindView(R.id.name_chat)
        TextView nameChat;

        @BindView(R.id.data_time)
        TextView dataTime;


        @BindView(R.id.user_name)
        TextView userName;

        @BindView(R.id.mini_text_chat)
        TextView miniTextChat;

        @BindView(R.id.status_chat)
        TextView statusChat;

        public ViewHolder(final View v, final Function<Ticket, Void> clickListener) {
            super(v);

            ButterKnife.bind(this, v);

            // Registered once per holder, not per bind, because holders are reused for different
            // positions; the current ticket is read inside the callback.
            v.setOnClickListener(view -> {
                final Ticket ticket = this.ticket;
                if (ticket != null) {
                    try {
                        clickListener.apply(ticket);
                    } catch (Exception e) {
                        L.e(Constants.LOG_TAG, e);
                    }
                }
            });
        }

        public void bind(final Ticket ticket) {
            this.ticket = ticket;

            final Context context = itemView.getContext();

            numChat.setText(context.getString(R.string.support_ticket_id, ticket.getNum()));
            nameChat.setText(ticket.getType());
            String username=ticket.getUsername();
            // A null username falls back to the support_user_name string before being placed into
            // the last-user-name text.
            userName.setText(context.getString(R.string.support_ticket_last_user_name,
                    username == null? context.getString(R.string.support_user_name) : username));

            // A ticket with a last file id shows the fixed last_fileId_text label instead of the
            // message text.
            if(ticket.getLastFileId()!=null){
                miniTextChat.setText((context.getResources().getString(R.string.last_fileId_text)));
            }
            else{
                String lastMsg=ticket.getLastMsg();
                // The &rub marker becomes the ruble sign, e.g. "Paid 500&rub" is shown as "Paid
                // 500₽"; a null message clears the text.
                miniTextChat.setText(lastMsg!=null?lastMsg.replace("&rub","₽"): null);
            }

            // The unread count arrives as a string: "3" shows the badge with 3 and hides the
            // status, while "0" hides the badge and shows the ticket status in its place.
            if (!ticket.getCntUnread().equals("0")) {

                isNewMessage.setVisibility(View.VISIBLE);
                statusChat.setVisibility(View.GONE);
                messageCount.setText(ticket.getCntUnread());
            } else {
                isNewMessage.setVisibility(View.GONE);
                statusChat.setVisibility(View.VISIBLE);
                statusChat.setText(ticket.getStatus());
            }


            // When Utils.isCurrentData is true for lastUpd, only the time from Utils.getTime is
            // shown; otherwise the text from Utils.getData is used.
            if (Utils.isCurrentData(ticket.getLastUpd()) == true) {
                dataTime.setText(Utils.getTime(ticket.getLastUpd()));
            } else {
                dataTime.setText(Utils.getData(ticket.getLastUpd()));
            }
        }
    }

}
