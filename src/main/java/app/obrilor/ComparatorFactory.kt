package app.obrilor

import app.fasting.calc.DashboardFastingHistory
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.CountryMenuItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.referralFragment.dataclass.ReferralDays
import java.util.Date

/**
 * The orders that lists are sorted in before they are shown or saved; [kind] names the list:
 * 11 plan dates, oldest first; 12, 25, 26 a meal's items by their order; 13 referral days by day;
 * 14 the database's country menu by title; 15/17 favourites A to Z / Z to A by name; 18/16
 * favourites newest / oldest first by creation date; 19 favourites most recently planned first.
 * Null values sort first.
 */
class ComparatorFactory(private val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        11 -> compareValues(a as Date?, b as Date?)
        12, 25, 26 -> compareValues((a as MealItem).order, (b as MealItem).order)
        13 -> compareValues((a as ReferralDays).day, (b as ReferralDays).day)
        14 -> (a as CountryMenuItem).title.compareTo((b as CountryMenuItem).title, ignoreCase = true)
        15 -> favoriteName(a).compareTo(favoriteName(b), ignoreCase = true)
        17 -> favoriteName(b).compareTo(favoriteName(a), ignoreCase = true)
        16 -> compareValues((a as FavoriteMealItem).creationDate, (b as FavoriteMealItem).creationDate)
        18 -> compareValues((b as FavoriteMealItem).creationDate, (a as FavoriteMealItem).creationDate)
        19 -> compareValues(
            (b as FavoriteMealItem).lastEntryInPlannerDate,
            (a as FavoriteMealItem).lastEntryInPlannerDate
        )
        else -> throw IllegalArgumentException("No list is sorted as kind $kind")
    }

    private fun favoriteName(item: Any?): String = (item as FavoriteMealItem).mealItem.name

    companion object {
        /** A day's meals in their id order (breakfast first), as a template lists them. */
        @JvmStatic
        fun byId(): Comparator<Meal> = compareBy { it.uid }

        /** The fasting history chart's bars in time order, oldest first. */
        @JvmStatic
        fun compareDashboardListFastHistory(): Comparator<DashboardFastingHistory> = compareBy { it.startDate }
    }
}
