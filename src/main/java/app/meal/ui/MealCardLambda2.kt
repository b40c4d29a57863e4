/*
 * Wraps one of two composable calls in a single Function2 class, choosing which by a switchIndex
 * that each secondary constructor fixes. The secondary constructors pack their typed arguments
 * into the shared Any? fields, and invoke casts them back in the matching order before calling
 * MealSummaryCard for index 0 or MealCardSheet for any other index with the given composer. In the
 * index 0 case the fields hold values unrelated to their names: databaseViewModel holds the Meal,
 * builderViewModel the DialogDismissCallback, analyticManager the User and dailyRecord the
 * DailyRecord.
 */
package app.meal.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer.Companion as ComposerEmpty
import app.database.coroutines.DatabaseViewModel
import app.mealplan.CalendarViewModel
import app.mealsheet.MealCardSheet
import app.menu.coroutines.UserDataViewModel
import app.paywall3.DialogDismissCallback
import app.plan.coroutines.PlanViewModel
import ui.shoppinglist.BottomSheetHolder
import app.sheet.ChartNavigator
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * Every field is cast back in invoke, so the order in which a secondary constructor fills these
 * fields must match the casts in its branch, or invoke fails with a ClassCastException.
 */
class MealCardLambda2 private constructor(
    val switchIndex: Int,
    val composeParams: Any?,
    val origin: Any?,
    val menuViewModel: Any?,
    val flag: Boolean,
    val planViewModel: Any?,
    val databaseViewModel: Any?,
    val builderViewModel: Any?,
    val analyticManager: Any?,
    val dailyRecord: Any?,
) : Function2<Composer?, Int, Unit> {

    // Constructor used by MealSummaryCard (Function2) lambda.
    constructor(
        composeParams: ComposeParams?,
        origin: String?,
        menuViewModel: String?,
        addCardClick: Meal,
        addedMealSelection: Boolean,
        planViewModel: String,
        onAddedMealSelectionChange: DialogDismissCallback?,
        onAddCardClick: User,
        otherCardPreference: DailyRecord,
        stableLambda: Int,
    ) : this(
        0, composeParams, origin, menuViewModel, addedMealSelection, planViewModel,
        addCardClick, onAddedMealSelectionChange, onAddCardClick, otherCardPreference,
    )

    // Constructor used by MealCardSheet (Function2) lambda.
    constructor(
        composeParams: BottomSheetHolder?,
        onOpenFilter: Boolean,
        menuViewModel: UserDataViewModel,
        planViewModel: PlanViewModel,
        databaseViewModel: DatabaseViewModel,
        builderViewModel: CalendarViewModel,
        analyticManager: AnalyticsLogger,
        origin: String,
        dailyRecord: ChartNavigator?,
        stableLambda: Int,
    ) : this(
        1, composeParams, origin, menuViewModel, onOpenFilter, planViewModel,
        databaseViewModel, builderViewModel, analyticManager, dailyRecord,
    )

    /**
     * The stableLambda argument of both constructors is never stored, p2 is not read, and each
     * callee receives a fixed updateChangedFlags value rather than one derived from the caller's
     * mask.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        when (switchIndex) {
            0 -> {
                val composer = p1
                // Index 0 passes nullable ComposeParams, origin and menuViewModel through as
                // nullable, and flag here carries the constructor's addedMealSelection.
                MealSummaryCard(
                    composeParams as ComposeParams?,
                    origin as String?,
                    menuViewModel as String?,
                    databaseViewModel as Meal,
                    flag,
                    planViewModel as String,
                    builderViewModel as DialogDismissCallback?,
                    analyticManager as User,
                    dailyRecord as DailyRecord,
                    composer,
                    ComposerEmpty.updateChangedFlags(1572873),
                )
            }
            else -> {
                val composer = p1
                // Any switchIndex other than 0 lands here; the sheet constructor sets 1, flag
                // carries onOpenFilter, and only composeParams and dailyRecord may be null.
                MealCardSheet(
                    composeParams as BottomSheetHolder?,
                    flag,
                    menuViewModel as UserDataViewModel,
                    planViewModel as PlanViewModel,
                    databaseViewModel as DatabaseViewModel,
                    builderViewModel as CalendarViewModel,
                    analyticManager as AnalyticsLogger,
                    origin as String,
                    dailyRecord as ChartNavigator?,
                    composer,
                    ComposerEmpty.updateChangedFlags(2396681),
                )
            }
        }
    }
}
