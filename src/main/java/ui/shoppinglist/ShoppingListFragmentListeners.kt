package ui.shoppinglist

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.ShoppingListFragment

/**
 * The purchased-toggle callback that ShoppingListSetup hands to ShoppingListAdapter2 as
 * callbackIsPurchased: the adapter calls it with the toggled ShoppingListItem (ClickActionListener
 * kind 2), which PurchasedListener's default branch (any type outside 0-9) saves and logs.
 */
val ShoppingListFragment.refreshListener: PurchasedListener
    get() = PurchasedListener(this, 10)
