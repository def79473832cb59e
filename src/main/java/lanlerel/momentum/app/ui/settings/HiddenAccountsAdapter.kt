/*
 * Lists hidden accounts in a RecyclerView, with each row showing the partner name and the
 * formatted account number. Tapping a row passes its AccountDto to the callback given in the
 * constructor. setAccounts replaces the whole list and redraws every row.
 */
package lanlerel.momentum.app.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.accounts.local.AccountDto
import lanlerel.momentum.app.utils.Utils

class HiddenAccountsAdapter(private val showAccountListener: (AccountDto) -> Unit) : RecyclerView.Adapter<HiddenAccountsAdapter.ViewHolder>() {

    private var _accounts: ArrayList<AccountDto> = ArrayList()

    fun setAccounts(accounts: List<AccountDto>) {
        // The list is kept by reference, not copied. The caller must pass an ArrayList, otherwise
        // this cast throws ClassCastException.
        _accounts = accounts as ArrayList<AccountDto>
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_hidden_accounts, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return _accounts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val account = _accounts[position]
        holder.bind(account)
        // The handler reads the position captured at bind time. The isNotEmpty check skips the
        // callback if the list has since been emptied.
        holder.itemView.setOnClickListener {
            if (_accounts.isNotEmpty()) {
                val account = _accounts[position]
                showAccountListener(account)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both TextViews are looked up with findViewById on every bind.
         */
        fun bind(account: AccountDto) {
            itemView.findViewById<TextView>(R.id.partnerNameView).text = account.pname
            itemView.findViewById<TextView>(R.id.cardNumberView).text = Utils.formatNumAcc(account.num)
        }
    }
}
