package history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import search.SearchInputListener

/**
 * The recipes search's past queries. A tap on a row searches that query again; the row's button only
 * puts it in the search field. A swipe removes a row: the screen removes it from [historyItems] and
 * from the stored history at the same index.
 */
class SearchHistoryAdapter(
    val context: Context,
    val listener: SearchInputListener
) : RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder>() {

    /** The queries shown, newest first as the stored history keeps them. */
    val historyItems = ArrayList<String>()

    class HistoryViewHolder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows [items] in place of the current rows. */
    fun replaceItems(items: List<String>) {
        historyItems.clear()
        historyItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HistoryViewHolder(ItemSearchHistoryBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = historyItems.size

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val query = historyItems[position]
        holder.binding.queryText.text = query
        holder.binding.root.setOnClickListener { listener.onSearchSubmitted(query) }
        holder.binding.fillQueryButton.setOnClickListener { listener.onSearchTextSet(query) }
    }
}
