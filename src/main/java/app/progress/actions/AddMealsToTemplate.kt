/*
 * Runs as a no-argument callable that adds the selected meals to the selected dates through
 * SharePlanViewModel and logs one analytics event per run. The action type picks the insert mode:
 * 0 replaces what is already on those dates, and any other value keeps it. The template variant
 * picks the call: a "day" variant uses unshareMeals with the day-plan event, while any other
 * variant, or a null template, uses shareMeals with the meal-plan event. Each date is converted
 * with toRecordDate before it is passed along with the selected meal list.
 */
package app.progress.actions

import app.taldaria.SharePlanViewModel
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import dailyrecord.templates.InsertMode
import java.util.Date
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Añade las comidas seleccionadas a las fechas elegidas, conservando o reemplazando
 * los planes que ya existen en esas fechas.
 */
class AddMealsToTemplate(
    private val shareAsTemplateViewModel: SharePlanViewModel,
    private val analyticsManager: AnalyticsLogger,
    private val selectedDates: List<Date>,
    private val mealsSelected: SnapshotStateList<Int>,
    // 0 reemplaza los planes existentes; cualquier otro valor los conserva
    private val actionType: Int,

    ) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                // A null template or variant is not equal to "day", so that case takes the
                // shareMeals path in the else branch.
                if(shareAsTemplateViewModel.dailyRecordTemplate.value?.variant == "day") {
                    // numDays counts distinct dates, so for dates [d1, d1, d2] it logs 2, while
                    // the mapped list below still passes all three entries.
                    analyticsManager.logSharePlanDayAddPlan(
                        alertType = "addAndReplace",
                        numDays = selectedDates.distinct().size,
                        alert = true
                    )
                    shareAsTemplateViewModel.unshareMeals(
                        selectedDates.map { it.toRecordDate() },
                        mealsSelected,
                        insertMode = InsertMode.INSERT_REPLACE
                    )
                }else {

                    shareAsTemplateViewModel.shareMeals(
                        selectedDates.map { it.toRecordDate() },
                        mealsSelected,
                        insertMode = InsertMode.INSERT_REPLACE
                    )

                    // In this branch the event is logged after shareMeals. In the other three
                    // branches, logging comes before the view model call.
                    analyticsManager.logSharePlanMealAddPlan(
                        alertType = "addAndReplace",
                        numDays = selectedDates.distinct().size,
                        alert = true
                    )
                }

            }

            else -> {
                // This uses the same variant test as the replace branch, now paired with
                // INSERT_ONLY so existing plans on those dates are kept.
                if(shareAsTemplateViewModel.dailyRecordTemplate.value?.variant == "day") {
                    analyticsManager.logSharePlanDayAddPlan(
                        alertType = "addAndKeep",
                        numDays = selectedDates.distinct().size,
                        alert = true
                    )
                    // Keep existing plans and add new ones
                    shareAsTemplateViewModel.unshareMeals(
                        selectedDates.map { it.toRecordDate() },
                        mealsSelected,
                        insertMode = InsertMode.INSERT_ONLY // Insert without replacing
                    )
                }else {
                    analyticsManager.logSharePlanMealAddPlan(
                        alertType = "addAndKeep",
                        numDays = selectedDates.distinct().size,
                        alert = true
                    )
                    shareAsTemplateViewModel.shareMeals(
                        selectedDates.map { it.toRecordDate() },
                        mealsSelected,
                        insertMode = InsertMode.INSERT_ONLY // Insert without replacing
                    )
                }

            }
        }
    }
}
