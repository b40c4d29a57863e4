package app.database.coroutines

import android.view.KeyEvent
import android.view.View
import app.notifications4.hideKeyboard
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment

/**
 * The search fields' key listener; `type` picks the owner: 0 the database screen, otherwise the
 * recipes screen. The Enter key (on its key-down) searches what is typed, as the keyboard's search
 * action does; every other key is left to the field.
 */
class FragmentKeyListener(
    private val fragment: Any,
    private val type: Int
) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false
        // The key-up of the same press is consumed too, so it does not reach the field as a new line.
        if (event?.action != KeyEvent.ACTION_DOWN) return true
        when (type) {
            0 -> {
                val databaseFragment = fragment as DatabaseFragment
                hideKeyboard(databaseFragment)
                if (databaseFragment.binding.searchField.text.toString().isNotEmpty()) {
                    databaseFragment.searchProductsInAlgolia()
                }
            }
            // An explicit submit: searchRecipes hides the keyboard itself.
            else -> (fragment as RecipesFragment).searchRecipes(true)
        }
        return true
    }
}
