package app.shopping

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The shopping list's title row (layout_title_shopping_list): static text, nothing to bind. */
class ShoppingListTitleViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The shopping list's empty state (item_empty_meal_list): static, nothing to bind. */
class ShoppingListEmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The spacer at the end of the shopping list (item_space_rv): nothing to bind. */
class ShoppingListSpaceViewHolder(view: View) : RecyclerView.ViewHolder(view)
