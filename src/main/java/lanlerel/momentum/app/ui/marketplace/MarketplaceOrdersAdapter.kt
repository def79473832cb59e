/*
 * Shows marketplace orders in a RecyclerView, one item per order, with a date header above the
 * first order of each calendar day. Each ViewHolder picks its drawing code by the order's concrete
 * type through a visitor. Car wash orders are drawn at once. Refueling orders are drawn from a
 * loader whose loading flag and order info are combined, and they are reloaded when the refresh
 * repository reports the order's id. Loaded order instances go into each holder's subject, which
 * the adapter relays through its own subject to marketplaceOrderUpdates() subscribers.
 */
package lanlerel.momentum.app.ui.marketplace

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.marketplace.MarketplaceOrder
import lanlerel.momentum.app.domain.marketplace.MarketplaceOrderUpdatesRepository
import lanlerel.momentum.app.domain.marketplace.OrderVisitor
import lanlerel.momentum.app.domain.marketplace.car_wash.CarWashOrderInfo
import lanlerel.momentum.app.domain.marketplace.car_wash.CarWashOrderStatus
import lanlerel.momentum.app.domain.marketplace.gas_station.RefreshRefuelingOrderInfoRepository
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfo
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfoLoader
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfoRepository
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.toMessage

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

class MarketplaceOrdersAdapter(
  private val refuelingOrderInfoRepository: RefuelingOrderInfoRepository,
  private val refreshRefuelingOrderInfoRepository: RefreshRefuelingOrderInfoRepository,
  private val clickListener: (MarketplaceOrder) -> Unit
) : RecyclerView.Adapter<MarketplaceOrdersAdapter.ViewHolder>(),
    MarketplaceOrderUpdatesRepository {
  /**
   * The adapter's own copy of the orders; onBindViewHolder also reads the previous neighbour from
   * it by position.
   */
  private val orders: MutableList<MarketplaceOrder> = ArrayList()
  /**
   * One subject fed by every ViewHolder this adapter creates, so subscribers see updates from all
   * holders.
   */
  private val updatedOrderSubject: PublishSubject<MarketplaceOrder> = PublishSubject.create()
  private val orderUpdateListener: (MarketplaceOrder) -> Unit = { updatedOrderSubject.onNext(it) }

  /**
   * Copies the given elements instead of keeping the caller's list, and redraws every item because
   * no diff is computed.
   */
  fun setOrders(orders: List<MarketplaceOrder>) {
    this.orders.clear()
    this.orders.addAll(orders)
    notifyDataSetChanged()
  }

  override fun marketplaceOrderUpdates(): Observable<MarketplaceOrder> {
    return updatedOrderSubject
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val itemView = LayoutInflater.from(parent.context)
        .inflate(R.layout.view_marketplace_order_item, parent, false)
    val viewHolder = ViewHolder(
        itemView,
        refuelingOrderInfoRepository,
        refreshRefuelingOrderInfoRepository,
        clickListener
    )
    // The relay is subscribed once per created holder, not on each bind, so rebinding a recycled
    // holder does not add another relay.
    viewHolder.marketplaceOrderUpdates()
        .doOnNext(orderUpdateListener)
        .subscribe()
    return viewHolder
  }

  override fun getItemCount(): Int = orders.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val order = orders[position]
    // For position 0 this looks up index -1 and gets null, so the first item always shows its date
    // header.
    val prevOrder = orders.elementAtOrNull(position - 1)
    holder.bind(order, prevOrder)
  }

  /**
   * Only the refueling loader is cleared here; the holder's Rx subscriptions stay until its next
   * bind clears them.
   */
  override fun onViewDetachedFromWindow(holder: ViewHolder) {
    holder.onDetached()
  }

  class ViewHolder(
    itemView: View,
    refuelingOrderInfoRepository: RefuelingOrderInfoRepository,
    refreshRefuelingOrderInfoRepository: RefreshRefuelingOrderInfoRepository,
    private val clickListener: (MarketplaceOrder) -> Unit
  ) : RecyclerView.ViewHolder(itemView), MarketplaceOrderUpdatesRepository {
    private val orderUpdatesSubject: PublishSubject<MarketplaceOrder> = PublishSubject.create()
    /**
     * Holds the subscriptions made by the current bind; clearing them on rebind stops a recycled
     * holder from reacting to its previous order.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    private val iconView: ImageView = itemView.findViewById(R.id.iconView)
    private val merchantNameView: TextView = itemView.findViewById(R.id.merchantNameView)
    private val headerDateView: TextView = itemView.findViewById(R.id.headerDateView)
    private val timeView: TextView = itemView.findViewById(R.id.timeView)
    private val statusView: TextView = itemView.findViewById(R.id.statusView)
    private val sumView: TextView = itemView.findViewById(R.id.sumView)
    private val progressBar: View = itemView.findViewById(R.id.progressBar)

    private val visitor =
      AdapterOrderVisitor(refuelingOrderInfoRepository, refreshRefuelingOrderInfoRepository)
    /**
     * The order a click reports; for refueling orders it is replaced by each loaded instance.
     */
    private var order: MarketplaceOrder? = null
    private var refuelingOrderInfoLoader: RefuelingOrderInfoLoader? = null

    init {
      // The order is read at click time, so a click before any bind does nothing.
      itemView.findViewById<View>(R.id.orderInfoLayout)
          .setOnClickListener { order?.let(clickListener) }
    }

    fun bind(order: MarketplaceOrder, prevOrder: MarketplaceOrder?) {
      // Must run before the visitor adds new subscriptions, or streams from the previous order
      // would keep writing into these views.
      subscriptions.clear()
      this.order = order
      // The date header is shown only for the first order of each day
      val isSameDate = prevOrder != null && Utils.isDatesEqual(order.creationTime, prevOrder.creationTime)
      if (isSameDate) {
        headerDateView.visibility = View.GONE
      } else {
        headerDateView.visibility = View.VISIBLE
        headerDateView.text = Utils.formatDate(itemView.context, order.creationTime)
      }

      // Calls back into one of the AdapterOrderVisitor.visit overloads below, depending on the
      // order's type.
      order.accept(visitor)
    }

    fun onDetached() {
      refuelingOrderInfoLoader?.onCleared()
    }

    override fun marketplaceOrderUpdates(): Observable<MarketplaceOrder> {
      return orderUpdatesSubject
    }

    inner class AdapterOrderVisitor(
      private val refuelingOrderInfoRepository: RefuelingOrderInfoRepository,
      private val refreshRefuelingOrderInfoRepository: RefreshRefuelingOrderInfoRepository
    ) : OrderVisitor {
      override fun visit(order: RefuelingOrderInfo) {
        // Clears the loader left from an earlier bind before this holder takes a new one.
        refuelingOrderInfoLoader?.onCleared()
        val refuelingOrderInfoLoader =
          RefuelingOrderInfoLoader(order, refuelingOrderInfoRepository)
        this@ViewHolder.refuelingOrderInfoLoader = refuelingOrderInfoLoader

        val res = itemView.resources
        iconView.setImageDrawable(
            VectorDrawableCompat.create(
                res,
                R.drawable.ic_gas_station,
                null
            )
        )

        // combineLatest emits only after both the loading flag and the order info have emitted
        // once, then again on each change of either.
        subscriptions.add(
            Observable.combineLatest(
                refuelingOrderInfoLoader.isLoading(),
                refuelingOrderInfoLoader.orderInfoObservable,
                BiFunction<Boolean, RefuelingOrderInfo, Unit> { isLoading, loadedOrder ->
                  // Forward a newly loaded order instance to the update stream
                  if (this@ViewHolder.order !== loadedOrder) {
                    orderUpdatesSubject.onNext(loadedOrder)
                  }
                  // Set after the identity check, so the next emission is compared with this
                  // instance.
                  this@ViewHolder.order = loadedOrder
                  progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                  merchantNameView.text = loadedOrder.gasStationName
                  timeView.text = Utils.formatTime(loadedOrder.creationTime)
                  statusView.setTextColor(Utils.getOrderStatusTextColor(loadedOrder, res))
                  statusView.text = loadedOrder.status.toMessage(res)
                  // finalCost wins over initialCost. For example, finalCost null and initialCost
                  // 500 shows 500. If both are null, the exception thrown inside the combiner
                  // reaches the error handler, which only hides the progress bar.
                  sumView.text = res.getString(
                      R.string.rub_value,
                      Utils.twoDigitNum(loadedOrder.finalCost ?: loadedOrder.initialCost
                      ?: throw IllegalArgumentException("No sum found"))
                  )
                }
            ).subscribe({ }, { progressBar.visibility = View.GONE })
        )
        // Reload the order when it is reported as updated
        subscriptions.add(
            refreshRefuelingOrderInfoRepository.refuelingOrderInfoUpdatedEvent().subscribe {
              // Matches against the id of the order this bind visited; other ids are ignored.
              if (it == order.id) {
                refuelingOrderInfoLoader.loadOrderInfo()
              }
            }
        )
      }

      override fun visit(order: CarWashOrderInfo) {
        // Car wash orders have no loader, so this hides any progress bar left visible by an
        // earlier refueling bind of this holder.
        progressBar.visibility = View.GONE
        val res = itemView.resources
        iconView.setImageDrawable(
            VectorDrawableCompat.create(
                res,
                R.drawable.ic_carwash,
                null
            )
        )
        merchantNameView.text = order.name
        timeView.text = Utils.formatTime(order.creationTime)
        statusView.setTextColor(Utils.getOrderStatusTextColor(order, res))
        // As an expression, this when must cover every CarWashOrderStatus value, so a new status
        // needs a branch here.
        statusView.text = when (order.status) {
          CarWashOrderStatus.CREATED -> res.getString(R.string.carwash_order_status_created)
          CarWashOrderStatus.COMPLETED -> res.getString(R.string.carwash_order_status_completed)
          CarWashOrderStatus.CANCELLED -> res.getString(R.string.carwash_order_status_cancelled)
        }
        sumView.text = res.getString(R.string.rub_value, Utils.twoDigitNum(order.cost))
      }
    }
  }
}
