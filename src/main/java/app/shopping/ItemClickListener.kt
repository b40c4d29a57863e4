package app.shopping

/**
 * What the shopping list rows (ShoppingListAdapter2, ShoppingItemViewHolder) are given to report
 * clicks to: ShoppingListFragment. The rows' click handlers (ShoppingClickListener) cast it back to
 * the fragment and call the fragment itself, so the type declares nothing of its own.
 */
interface ItemClickListener
