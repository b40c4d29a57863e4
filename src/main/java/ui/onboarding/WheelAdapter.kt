/*
 * Base adapter for the wheel pickers. It holds the rows, reports a near-endless count in circular
 * mode and binds each holder's label according to the type its WheelViewHolder constructor chose.
 * Setting items redraws the whole list, and WheelView reads circular and items to map between
 * virtual positions and real indices.
 */
package ui.onboarding

import androidx.recyclerview.widget.RecyclerView

abstract class WheelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var circular: Boolean = false
    var items: List<Any> = listOf()
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }

    /** Replaces the rows at once (the callers' form of the items setter). */
    @JvmName("replaceItems")
    fun setItems(newItems: List<Any>) { items = newItems }

    /** Label of the WheelItem at a real index, or null when there is none. */
    fun getItemString(index: Int): String? = (items.getOrNull(index) as? WheelItem)?.label

    override fun getItemCount(): Int {
        // Int.MAX_VALUE lets the wheel scroll almost endlessly; an empty list keeps the count at
        // zero, so no bind ever takes a remainder by zero.
        if (circular && items.isNotEmpty()) return Int.MAX_VALUE

        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as WheelViewHolder

        val items = items
        val item = if (circular) {
            // Folds the virtual position onto a real index; for example, position 1073741823 with
            // 12 rows binds row 3.
            items.getOrNull(position % items.size)
        } else {
            items.getOrNull(position)
        } ?: return
        // Type 0 needs Item rows from a SheetWheelAdapter, type 1 needs GeneralWheelItem rows from
        // a GeneralWheelAdapter, and any other type needs GeneralWheelItem rows from a
        // LabelWheelAdapter; a mismatch throws ClassCastException.
        when(holder.type) {
            0 -> {
                item as Item
                with(holder.textView) {
                    text = item.text
                    println("POSITTIION" + " " + position)
                    val owner = holder.owner as SheetWheelAdapter
                    post(fun() {
                        // Re-layout only while the holder is still bound to this adapter
                        if (holder.bindingAdapter === owner) requestLayout()
                    })
                }
            }
            1 -> {
                item as GeneralWheelItem
                with(holder.textView) {
                    text = item.text
                    textSize = 20f
                    println("textViewSize ${textSize}")
                    val owner = holder.owner as GeneralWheelAdapter
                    post(fun() {
                        if (holder.bindingAdapter === owner) requestLayout()
                    })
                }
            }
            else -> {
                item as GeneralWheelItem
                with(holder.textView) {
                    text = item.text
                    textSize = 20f
                    println("textViewSize ${textSize}")
                    val owner = holder.owner as LabelWheelAdapter
                    post(fun() {
                        if (holder.bindingAdapter === owner) requestLayout()
                    })
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val holder = holder as WheelViewHolder
        super.onViewRecycled(holder)
        println("onviewrecycler ${holder.adapterPosition}")
    }
}
