/*
 * Base adapter for wheel lists that binds Item2 entries into the text view of an ItemViewHolder.
 * With looping on, it reports Int.MAX_VALUE items and wraps each position by the list size.
 */
package app.wheel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.itemlist.Item2
import app.itemlist.ItemViewHolder

abstract class WheelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the adapter is first queried, since it is lateinit.
     */
    lateinit var items: List<Any?>
    var looping = false

    override fun getItemCount(): Int {
        return if (looping) Int.MAX_VALUE else items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        // For example, with 10 items position 23 maps to index 3. A null entry or an out-of-range
        // index leaves the holder untouched.
        val item = items.getOrNull(if (looping) position % items.size else position) ?: return
        item as Item2
        val textView = holder.textView
        textView.text = item.text
        if (item.isStart) {
            println("gravityStarttt")
            textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
        textView.textSize = item.textSize.toFloat()
    }
}
