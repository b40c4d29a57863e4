/*
 * A RecyclerView adapter that shows each string in items as one text row. A row is inflated from a
 * layout resource, and its text view is found and wrapped in an ItemTextListBinding for the
 * holder. Binding then writes the string at that position into the row. Callers fill items
 * directly.
 */
package app.ui.textlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTextListBinding
import androidx.viewbinding.ViewBindings

class TextListAdapter(val context: Context) : RecyclerView.Adapter<TextListViewHolder>() {

    val items = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextListViewHolder {
        val layoutInflater = LayoutInflater.from(context)

        val itemView = layoutInflater.inflate(2131624463, parent, false)
        // The inflated layout must contain this child view. If it is missing, the code fails at
        // once and names the resource instead of binding a null.
        val textView = ViewBindings.findChildViewById(itemView, 2131431674) as TextView?
        if (textView == null) {
            val resourceName = itemView.resources.getResourceName(2131431674)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding = ItemTextListBinding(10, itemView as ConstraintLayout, textView)
        return TextListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TextListViewHolder, position: Int) {
        // The position must be below items.size, which getItemCount reports.
        val item = items[position]
        (holder.binding.contentView as TextView).text = item
    }
}
