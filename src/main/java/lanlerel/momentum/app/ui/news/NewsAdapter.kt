/*
 * Drives a paged news list whose rows are news items, a loading spinner or a retry button.
 * NewsListItem models these three row kinds. Assigning news diffs the new list against the current
 * one with DiffUtil and applies only the changes. A news row shows its week header only when its
 * week differs from the row above. A tap on the retry button goes to the constructor's callback.
 */
package lanlerel.momentum.app.ui.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.news.News
import lanlerel.momentum.app.utils.kotlin.hide
import lanlerel.momentum.app.utils.kotlin.show

class NewsAdapter(private val onRetryClickListener: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Because the class is sealed, the when in getItemViewType covers every kind of row without an
     * else branch.
     */
    sealed class NewsListItem {
        object ProgressBarItem : NewsListItem()
        class NewsItem(val news: News) : NewsListItem()
        object RetryItem : NewsListItem()
    }

    private val _news = ArrayList<NewsListItem>()

    var news: List<NewsListItem>
        get() = _news
        set(value) {
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int =
                    _news.size

                override fun getNewListSize(): Int =
                    value.size

                // Two news items are the same row when their ids match, and any two progress items
                // match each other. Retry items never match, even each other, so swapping one
                // retry row for another counts as a removal plus an insertion.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = _news[oldItemPosition]
                    val newItem = value[newItemPosition]
                    return if (oldItem is NewsListItem.NewsItem && newItem is NewsListItem.NewsItem) {
                        oldItem.news.id == newItem.news.id
                    } else oldItem is NewsListItem.ProgressBarItem && newItem is NewsListItem.ProgressBarItem
                }

                // News equality decides whether a row is redrawn. A news item that keeps its id
                // but changes its contents is rebound in place.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = _news[oldItemPosition]
                    val newItem = value[newItemPosition]
                    return if (oldItem is NewsListItem.NewsItem && newItem is NewsListItem.NewsItem) {
                        oldItem.news == newItem.news
                    } else oldItem is NewsListItem.ProgressBarItem && newItem is NewsListItem.ProgressBarItem
                }
            })
            // The list is replaced only after the diff is calculated, because the callback reads
            // the old _news. It is replaced before the diff is dispatched, because the updates can
            // trigger binds that read _news.
            _news.clear()
            _news.addAll(value)
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            NEWS_ITEM_VIEW_TYPE -> NewsViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_list_news, parent, false)
            )
            PROGRESS_BAR_ITEM_VIEW_TYPE -> ProgressBarViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_page_progress, parent, false)
            )
            RETRY_ITEM_VIEW_TYPE -> RetryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_page_retry, parent, false)
            ) { onRetryClickListener.invoke() }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val listItem = _news[position]
        return when (listItem) {
            is NewsListItem.NewsItem -> NEWS_ITEM_VIEW_TYPE
            is NewsListItem.ProgressBarItem -> PROGRESS_BAR_ITEM_VIEW_TYPE
            is NewsListItem.RetryItem -> RETRY_ITEM_VIEW_TYPE
        }
    }

    override fun getItemCount(): Int =
        _news.size

    /**
     * Only news rows take data. Progress and retry rows show fixed layouts and need no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsViewHolder -> {
                val newsListItem = (_news[position] as NewsListItem.NewsItem)
                val news = newsListItem.news
                // The row above is cast to NewsItem, so a progress or retry row must never come
                // before a news row.
                val prevNews = if (position > 0) (_news[position - 1] as NewsListItem.NewsItem).news else null
                holder.bind(news, prevNews)
            }
        }
    }
    class ProgressBarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RetryViewHolder(itemView: View, clickListener: () -> Unit) : RecyclerView.ViewHolder(itemView) {
        init {
            // The retry layout must contain a view with the id retryButton.
            itemView.findViewById<View>(R.id.retryButton).setOnClickListener { clickListener.invoke() }
        }
    }

    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val headerDateView = itemView.findViewById<TextView>(R.id.dateView)
        private val title: TextView = itemView.findViewById(R.id.title_news)
        private val text: TextView = itemView.findViewById(R.id.text_news)
        private var news: News? = null

        /**
         * Example: rows whose weeks are A, A, B show a header on rows 0 and 2 and hide it on row
         * 1.
         */
        fun bind(news: News, prevNews: News?) {
            this.news = news
            // The week header is shown only when it differs from the previous item's week
            if (prevNews == null || prevNews.dataWeek != news.dataWeek) {
                // The header must be shown again here because a recycled view may have had it
                // hidden.
                headerDateView.show()
                headerDateView.text = news.dataWeek
            } else {
                headerDateView.hide()
            }
            title.text = news.title
            text.text = news.text
        }

    }

    companion object {
        /**
         * The three view type ids must stay distinct, because onCreateViewHolder chooses the
         * holder by this value alone.
         */
        private const val NEWS_ITEM_VIEW_TYPE = 1
        private const val PROGRESS_BAR_ITEM_VIEW_TYPE = 2
        private const val RETRY_ITEM_VIEW_TYPE = 3
    }
}
