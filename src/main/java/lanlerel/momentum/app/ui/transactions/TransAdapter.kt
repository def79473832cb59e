/*
 * Feeds a RecyclerView with a transaction list in which transaction rows can be joined by a
 * loading row and a retry row. Callers assign a whole new list to transactions. The setter diffs
 * it against the held copy, replaces the copy and dispatches fine-grained change notifications.
 * getItemViewType maps each sealed item to an int constant, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills only transaction rows, passing the row
 * before so the holder can decide whether to show a day header. A tap on a transaction row sends
 * that row's transaction to onItemClickListener, and the retry button calls onRetryClickListener.
 */
package lanlerel.momentum.app.ui.transactions

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.transactions.Transaction
import lanlerel.momentum.app.ui.DividerItemDecorator
import lanlerel.momentum.app.utils.Utils

class TransAdapter(private val onItemClickListener: (Transaction) -> Unit,
    private val onRetryClickListener: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One entry per row. ProgressBarItem and RetryItem are objects with no data, so only
     * TransactionItem carries content.
     */
    sealed class TransactionsListItem {
        class TransactionItem(val transaction: Transaction) : TransactionsListItem()
        object ProgressBarItem : TransactionsListItem()
        object RetryItem : TransactionsListItem()
    }

    /**
     * Backing list read by every adapter callback; only the transactions setter changes it.
     */
    private val _transactions = mutableListOf<TransactionsListItem>()

    var transactions: List<TransactionsListItem>
        get() = _transactions
        set(value) {
            // The diff is computed before the list is cleared, because both callbacks read
            // _transactions as the old list and value as the new one.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = _transactions[oldItemPosition]
                    val newItem = value[newItemPosition]
                    return when {
                        // Rows match by id, so a transaction whose fields changed is still treated
                        // as the same row.
                        oldItem is TransactionsListItem.TransactionItem && newItem is TransactionsListItem.TransactionItem -> oldItem.transaction.id == newItem.transaction.id
                        // Two RetryItem entries fall to else, so a retry row is reported as
                        // removed and reinserted rather than kept.
                        oldItem is TransactionsListItem.ProgressBarItem && newItem is TransactionsListItem.ProgressBarItem -> true
                        else -> false
                    }
                }

                override fun getOldListSize() = _transactions.size

                override fun getNewListSize() = value.size

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    val oldItem = _transactions[oldItemPosition]
                    val newItem = value[newItemPosition]

                    return when {
                        // Compares the fields that bind displays; if only sum changes, the row is
                        // the same item with different contents, so DiffUtil reports a change
                        // rather than a move or an insert.
                        oldItem is TransactionsListItem.TransactionItem && newItem is TransactionsListItem.TransactionItem -> oldItem.transaction.creationDate == newItem.transaction.creationDate &&
                                oldItem.transaction.sum == newItem.transaction.sum &&
                                oldItem.transaction.postbalance == newItem.transaction.postbalance &&
                                oldItem.transaction.state == newItem.transaction.state &&
                                oldItem.transaction.type == newItem.transaction.type
                        oldItem is TransactionsListItem.ProgressBarItem && newItem is TransactionsListItem.ProgressBarItem -> true
                        else -> false
                    }
                }

            })
            // The list is replaced before dispatching, so getItemCount and binding already see the
            // new list when the notifications arrive.
            _transactions.clear()
            _transactions.addAll(value)
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            TRANSACTION_ITEM_VIEW_TYPE -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_list_transaction, parent, false)
                TransactionViewHolder(view, onItemClickListener)
            }
            PROGRESS_BAR_ITEM_VIEW_TYPE -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_page_progress, parent, false)
                ProgressBarViewHolder(view)
            }
            // The holder's retry callback forwards to the listener given to the adapter.
            RETRY_ITEM_VIEW_TYPE -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_page_retry, parent, false)
                RetryViewHolder(view) { onRetryClickListener() }
            }

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }


    override fun getItemCount() = _transactions.size

    /**
     * The when covers every subclass of the sealed class, so it needs no else branch.
     */
    override fun getItemViewType(position: Int) =
        when (_transactions[position]) {
            is TransactionsListItem.TransactionItem -> TRANSACTION_ITEM_VIEW_TYPE
            is TransactionsListItem.ProgressBarItem -> PROGRESS_BAR_ITEM_VIEW_TYPE
            is TransactionsListItem.RetryItem -> RETRY_ITEM_VIEW_TYPE
        }

    /**
     * Only transaction rows need data. The progress and retry layouts have no content to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The preceding row is passed so bind can compare calendar days and hide a repeated date
        // header.
        when (holder) {
            is TransactionViewHolder -> holder.bind(
                (_transactions[position] as TransactionsListItem.TransactionItem).transaction,
                if (position > 0) (_transactions[position - 1] as TransactionsListItem.TransactionItem).transaction else null
            )
        }
    }

    /**
     * Caches the row's views once, and keeps the bound transaction so the click handler set in
     * init reports the current item after the holder is recycled.
     */
    class TransactionViewHolder(
        itemView: View, clickListener: (Transaction) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Null until the first bind, so a tap before binding sends nothing to the listener.
         */
        private var transaction: Transaction? = null
        private val headerDateView: TextView = itemView.findViewById(R.id.headerDateView)
        private val descriptionTransactionsView: TextView =
            itemView.findViewById(R.id.descriptionTransactionsView)
        private val textTransactionView: TextView =
            itemView.findViewById(R.id.textTransactionView)
        private val sumTransactionView: TextView =
            itemView.findViewById(R.id.sumTransactionView)
        private val postbalanceView: TextView =
            itemView.findViewById(R.id.postbalanceView)
        private val timeTransactionView: TextView = itemView.findViewById(R.id.timeTransactionView)

        init {
            itemView.findViewById<View>(R.id.transactionInfoLayout).setOnClickListener {
                transaction?.let(clickListener)
            }
        }

        @SuppressLint("SetTextI18n")
        @Suppress("DEPRECATION")
        fun bind(transaction: Transaction, prevTransaction: Transaction?) {
            val ctx: Context = itemView.context
            // Tags the row with DividerItemDecorator.BOTTOM, a value DividerItemDecorator can read
            // from the view.
            itemView.setTag(DividerItemDecorator.BOTTOM)
            // Stored before the views are filled, so a later tap reports this transaction.
            this.transaction = transaction
            val state =
                transaction.state
            // The date header is shown only when the day differs from the previous item
            if (prevTransaction == null || !Utils.isDatesEqual(
                    transaction.creationDate,
                    prevTransaction.creationDate
                )
            ) {
                headerDateView.visibility = View.VISIBLE
                headerDateView.text =
                    Utils.formatDate(itemView.context, transaction.creationDate)
            } else {
                headerDateView.visibility = View.GONE
            }
            // Status text and its colour both come from the state, through Utils.
            descriptionTransactionsView.setText(Utils.setTextStatusTrans(
                state
            ))
            descriptionTransactionsView.setTextColor(
                ResourcesCompat.getColor(
                    ctx.resources, Utils.getTextTransColor(state), null
                )
            )
            textTransactionView.text = transaction.type
            // Amounts are formatted by Utils.twoDigitNum and placed in the rub_value string
            // resource.
            sumTransactionView.text = ctx.getString(
                R.string.rub_value,
                Utils.twoDigitNum(transaction.sum)
            )
            postbalanceView.text = ctx.getString(
                R.string.rub_value,
                Utils.twoDigitNum(transaction.postbalance)
            )
            timeTransactionView.text = Utils.formatTime(transaction.creationDate)
        }
    }

    /**
     * Shows the loading layout as inflated, with no binding.
     */
    class ProgressBarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Wires the retry button once at creation. The callback takes no item, so recycling needs no
     * rebinding.
     */
    class RetryViewHolder(itemView: View, clickListener: () -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<View>(R.id.retryButton).setOnClickListener {
                clickListener()
            }
        }
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder. They only need
     * to differ from one another.
     */
    companion object {
        private const val TRANSACTION_ITEM_VIEW_TYPE = 1
        private const val PROGRESS_BAR_ITEM_VIEW_TYPE = 2
        private const val RETRY_ITEM_VIEW_TYPE = 3
    }
}
