/*
 * Shows saved withdrawal methods in a RecyclerView, one row per card with a name label, the card's
 * pun text, and delete and edit buttons. The two callbacks are given to the adapter once and
 * passed to each holder when it is created. Each holder remembers the card it last bound, so a
 * click reports the card currently shown in that row, even after the holder is recycled.
 */
package lanlerel.momentum.app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.withdraw.Card;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.ViewHolder> {
    private final Function<Card, Void> cardDeleteClickListener;
    private final Function<Card, Void> cardEditClickListener;
    private List<Card> cards = new ArrayList<>();

    public CardsAdapter(final Function<Card, Void> onCardDeleteClickListener,
                        final Function<Card, Void> onCardEditClickListener) {
        this.cardDeleteClickListener = onCardDeleteClickListener;
        this.cardEditClickListener = onCardEditClickListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row; the list must
     * not be null, since getItemCount reads its size.
     */
    public void setCards(final List<Card> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        return cards.size();
    }

    @Override public CardsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_output_method, parent, false);
        return new CardsAdapter.ViewHolder(view, cardDeleteClickListener, cardEditClickListener);
    }

    @Override public void onBindViewHolder(final CardsAdapter.ViewHolder viewHolder, final int position) {
        Card card = cards.get(position);
        viewHolder.bind(card);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardNameView) TextView nameCard;
        @BindView(R.id.num_card) TextView numCard;
        @BindView(R.id.deleteCardButton) View btnCardDelete;
        @BindView(R.id.editCardButton) View editCardButton;

        private Card card;

        public ViewHolder(
                final View itemView,
                final Function<Card, Void> cardDeleteClickListener,
                final Function<Card, Void> cardEditClickListener
        ) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder; the card is read at click time, and clicks before the first
            // bind are ignored because card is still null.
            btnCardDelete.setOnClickListener(view -> {
                if (card != null) {
                    // Function.apply declares Exception, so a failing callback is logged and the
                    // click otherwise has no effect.
                    try {
                        cardDeleteClickListener.apply(card);
                    } catch (Exception ignored) {
                        L.e(Constants.LOG_TAG, ignored);
                    }
                }
            });

            editCardButton.setOnClickListener(view -> {
                if (card != null) {
                    try {
                        cardEditClickListener.apply(card);
                    } catch (Exception ignored) {
                        L.e(Constants.LOG_TAG, ignored);
                    }
                }
            });
        }

        public void bind(Card card) {
            this.card = card;

            // Appends a colon to the derived name, so a derived name X is shown as "X:".
            this.nameCard.setText(Utils.determineCardName(card) + ":");
            this.numCard.setText(card.getPun());
        }
    }
}
