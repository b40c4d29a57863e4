package app.shopping

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryTitleBinding
import app.uihelpers.UpdateDescriptionBinding

/**
 * A category title row of the shopping list (category_title): ShoppingListAdapter2 shows its
 * divider only under a product row, reading the adapter's items.
 */
class CategoryViewHolder(
    val adapter: ShoppingListAdapter2,
    val binding: CategoryTitleBinding
) : RecyclerView.ViewHolder(binding.root)

/**
 * A product row of the shopping list (update_description_uihelpers): name, description, icon and
 * the purchased checkbox, whose click (ClickActionListener kind 2) flips the item's purchased flag.
 * ShoppingListAdapter2 and ClickActionListener name it ShoppingListAdapter.
 */
class ShoppingRowViewHolder(
    val adapter: ShoppingListAdapter2,
    val binding: UpdateDescriptionBinding
) : RecyclerView.ViewHolder(binding.root)

/** The header holder's adapter, under the name ShoppingListAdapter2's header branch reads. */
val ShoppingItemViewHolder.adapter: ShoppingListAdapter2
    get() = frag
