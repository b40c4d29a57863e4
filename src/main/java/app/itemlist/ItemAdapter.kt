/*
 * Wheel adapter whose rows show Item2 entries, each inflated from view_wheel_text_item and held in
 * an ItemViewHolder.
 */
package app.itemlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.wheel.WheelAdapter
import com.dalrivo.technologies.Draleto.R

class ItemAdapter : WheelAdapter() {
    /**
     * Throws ClassCastException if the stored element is not an Item2.
     */
    operator fun get(index: Int): Item2 = items[index] as Item2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is not
        // used.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_wheel_text_item, parent, false)
        return ItemViewHolder(view)
    }
}
