/*
 * Captures up to five arguments as untyped slots plus two integers and a kind code, then on invoke
 * casts the slots back and calls the one composable that kind selects. The two secondary
 * constructors fix kind to 0 and 3 and map their typed parameters onto the shared slots. Kinds 1,
 * 2 and 4 or higher come only from the primary constructor. If a slot holds the wrong type for the
 * chosen branch, the cast throws ClassCastException when invoke runs, not at construction.
 */
package animation

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MetricPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import app.database.coroutines.DatabaseViewModel
import app.mealplan4.DiscountUseCase
import belderia.BelderiaViewModel
import app.calorie.macros.RecipeDetailScreenKt
import app.paywall4.PaywallComposables
import app.recipe.RecipeDescriptionViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.internal.ComposableLambda
import androidx.fragment.app.Fragment
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.Arrangement
import animation.MonthWeights as MealPopupHelper
import animation.ProgressPhotoUiState as GroupViewModel

/**
 * Slot names are reused by every kind, so state, model, preferences, callback and content mean
 * different things in each branch of invoke.
 */
class ContentLambda(
    private val state: Any?,
    private val model: Any?,
    private val preferences: Any?,
    private val callback: Any?,
    private val content: Any?,
    private val flags: Int,
    private val changed: Int,
    private val kind: Int
) {

    /**
     * Takes flags first but stores it in the flags slot, so the parameter order here differs from
     * the primary constructor. Fixes kind to 0 for the month header.
     */
    constructor(
        flags: Int,
        state: MealPopupHelper,
        model: GroupViewModel,
        preferences: MetricPreferences,
        callback: Function1<*, *>,
        content: Function2<*, *, *>,
        changed: Int
    ) : this(state, model, preferences, callback, content, flags, changed, 0)

    /**
     * Fixes kind to 3. The arrangements go into the model and preferences slots, and flags is
     * passed through to the call.
     */
    constructor(
        state: Modifier,
        model: Arrangement.Horizontal,
        preferences: Arrangement.Vertical,
        flags: Int,
        callback: s0.Y_2,
        content: ComposableLambda,
        changed: Int
    ) : this(state, model, preferences, callback, content, flags, changed, 3)

    // kind selects which composable is invoked with the captured arguments
    @Composable
    operator fun invoke() {
        // Branch order matters only for dispatch: any kind outside 0 to 3, for example 7, falls to
        // the paywall header branch.
        when (kind) {
            // Only kind 0 puts flags first in the call; kinds 3 and else pass it after the other
            // arguments.
            0 -> ProgressScreensKt.MonthHeader(
                flags,
                state as MealPopupHelper,
                model as GroupViewModel,
                preferences as MetricPreferences,
                callback as Function1<*, *>,
                content as Function2<*, *, *>
            )

            // All three middle slots must hold Strings here, including callback.
            1 -> RecipeDetailScreenKt.HighlightedText(
                state as Modifier,
                model as String,
                preferences as String,
                callback as String,
                content as TextStyle
            )

            // Here flags is not passed, and only the five object slots are used.
            2 -> RecipeDetailScreenKt.RecipeDetailContentOrDefault(
                state as Fragment,
                model as RecipeDescriptionViewModel,
                preferences as User,
                callback as DatabaseViewModel,
                content as BelderiaViewModel
            )

            // Arguments go to s0.S_2.a in the same order the second secondary constructor received
            // them.
            3 -> s0.S_2.a(
                state as Modifier,
                model as Arrangement.Horizontal,
                preferences as Arrangement.Vertical,
                flags,
                callback as s0.Y_2,
                content as ComposableLambda
            )

            else -> PaywallComposables.showPaywallHeader(
                state as PaywallUIState,
                model as DiscountUseCase,
                preferences as PagerState,
                callback as List<*>,
                content as User,
                flags
            )
        }
    }
}
