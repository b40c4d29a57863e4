/*
 * Handles a tap on one of a meal popup's three actions, chosen by kind: 0 copies, 1 pastes and any
 * other value clears, as the analytics labels show. Each instance is bound to one fragment and one
 * meal and is passed wherever a (View) -> Unit click handler is expected. Paste and clear do
 * nothing while the view model's hasData is true, and then the popup stays open. Copy, an
 * empty-target paste and clear end by dismissing the popup; a paste onto a meal with items leaves
 * the popup to the dialog.
 */
package app.mealplan
import app.compose3.StringFormatter
import app.notifications4.showMessageBanner
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.R

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.calorie.macros.DialogDismissAction as DismissAction
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

class MealMenuClickListener(
    private val owner: MealPlanBuilderDayFragment,
    private val meal: Meal,
    private val kind: Int,
) : (View) -> Unit {
    /**
     * The clicked view is never read; only kind and meal decide what happens.
     */
    override fun invoke(it: View) {
        when (kind) {
            0 -> {
                owner.draletoAnalyticsManager.logMealMenuAction("copy")
                Log.d("MenuAction", "Copy Meal Clicked. Meal ID: ${meal.uid}")
                // The meal's uid is compared with meal type ids below, so here it serves as the
                // meal type key.
                val mealType = meal.uid
                // Throws if the view model has no current record, so copy assumes the day's record
                // is loaded.
                val currentRecord = owner.mealPlanBuilderViewModel.currentRecordFlow.value!!
                // Takes the first meal in the current record whose type id equals uid; with no
                // match, nothing is selected and no banner shows, but the popup is still
                // dismissed.
                val sourceMeal = StringFormatter.mealsIterator(currentRecord).asSequence().find { m ->
                    m.mealTypeModel.id == mealType
                }

                // Inside this block, meal is the meal found in the record and shadows the
                // constructor's meal.
                sourceMeal?.let { meal ->
                    owner.mealPlanBuilderViewModel.selectedMeal.value = meal
                    // The banner is anchored to the fragment's root view, cast to
                    // ConstraintLayout; binding must be non-null, so this only works while the
                    // view exists.
                    val schedule = owner.binding!!.root as ConstraintLayout
                    showMessageBanner(
                        owner,
                        schedule,
                        owner.getString(R.string.re_emplea_esta_comida_en_otra_fecha),
                        iconResId = R.drawable.icon_plus,
                    )
                }
                owner.dismissPopup()
            }
            1 -> {
                if (!owner.mealPlanBuilderViewModel.hasData) {
                    Log.d("MenuAction", "Paste Meal Clicked. Meal ID: ${meal.uid}")
                    owner.draletoAnalyticsManager.logMealMenuAction("paste")
                    // A target that already has items asks whether to keep or replace them; the
                    // left and right buttons get the same meal with 0 and 1 as the mode.
                    if (meal.fetchMealItems().isNotEmpty()) {
                        val alertDialobObject = AlertDialobOject(
                            title = owner.getString(R.string.esta_comida_ya_tiene_alimentos_agregados),
                            text = "",
                            btnTextLeft = owner.getString(R.string.mantener),
                            btnTextRight = owner.getString(R.string.reemplazar),
                            description = owner.getString(R.string.mantener_reemplazar_alimentos),
                            actionButtonLeft = AddFoodToMealFragment(owner, meal, 0),
                            actionButtonRight = AddFoodToMealFragment(owner, meal, 1),
                            onDismiss = DismissAction(27),
                            isCancelable = true,
                        )


                        // The popup is not dismissed on this path.
                        showAlertDialog(owner, alertDialobObject)
                    } else {
                        if (owner.mealPlanBuilderViewModel.selectedMeal != null) {
                            // An empty target is loaded by the meal's uid with false as the second
                            // argument, without asking.
                            owner.loadMealByType(meal.uid, false)

                        }
                        owner.dismissPopup()
                    }
                }
            }
            else -> {
                // Clear uses the same hasData guard as paste; copy has no such guard.
                if (!owner.mealPlanBuilderViewModel.hasData) {
                    owner.draletoAnalyticsManager.logMealMenuAction("clear")
                    Log.d("MenuAction", "Clear Meal Clicked. Meal ID: ${meal.uid}")

                    owner.mealPlanBuilderViewModel.deleteMeal(meal)
                    owner.dismissPopup()
                }
            }
        }
    }
}
