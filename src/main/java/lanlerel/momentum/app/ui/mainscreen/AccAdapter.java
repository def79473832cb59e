/*
 * Shows a list of AccountEntity items as cards that can be swiped but not dragged, built on
 * GestureAdapter. setAccounts replaces the data and redraws the whole list. onCreateViewHolder
 * inflates item_card_money and gives every ViewHolder the same click callback. onBindViewHolder
 * passes the entity at the given position to ViewHolder.bind, which keeps it so a tap reports the
 * account the row currently shows.
 */
package lanlerel.momentum.app.ui.mainscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thesurix.gesturerecycler.GestureAdapter;
import com.thesurix.gesturerecycler.GestureViewHolder;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.model.AccountEntity;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.functions.Function;

import java.util.List;

public class AccAdapter extends GestureAdapter<AccountEntity, GestureViewHolder<AccountEntity>>
{

    /**
     * Called with the tapped account and its return value ignored; as an RxJava Function, apply
     * may throw a checked Exception, which the click handler catches.
     */
    private final Function<AccountEntity, Void> onItemClickListener;

    public AccAdapter(final Function<AccountEntity, Void> onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    public void setAccounts(final List<AccountEntity> accounts)
    {
        // Redraws every row; no per-item change events are sent, so no item animations run.
        setData(accounts);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_money, parent, false);
        return new ViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(GestureViewHolder<AccountEntity> holder, int position)
    {
        holder.bind(getData().get(position));
    }

    public static class ViewHolder extends GestureViewHolder<AccountEntity>
    {
        @BindView(R.id.cardBalanceView) TextView cardBalanceView;
        @BindView(R.id.amountDayView) TextView amountDayView;
        @BindView(R.id.partnerNameView) TextView partnerNameView;
        @BindView(R.id.cardNumberView) TextView cardNumberView;
        @BindView(R.id.cardMoneySeparator)
        View cardMoneySeparator;
        @BindView(R.id.currentPaymentMethodView) TextView currentPaymentMethodView;
        @BindView(R.id.foregroundView)
        ViewGroup foregroundView;
        @BindView(R.id.backgroundView)
        ViewGroup backgroundView;

        /**
         * Account from the latest bind; it stays null until the first bind, and taps before that
         * are ignored.
         */
        private AccountEntity account;

        public ViewHolder(final View itemView, final Function<AccountEntity, Void> onItemClickListener)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Set once per holder but reads account at tap time, so a recycled holder reports the
            // row it shows now.
            itemView.setOnClickListener(v ->
            {
                if (account == null)
                {
                    return;
                }

                try
                {
                    onItemClickListener.apply(account);
                }
                catch (Exception e)
                {
                    // Exceptions from the callback go to L.e with Constants.LOG_TAG and are not
                    // rethrown.
                    L.e(Constants.LOG_TAG, e);
                }
            });
        }

        public void bind(final AccountEntity account)
        {
            Context context = itemView.getContext();

            this.account = account;

            // Both views are hidden on every bind, so a recycled row never shows them.
            cardMoneySeparator.setVisibility(View.GONE);
            currentPaymentMethodView.setVisibility(View.GONE);

            // Отображение итого баланса на главном экране
            cardBalanceView.setText(context.getString(R.string.rub_value, Utils.twoDigitNum(account.getBalance())));
            // Only amounts strictly above zero get plus_rub_value in green. For example, 150.5 is
            // shown green with the plus format, while 0 or -20 use rub_value in black.
            if(account.getAmountDay() > 0d) {
                amountDayView.setText(context.getString(R.string.plus_rub_value, Utils.twoDigitNum(account.getAmountDay())));
                amountDayView.setTextColor(context.getResources().getColor(R.color.colorGreen));
            }
            else {
                amountDayView.setText(context.getString(R.string.rub_value, Utils.twoDigitNum(account.getAmountDay())));
                amountDayView.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }
            partnerNameView.setText(account.getPname());
            cardNumberView.setText(Utils.formatNumAcc(account.getNum()));
        }

        /**
         * GestureAdapter moves the foreground view over the background view while swiping; canDrag
         * false and canSwipe true allow swiping only.
         */
        @Override
        public View getBackgroundView() {
            return backgroundView;
        }

        @Override
        public View getForegroundView() {
            return foregroundView;
        }

        @Override
        public boolean canDrag() {
            return false;
        }

        @Override
        public boolean canSwipe() {
            return true;
        }
    }
}
