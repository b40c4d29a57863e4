/*
 * Gives the fragment's recycler view a vertical linear layout and a new shopping list adapter
 * built from the fragment's items, view models, listener and preferences, then hides the
 * placeholder. The fragment also keeps the adapter as its listener, so calls made through that
 * field reach the same adapter the list shows.
 */
package ui.shoppinglist

import androidx.recyclerview.widget.LinearLayoutManager
import app.notifications4.setVisibleOrGone
import app.shopping.ShoppingListAdapter2 as ShoppingListAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.ShoppingListFragment

class ShoppingListSetup(
    private val fragment: ShoppingListFragment,
    private val includeChecked: Boolean
) {

    fun run() {
        val layoutManager = LinearLayoutManager(fragment.context)
       // binding and mUserViewModel are force-unwrapped, so run throws unless the view binding
       // exists and the user view model is set.
       fragment.binding!!.recyclerView.layoutManager = layoutManager

        // Build and assign the adapter
        val adapter = ShoppingListAdapter(
           fragment.requireContext(),
           fragment.listItems,
           fragment.mUserViewModel!!,
           fragment.refreshListener,
           fragment,
           fragment,
            fragment.sharedPreferences,
            fragment.sharedViewModel,
            includeChecked
        )
       fragment.listener = adapter
       fragment.binding!!.recyclerView.adapter = adapter
       // Fixed size tells RecyclerView that changes to its items do not change the view's own
       // size.
       fragment.binding!!.recyclerView.setHasFixedSize(true)

        // Hide the placeholder view once the list is set up
        setVisibleOrGone(fragment.binding!!.placeholderView, false)

    }
}
