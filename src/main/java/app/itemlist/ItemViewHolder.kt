/*
 * Holds one wheel row, looking up its TextView once when the holder is built.
 */
package app.itemlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrivo.technologies.Draleto.R

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Throws at construction if the inflated layout lacks this id.
     */
    val textView: TextView = view.findViewById<TextView>(R.id.wheelViewListItemTextView)!!
}
