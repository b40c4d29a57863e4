package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * A row of the database tab's create menu (DatabaseClickListener, kind 8): runs
 * [DatabaseFragmentLambda]'s case [kind] for [fragment] (27 create a food, 28 create a recipe, any
 * other the manual entry) and drops its result, as a PopupMenuItem's action returns nothing.
 */
class ActionCallback(
    private val fragment: DatabaseFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        DatabaseFragmentLambda(fragment, kind).invoke()
    }
}
