/*
 * Feeds notices to a RecyclerView, one row per Msg. A date header appears above a row only when
 * its creation date differs from the row before it. The list is replaced as a whole through
 * setNotices, and each bind reads the previous item to decide on the header.
 */
package lanlerel.momentum.app.ui.notices;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.notices.Msg;
import lanlerel.momentum.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NoticesAdapter extends RecyclerView.Adapter<NoticesAdapter.ViewHolder> {
    /**
     * Starts empty so that getItemCount works before the first setNotices.
     */
    private List<Msg> notices = new ArrayList<>();

    /**
     * Keeps the given list as it is and redraws every row. It must not be null, because
     * getItemCount calls size on it.
     */
    public void setNotices(final List<Msg> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_notice, parent, false));
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Position 0 has no predecessor, so it always gets a header. For example, with dates A, A,
        // B, where Utils.isDatesEqual treats the two A's as equal, headers show at rows 0 and 2.
        Msg prevNotice = null;
        if (position > 0) {
            prevNotice = notices.get(position-1);
        }
        holder.bind(notices.get(position), prevNotice);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerDateView) TextView headerDateView;
        @BindView(R.id.noticeTimeView) TextView noticeTimeView;
        @BindView(R.id.noticeTextView) TextView noticeTextView;
        @BindView(R.id.noticeInfoView) TextView noticeInfoView;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            // LinkMovementMethod makes taps on the links added in bind open them.
            noticeTextView.setMovementMethod(LinkMovementMethod.getInstance());
            noticeTextView.setLinksClickable(true);
        }

        public void bind(Msg notice, Msg prevNotice) {
            if (prevNotice == null || !Utils.isDatesEqual(notice.getCreationDate(), prevNotice.getCreationDate())) {
                headerDateView.setVisibility(View.VISIBLE);
                headerDateView.setText(Utils.formatDate(itemView.getContext(), notice.getCreationDate()));
            } else {
                // Holders are recycled, so one that showed a header for an earlier row would
                // otherwise keep it.
                headerDateView.setVisibility(View.GONE);
            }
            noticeInfoView.setText(notice.getTitle());
            // Linkify adds links for raw URLs, e-mail addresses and phone numbers in the HTML
            // text, and the anchors from the HTML are kept. LinkMovementMethod, set in the
            // constructor, makes them clickable.
            noticeTextView.setText(Utils.addLinksKeepingSpans(Utils.fromHtml(notice.getText()), Linkify.ALL));
            noticeTimeView.setText(Utils.toTimeString(notice.getCreationDate()));
        }
    }
}
