/*
 * Binds each Msg of the list passed to the constructor to one item_list_mini_notice row. The row
 * shows the title, the HTML text with tappable links, and the creation date as a time string.
 */
package lanlerel.momentum.app.ui.mainscreen;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.notices.Msg;
import lanlerel.momentum.app.utils.Utils;

import java.util.List;

/**
 * Адаптер для списка рекомендаций на главном экране
 */
public class NoticesMiniAdapter extends RecyclerView.Adapter<NoticesMiniAdapter.ViewHolder>
{
    /**
     * Kept by reference, not copied; later changes to the list show only after the owner notifies
     * the adapter, and a null list fails in getItemCount.
     */
    private final List<Msg> notice;

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.info_notice)
        TextView infoNotice;
        @BindView(R.id.time_notice)
        TextView timeNotice;
        @BindView(R.id.text_notice)
        TextView textNotice;
        @BindView(R.id.viewed_notice)
        ImageView imgViewedNotice;

        public ViewHolder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);

            // Without LinkMovementMethod the link spans would be drawn but would not react to
            // taps; it is set once when the holder is created.
            textNotice.setMovementMethod(LinkMovementMethod.getInstance());
            textNotice.setLinksClickable(true);
        }
    }

    public NoticesMiniAdapter(final List<Msg> notice)
    {
        this.notice = notice;
    }

    @Override
    public int getItemCount()
    {
        return notice.size();
    }

    @Override
    public NoticesMiniAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_mini_notice, parent, false); // inflate the layout file

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NoticesMiniAdapter.ViewHolder vh, final int i)
    {
        vh.infoNotice.setText(notice.get(i).getTitle());

        final CharSequence t = Utils.fromHtml(notice.get(i).getText());

        // Linkify works on a copy of the text, and the links already present in the HTML are kept.
        vh.textNotice.setText(Utils.addLinksKeepingSpans(t, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES));
        // The date is formatted by Utils.toTimeString, so the shown format depends on that helper.
        vh.timeNotice.setText(Utils.toTimeString(notice.get(i).getCreationDate()));
    }
}
