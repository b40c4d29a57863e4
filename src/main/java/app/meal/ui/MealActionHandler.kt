/*
 * Packs three composable call sites into one Function2 object that Compose can invoke with a
 * Composer and a changed mask. Each constructor fills the same nine fields and fixes kind to 0, 1
 * or 2. invoke switches on kind and casts the fields back to the argument types of
 * MealComposables.MealSummary, MealActionViews.MealActions or ProgressCards.MealCard. A field's
 * meaning therefore depends on kind, and each cast in invoke must match the constructor that
 * filled that field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui

import android.content.Context
import app.actions.MealActionViews
import app.cards.ProgressCards
import app.chart2.ChartEntryLegacy
import app.compose3.ChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.material3.ColorScheme
import app.planner.NutritionTotals
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.Unit
import androidx.compose.runtime.updateChangedFlags

class MealActionHandler : Function2<Any?, Any?, Any?> {
    /**
     * Only the constructors set this, so it is always 0, 1 or 2.
     */
    val kind: Int
    /**
     * This is a shared slot: it holds a Context for kind 0, a NutritionTotals for kind 1 and a
     * Modifier for kind 2. The label, handler, extra and user slots are reused across kinds in the
     * same way.
     */
    val context: Any?
    val meal: Any?
    val enabled: Boolean
    val label: Any?
    val handler: Any?
    val extra: Any?
    val user: Any?
    val expanded: Boolean

    constructor(context: Context, meal: Meal, enabled: Boolean, label: String, handler: ColorScheme?, extra: ComposeParams?, user: User, expanded: Boolean, flags: Int) {
        kind = 0
        this.context = context
        this.meal = meal
        this.enabled = enabled
        this.label = label
        this.handler = handler
        this.extra = extra
        this.user = user
        this.expanded = expanded
    }

    /**
     * Kind 1 stores two NutritionTotals, one in context and one in label, and passes them to
     * MealActions in that order, so swapping them swaps the arguments.
     */
    constructor(user: User, meal: Meal, context: NutritionTotals, label: NutritionTotals, enabled: Boolean, expanded: Boolean, handler: Function2<*, *, *>, extra: Function0<*>, flags: Int) {
        kind = 1
        this.user = user
        this.meal = meal
        this.context = context
        this.label = label
        this.enabled = enabled
        this.expanded = expanded
        this.handler = handler
        this.extra = extra
    }

    /**
     * Kind 2 keeps its callback in the user slot, and invoke casts it back to a Function1.
     */
    constructor(context: Modifier, meal: ChartEntryLegacy, label: String, enabled: Boolean, expanded: Boolean, handler: ProgressTrackerViewModel, extra: ProgressTrackerExtraUiState, user: Function1<*, Unit>, flags: Int) {
        kind = 2
        this.context = context
        this.meal = meal
        this.label = label
        this.enabled = enabled
        this.expanded = expanded
        this.handler = handler
        this.extra = extra
        this.user = user
    }

    override fun invoke(composer: Any?, changed: Any?): Any {
        return when (kind) {
            0 -> {
                // The changed argument is only checked to be an Int; each branch passes a fixed
                // value through updateChangedFlags in its place.
                changed as Int
                MealComposables.MealSummary(context as Context, (meal as Meal), enabled, (label as String), 
                    handler as ColorScheme?, extra as ComposeParams?, user as User, expanded, composer as Composer, updateChangedFlags(262153))
                Unit
            }
            1 -> {
                changed as Int
                MealActionViews.MealActions(user as User, meal as Meal, context as NutritionTotals, label as NutritionTotals, 
                    enabled, expanded, handler as Function2<*, *, *>, extra as Function0<*>, composer as Composer, updateChangedFlags(1))
                Unit
            }
            else ->{
                changed as Int
                ProgressCards.MealCard(context as Modifier, meal as ChartEntryLegacy, (label as String), enabled, expanded, handler as ProgressTrackerViewModel, extra as ProgressTrackerExtraUiState, user as Function1<*, Unit>, composer as Composer, updateChangedFlags(262209))
                Unit
            }
        }
    }
}
