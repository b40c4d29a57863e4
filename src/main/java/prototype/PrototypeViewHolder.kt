package prototype

import androidx.recyclerview.widget.RecyclerView
import fasting.FastingCallback

/**
 * Row of the search history list (MultiTypeAdapter case 3). [callback] is the host screen that
 * the row's PrototypeClickListener hands the clicked search to.
 */
class PrototypeViewHolder(val binding: BlogBinding, val callback: FastingCallback) : RecyclerView.ViewHolder(
    binding.root
)
