package vision.detector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import components.LoadingItem
import java.util.Date
import sh.calvin.reorderable.ReorderableCollectionItemScope
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import provider.EntryProviderLambda

/**
 * Helpers that the screens and loaders call through this name; only the ones a caller uses are
 * written.
 */
object BottomSheetFactory {

    /**
     * The first lookup of UserFoodLoader (guess): the stored user's selected planner foods from the
     * local table ([MealRepository.getPlannerFoods] without ids); an error or an empty list makes
     * the loader fall back to the foods of the user's database language.
     */
    fun fetchFoods(repository: MealRepository): Response<List<PlannerFood>> = repository.getPlannerFoods(null)

    /**
     * Writes a migrated meal item over its stored row on the day [date] of its meal
     * ([MealRepository.saveMealItem], kept on the device), as FoodNutrientsMigrationUseCase calls it
     * before it refreshes that day. Guess: [isEditing] (null there) selects nothing, and the day
     * goes to the server through the refresh that follows, not from here.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun updateMealItem(repository: MealRepository, food: MealItem, isEditing: Boolean?, date: Date): Result<Boolean> =
        repository.saveMealItem(food, date, shouldUploadRemotely = false)

    /**
     * The drag handle of a reorderable list row ([ReorderableCollectionItemScope.draggableHandle]):
     * dragging starts only when [enabled], [onDragStarted] and [onDragStopped] frame the drag.
     */
    fun dragHandle(
        scope: ReorderableCollectionItemScope,
        enabled: Boolean,
        onDragStarted: (Offset) -> Any?,
        onDragStopped: () -> Any?,
    ): Modifier = with(scope) {
        Modifier.draggableHandle(
            enabled = enabled,
            onDragStarted = { offset -> onDragStarted(offset) },
            onDragStopped = { onDragStopped() },
        )
    }

    /**
     * Logs [eventName] through [analytics], as the calorie cycling jobs report their enable and
     * disable events once the history is refreshed. Guess: [session] adds nothing to the event.
     */
    @Suppress("UNUSED_PARAMETER")
    fun trackEvent(session: DailyRecordRepository2, analytics: AnalyticsLogger, eventName: String) =
        analytics.logEvent(eventName)

    /**
     * Every vegetable planner food (the ids of [PlannerFood.vegetablesID]) from the local table
     * ([MealRepository.getPlannerFoods]), as MealPlanBuilder.validateVegetableSelections fills a
     * meal selection that holds only vegetables with the whole list.
     */
    fun fetchFullVegetables(repository: MealRepository): Response<List<PlannerFood>> =
        repository.getPlannerFoods(PlannerFood.vegetablesID)

    /**
     * The loading row of a lazy list ([LoadingItem], as app.list's `loading` item shows it) in the
     * compiled call form ItemLambda's last mode uses, with its [composer] and [changed] flags.
     */
    fun show(composer: Composer, changed: Int) {
        (@Composable { LoadingItem() } as (Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * Guess: the bottom row of the coach's group members list (app.coach.ItemRenderer's last kind), the
     * same loading row as [show], in the compiled call form with its [composer] and [changed] flags.
     */
    fun render(composer: Composer, changed: Int) = show(composer, changed)

    /** [dragHandle] under the name ReorderableWidgetItem calls it by (the progress widgets' handle, off for "addMore"). */
    fun draggableHandle(
        scope: ReorderableCollectionItemScope,
        enabled: Boolean,
        onDragStarted: (Offset) -> Any?,
        onDragStopped: () -> Any?,
    ): Modifier = dragHandle(scope, enabled, onDragStarted, onDragStopped)

    /**
     * The entry provider built from [scope] once its routes are registered ([EntryProviderLambda]), as the
     * group flow's route table (app.social.screens.SharedTransitionScreen, kind 26) builds it.
     */
    operator fun invoke(scope: EntryProviderScope<NavKey>, kind: Int): EntryProviderLambda = EntryProviderLambda(scope, kind)
}
