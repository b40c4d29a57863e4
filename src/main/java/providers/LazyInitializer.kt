package providers

import app.shopping.ShoppingListAdapter2

/**
 * The shopping list's lazily read unit flag (ShoppingListAdapter2, kind 25): whether the adapter's
 * user weighs and measures in imperial units, as each item's description is written in them.
 */
class LazyInitializer(private val adapter: ShoppingListAdapter2, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = adapter.shownUser.isImperialMassVolume()
}
