/*
 * Lists withdrawal accounts as cards in a RecyclerView and reports a tapped account to a
 * caller-supplied function. The adapter passes the selected-account repository and the
 * show-selected flag to every holder it creates. On each bind, the holder compares the account's
 * id with the stored selected id and shows the currentPaymentMethodView marker only on a match
 * while the flag is on. Amounts are formatted through Utils into ruble strings, and setAccounts
 * swaps the list and redraws all rows.
 */
package lanlerel.momentum.app.ui.withdraw;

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
import lanlerel.momentum.app.domain.model.AccountEntity;
import lanlerel.momentum.app.domain.withdraw.SelectedAccountIdRepository;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.functions.Function;

import java.util.List;

public class AccAdapterWithdraw extends RecyclerView.Adapter<AccAdapterWithdraw.ViewHolder> {

    private List<AccountEntity> accs;
    private final Function<AccountEntity, Void> clickListener;
    private final SelectedAccountIdRepository selectedAccountIdRepository;
    /**
     * Fixed for the adapter's lifetime; the constructor unboxes its Boolean argument, so that
     * argument must not be null.
     */
    private final boolean shouldShowSelectedAccount;

    public AccAdapterWithdraw(final SelectedAccountIdRepository selectedAccountIdRepository,
                              Boolean shouldShowSelectedAccount, final Function<AccountEntity, Void> clickListener) {
        this.clickListener = clickListener;
        this.selectedAccountIdRepository = selectedAccountIdRepository;
        this.shouldShowSelectedAccount = shouldShowSelectedAccount;
    }

    public void setAccounts(final List<AccountEntity> accounts) {
        this.accs = accounts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accs != null ? accs.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_money, parent, false);
        return new ViewHolder(selectedAccountIdRepository, shouldShowSelectedAccount, view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder moneyViewHolder, final int position) {
        moneyViewHolder.bind(accs.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The account last passed to bind; the click handler reads it at tap time, so a recycled
         * holder reports the item it currently shows, and taps before the first bind do nothing.
         */
        private AccountEntity account;

        @BindView(R.id.cardBalanceView)
        TextView cardBalanceView;

        @BindView(R.id.amountDayView)
        TextView amountDayView;

        @BindView(R.id.partnerNameView)
        TextView partnerNameView;

        @BindView(R.id.cardNumberView)
        TextView cardNumberView;

        @BindView(R.id.currentPaymentMethodView)
        TextView currentPaymentMethodView;

        private final SelectedAccountIdRepository selectedAccountIdRepository;
        private final boolean shouldShowSelectedAccount;

        public ViewHolder(final SelectedAccountIdRepository selectedAccountIdRepository,
                          final Boolean shouldShowSelectedAccount, final View v, final Function<AccountEntity, Void> clickListener) {
            super(v);

            this.selectedAccountIdRepository = selectedAccountIdRepository;
            this.shouldShowSelectedAccount = shouldShowSelectedAccount;

            ButterKnife.bind(this, v);

            // Registered once per holder; exceptions from the click function are caught so they
            // stay inside this callback.
            v.setOnClickListener(view -> {
                final AccountEntity account = this.account;
                if (account != null) {
                    try {
                        clickListener.apply(account);
                    } catch (Exception e) {
                        L.e(Constants.LOG_TAG, e);
                    }
                }
            });

        }

        public void bind(final AccountEntity account) {
            this.account = account;

            final Context context = itemView.getContext();

            // getAccountId is read on every bind, so a changed selection appears on the next
            // redraw, such as after setAccounts; getId must be non-null for the equals call. With
            // the flag off, the marker is hidden for every account.
            if (shouldShowSelectedAccount && account.getId().equals(selectedAccountIdRepository.getAccountId())) {
                currentPaymentMethodView.setVisibility(View.VISIBLE);
            } else {
                currentPaymentMethodView.setVisibility(View.GONE);
            }
            // Balance and amountDay pass through Utils.twoDigitNum before being placed into the
            // rub_value and plus_rub_value strings.
            cardBalanceView.setText(context.getString(R.string.rub_value, Utils.twoDigitNum(account.getBalance())));
            amountDayView.setText(context.getString(R.string.plus_rub_value, Utils.twoDigitNum(account.getAmountDay())));
            partnerNameView.setText(account.getPname());
            cardNumberView.setText(Utils.formatNumAcc(account.getNum()));
        }
    }

}
