package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import meal.MealTagDatabase

/**
 * A meal entry of the database tab's meal-tag filter menu (DatabaseFragmentCallbacks cases 10 and
 * 12): choosing it saves [meal] as the filter and refilters [items], as the clear path of those
 * cases saves null and refilters. Kind 0 is the created-foods list (case 12, whose clear path
 * saves with true), any other kind the favourites list (case 10).
 */
class TitleRow(
    private val fragment: DatabaseFragment,
    private val meal: MealTagDatabase,
    private val items: ArrayList<Any>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.saveMealTagFilter(kind == 0, meal)
        fragment.applySortAndFilter(null, items, true, false)
    }
}
