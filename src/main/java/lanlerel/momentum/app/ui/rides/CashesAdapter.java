/*
 * Shows a list of Cash payments in a RecyclerView. setCashes replaces the whole list and redraws
 * every row. onCreateViewHolder inflates one row layout per holder, and onBindViewHolder passes
 * the Cash at each position to ViewHolder.bind. bind writes the formatted payment date, the type,
 * a coloured state label and the ruble sum.
 */
package lanlerel.momentum.app.ui.rides;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.rides.Cash;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CashesAdapter extends RecyclerView.Adapter<CashesAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setCashes is called.
     */
    private List<Cash> cashes = new ArrayList<>();

    public void setCashes(final List<Cash> cashes) {
        // The caller's list is kept as the same reference. Changes made to it later appear only
        // after another notify call, and a null list would fail in getItemCount.
        this.cashes = cashes;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.view_cash_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(cashes.get(position));
    }

    @Override
    public int getItemCount() {
        return cashes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cash_date)
        TextView dateView;

        @BindView(R.id.cash_type)
        TextView typeView;

        @BindView(R.id.cash_state)
        TextView stateView;

        @BindView(R.id.cash_sum)
        TextView sumView;

        /**
         * Each holder has its own formatter, built with the default locale and time zone, giving
         * day.month.year followed by 24-hour hours:minutes.
         */
        private final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the context from the row view so that strings and colours come from the current
         * resources.
         */
        public void bind(final Cash cash) {
            final Context context = itemView.getContext();
            dateView.setText(dateFormat.format(cash.getPaymentDate()));
            typeView.setText(cash.getType());
            final String stateText;
            final int stateColor;
            // Only IN_PROGRESS (orange) and EXECUTED (green) get a label. Any other state is
            // logged and shown as blank text in black, so adding a state means adding a case here.
            switch (cash.getState()) {
                case IN_PROGRESS:
                    stateText = context.getString(R.string.cash_state_in_progress);
                    stateColor = R.color.colorOrange;
                    break;
                case EXECUTED:
                    stateText = context.getString(R.string.cash_state_executed);
                    stateColor = R.color.colorGreen;
                    break;
                default:
                    L.e(Constants.LOG_TAG, "Unexpected state: " + cash.getState());
                    stateText = "";
                    stateColor = R.color.colorBlack;
            }
            stateView.setText(stateText);
            stateView.setTextColor(context.getResources().getColor(stateColor));
            // The sum is first formatted by Utils.twoDigitNum, then inserted into the rub_value
            // string resource.
            sumView.setText(context.getString(R.string.rub_value, Utils.twoDigitNum(cash.getSum())));
        }
    }
}
