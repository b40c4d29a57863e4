/*
 * RecyclerView holder on a ShoppingListHeaderBinding root, keeping the adapter and item listener
 * for click handlers.
 */
package app.shopping

import androidx.recyclerview.widget.RecyclerView
import ui2.ShoppingListHeaderBinding as ItemBinding

class ShoppingItemViewHolder(
    val frag: ShoppingListAdapter2,
    val binding: ItemBinding,
    val itemListener: ItemClickListener
) : RecyclerView.ViewHolder(
    binding.root
)
