package app.shopping

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/*
 * ShoppingListFragment keeps its adapter as `listener` (ShoppingListSetup sets it) and tells it of
 * changes under these names.
 */

/** The fragment saved a new shopping-list range on the user: the header shows the new dates. */
fun ShoppingListAdapter2.onUserUpdated(user: User) = setUser(user)

/**
 * The raw-weight banner was closed (ShoppingClickListener saves SHOW_BANNER_RAW_WEIGHT_SHOPPING_LIST
 * = false first): redrawing the header re-reads that preference, so the banner goes away.
 */
fun ShoppingListAdapter2.dismiss() = refreshHeader()
