/*
 * Keeps its own list of services, redraws all rows on each update, and binds each row's title, its
 * price through rub_value and a click handler.
 */
package lanlerel.momentum.app.ui.marketplace

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.ViewMerchantServiceItemBinding
import lanlerel.momentum.app.domain.marketplace.MerchantService
import lanlerel.momentum.app.utils.Utils

/**
 * A merchant's services with their prices; a tap reports the service.
 */
class ServiceListAdapter(private val onServiceClick: (MerchantService) -> Unit) :
    RecyclerView.Adapter<ServiceListAdapter.ViewHolder>() {

    private val services = ArrayList<MerchantService>()

    /**
     * Clearing and then adding replaces the contents, so later changes to the caller's list don't
     * reach the adapter; an empty list clears all rows.
     */
    fun setServices(services: List<MerchantService>) {
        this.services.clear()
        this.services.addAll(services)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ViewMerchantServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = services.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val service = services[position]
        holder.binding.title.text = service.title
        holder.binding.price.text = holder.itemView.context.getString(R.string.rub_value, Utils.twoDigitNum(service.price))
        // The listener is set on every bind so that a recycled row reports its current service,
        // not the one it showed before.
        holder.itemView.setOnClickListener { onServiceClick(service) }
    }

    class ViewHolder(val binding: ViewMerchantServiceItemBinding) : RecyclerView.ViewHolder(binding.root)
}
