package app.exercise.search

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The exercise search sheet's recent queries: a tap puts the query back in the search field, a long
 * press removes it ([SearchMenuCallback] mode 1, given the row's position).
 */
class ExerciseSearchHistoryAdapter(
    val items: ArrayList<String>,
    private val onQuerySelected: (String) -> Unit,
    private val onDelete: (Any?) -> Unit,
) : RecyclerView.Adapter<ExerciseSearchHistoryAdapter.QueryHolder>() {

    class QueryHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = QueryHolder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: QueryHolder, position: Int) {
        holder.text.text = items[position]
        holder.text.setOnClickListener { onQuerySelected(items[holder.bindingAdapterPosition]) }
        holder.text.setOnLongClickListener {
            onDelete(holder.bindingAdapterPosition)
            true
        }
    }
}
