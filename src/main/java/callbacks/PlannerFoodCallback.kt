package callbacks

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem

/**
 * What the planner-foods list (app.ui.planner.FoodRecyclerAdapter) tells the screen that shows it:
 * the onboarding foods step and the plan's foods sheet. The list's holders cast the adapter's
 * bottomSheet to this type.
 */
interface PlannerFoodCallback {
    fun onHeaderInfoClicked()

    /** The database language picked in the list's language spinner (its code, "" when none matched). */
    fun onDatabaseLanguageSelected(language: String)

    /** A section's "select all" changed the checked state of [items]. */
    fun onCategoryItemsChanged(items: ArrayList<PlannerFoodRecyclerItem>)

    /** One food was checked or unchecked. */
    fun onPlannerFoodClicked(item: PlannerFoodRecyclerItem)

    fun onFooterClicked()

    /** A Keto user tried to clear every fat at once. */
    fun showKetoRestriction() = showWarning(R.string.keto_fats_warning)

    /** A Keto user tried to uncheck a fat that would leave fewer than two. */
    fun showKetoFatsWarning() = showWarning(R.string.keto_fats_warning)

    /** The click would leave a section with nothing selected. */
    fun showMinimumSelectionWarning() = showWarning(R.string.planner_foods_minimum_selection)

    private fun showWarning(message: Int) {
        val context = (this as? Fragment)?.context ?: return
        Toast.makeText(context, context.getString(message), Toast.LENGTH_SHORT).show()
    }
}
