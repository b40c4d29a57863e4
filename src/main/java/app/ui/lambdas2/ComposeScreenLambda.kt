/*
 * Restarts one of several screen composables with the arguments captured at construction. Each
 * constructor stores up to four values, two booleans and an int, and invoke casts the values back
 * per variant and calls the matching composable. Typed constructors fix the variant and mirror the
 * target composable's parameter order, while the variant-taking ones serve several composables
 * that share one layout. The int field modifierFlags plays two roles: for most variants it is
 * OR-ed with 1 into the changed bits, and for the text field, the bar chart and the settings
 * section it is passed as an ordinary int argument. All fields are read-only, so repeated invoke
 * calls see the same values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas2

import android.content.Context
import app.flow.ButtonCompose
import app.ui.callbacks2.ButtonStyle
import app.calories.ui.CalorieComposables
import charts.WeekBarChart
import app.ui.composables.CoachViewModelAction
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import app.ui.callbacks3.ExerciseSettingsScreen
import app.ui.callbacks3.LifeStyle
import app.segmented.GoalLevel
import app.segmented.LevelSelector
import app.chat.items.GoalInsight
import interaction.ButtonState
import listeners.MealItemListener
import app.meal.ui.MealComposables
import modal.ModalParams
import app.support.CallbackDispatch
import app.paywall4.PaywallActions
import app.paywall4.PaywallComposables2
import app.lambdas.ConstantProvider
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composer
import textfield.TextFieldCompose
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition callback that calls one of several composables, chosen by [variant],
 * again with the captured arguments.
 */
class ComposeScreenLambda : Function2<Composer, Int, Unit> {
    /**
     * Selects invoke's branch. It is fixed at 0 to 4 or 8 by the typed constructors and supplied
     * by the caller otherwise; 8 and any unmatched value other than 16 fall to the else branch.
     */
    @JvmField val variant: Int
    @JvmField val flag1: Boolean
    @JvmField val flag2: Boolean
    /**
     * In the branches that OR it with 1, modifierFlags 6 yields updateChangedFlags(7) and 7 stays
     * 7, so the lowest bit is always set there.
     */
    @JvmField val modifierFlags: Int
    /**
     * Slot types differ per variant and hold together only through the constructor and branch
     * pairing; a mismatched type throws a ClassCastException in invoke.
     */
    @JvmField val value1: Any?
    @JvmField val value2: Any?
    @JvmField val value3: Any?
    @JvmField val value4: Any?

    constructor(
        value1: MealItem?,
        value2: Context?,
        value3: MealItemListener?,
        value4: ComposeParams?,
        flag1: Boolean,
        flag2: Boolean,
        modifierFlags: Int
    ) {
        // Branch 2 reads value1 as a non-null MealItem and value2 as a non-null Context, so these
        // nullable parameters must be non-null for invoke to succeed.
        this.variant = 2
        this.value1 = value1
        this.value2 = value2
        this.value3 = value3
        this.value4 = value4
        this.flag1 = flag1
        this.flag2 = flag2
        this.modifierFlags = modifierFlags
    }

    /**
     * Fits branches 5, 6 and 7, whose composables all take a string, two values, both flags and a
     * fourth value in this order. For 5, value2 is a callback and value3 a ConstantProvider; for
     * 7, value2 is a PaywallUIState and value3 PaywallActions.
     */
    constructor(
        value1: String?,
        value2: Any?,
        value3: Any?,
        flag1: Boolean,
        flag2: Boolean,
        value4: Any?,
        modifierFlags: Int,
        variant: Int
    ) {
        this.variant = variant
        this.value1 = value1
        this.value2 = value2
        this.value3 = value3
        this.flag1 = flag1
        this.flag2 = flag2
        this.value4 = value4
        this.modifierFlags = modifierFlags
    }

    constructor(
        value1: List<*>?,
        value2: List<*>?,
        modifierFlags: Int,
        flag1: Boolean,
        flag2: Boolean,
        value3: CallbackDispatch?,
        value4: Function1<Any?, Unit>?,
        changed: Int
    ) {
        // value1 and value2 are the two plan lists for WeekBarChart, and modifierFlags sits third
        // because the chart takes it as its third argument.
        this.variant = 4
        this.value1 = value1
        this.value2 = value2
        this.modifierFlags = modifierFlags
        this.flag1 = flag1
        this.flag2 = flag2
        this.value3 = value3
        this.value4 = value4
    }

    constructor(
        value1: Modifier?,
        value2: LifeStyle?,
        flag1: Boolean,
        flag2: Boolean,
        value3: Function1<Any?, Unit>?,
        value4: Function0<Unit>?,
        modifierFlags: Int
    ) {
        // Mirrors LifestyleOptions: modifier, LifeStyle, both flags, selection callback, then
        // dismiss callback.
        this.variant = 3
        this.value1 = value1
        this.value2 = value2
        this.flag1 = flag1
        this.flag2 = flag2
        this.value3 = value3
        this.value4 = value4
        this.modifierFlags = modifierFlags
    }

    constructor(
        value1: Modifier?,
        flag1: Boolean,
        flag2: Boolean,
        value2: ButtonStyle?,
        value3: ButtonState?,
        value4: ModalParams?,
        modifierFlags: Int
    ) {
        // Mirrors ButtonBody, which takes the two flags right after the modifier.
        this.variant = 1
        this.value1 = value1
        this.flag1 = flag1
        this.flag2 = flag2
        this.value2 = value2
        this.value3 = value3
        this.value4 = value4
        this.modifierFlags = modifierFlags
    }

    constructor(
        flag1: Boolean,
        modifierFlags: Int,
        flag2: Boolean,
        value1: GoalLevel?,
        value2: Function1<Any?, Unit>?,
        value3: Function0<Unit>?,
        value4: GoalInsight?,
        changed: Int
    ) {
        // Variant 8 has no branch of its own and reaches the else branch, which calls
        // drawSettingsSection with flag1, modifierFlags and flag2 as its first three arguments,
        // the order this constructor takes.
        this.variant = 8
        this.flag1 = flag1
        this.modifierFlags = modifierFlags
        this.flag2 = flag2
        this.value1 = value1
        this.value2 = value2
        this.value3 = value3
        this.value4 = value4
    }

    constructor(
        flag1: Boolean,
        flag2: Boolean,
        value1: String?,
        modifierFlags: Int,
        value2: CoachViewModelAction?,
        value3: ColorScheme?,
        value4: CoachViewModelAction?,
        changed: Int
    ) {
        // Here modifierFlags becomes the int argument of EditableTextField rather than changed
        // bits, while branch 0 passes a fixed 1 to updateChangedFlags.
        this.variant = 0
        this.flag1 = flag1
        this.flag2 = flag2
        this.value1 = value1
        this.modifierFlags = modifierFlags
        this.value2 = value2
        this.value3 = value3
        this.value4 = value4
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // A non-null cast, so a null or non-String value1 throws before the text field is
                // composed.
                val text = value1 as String
                val primaryAction = value2 as CoachViewModelAction?
                val colorScheme = value3 as ColorScheme?
                val secondaryAction = value4 as CoachViewModelAction?
                TextFieldCompose.EditableTextField(
                    flag1,
                    flag2,
                    text,
                    modifierFlags,
                    primaryAction,
                    colorScheme,
                    secondaryAction,
                    composer,
                    updateChangedFlags(1)
                )
            }
            1 -> {
                val modifierStyle = value2 as ButtonStyle?
                val buttonState = value3 as ButtonState?
                val modalParams = value4 as ModalParams?
                ButtonCompose.ButtonBody(
                    value1 as Modifier?,
                    flag1,
                    flag2,
                    modifierStyle,
                    buttonState,
                    modalParams,
                    composer,
                    updateChangedFlags(modifierFlags or 1)
                )
            }
            2 -> {
                // The MealItem and Context casts are non-null and throw on null, while the
                // listener and params may be null.
                val mealItem = value1 as MealItem
                val context = value2 as Context
                val mealItemListener = value3 as MealItemListener?
                val composeParams = value4 as ComposeParams?
                MealComposables.MealItemCard(
                    mealItem,
                    context,
                    mealItemListener,
                    composeParams,
                    flag1,
                    flag2,
                    composer,
                    updateChangedFlags(modifierFlags or 1)
                )
            }
            3 -> {
                val onLifestyleSelected = value3 as Function1<Any?, Unit>?
                val onDismiss = value4 as Function0<Unit>?
                ExerciseSettingsScreen.LifestyleOptions(
                    value1 as Modifier?,
                    value2 as LifeStyle?,
                    flag1,
                    flag2,
                    onLifestyleSelected,
                    onDismiss,
                    composer,
                    updateChangedFlags(modifierFlags or 1)
                )
            }
            4 -> {
                // Both plan lists and the pager callback must be non-null. modifierFlags goes to
                // the chart as an ordinary argument, and the changed bits come from a fixed
                // constant instead.
                val startPlans = value1 as List<*>
                val targetPlans = value2 as List<*>
                val callbackDispatch = value3 as CallbackDispatch?
                val onAnimatePager = value4 as Function1<Any?, Unit>
                WeekBarChart(
                    startPlans,
                    targetPlans,
                    modifierFlags,
                    flag1,
                    flag2,
                    callbackDispatch,
                    onAnimatePager,
                    composer,
                    updateChangedFlags(android.R.style.TextAppearance_Widget)
                )
            }
            5 -> {
                // The callback in value2 must be non-null here, unlike branch 6, where value2 is
                // cast as nullable; branch 6 in turn requires a non-null ConstantProvider in
                // value3.
                val text = value1 as String?
                val onShowExerciseLevelSettings = value2 as Function0<Unit>
                val constantProvider = value3 as ConstantProvider?
                val bringIntoViewRequester = value4 as BringIntoViewRequester?
                CalorieComposables.PlanStatusSection(
                    text,
                    onShowExerciseLevelSettings,
                    constantProvider,
                    flag1,
                    flag2,
                    bringIntoViewRequester,
                    composer,
                    updateChangedFlags(modifierFlags or 1)
                )
            }
            6 -> {
                val text = value1 as String?
                val onInfoClick = value3 as ConstantProvider
                val bringIntoViewRequester = value4 as BringIntoViewRequester?
                CalorieComposables.MacroSummarySection(
                    text,
                    value2 as Function0<Unit>?,
                    onInfoClick,
                    flag1,
                    flag2,
                    bringIntoViewRequester,
                    composer,
                    updateChangedFlags(modifierFlags or 1)
                )
            }
            7 -> {
                // PaywallActions is cast non-null, so value3 must be set; the UI state and the
                // click callback may be null.
                val paywallUIState = value2 as PaywallUIState?
                val paywallActions = value3 as PaywallActions
                val onClick = value4 as Function1<Any?, Unit>?
                PaywallComposables2.PlanCard(
                    value1 as String?,
                    paywallUIState,
                    paywallActions,
                    flag1,
                    flag2,
                    onClick,
                    composer,
                    updateChangedFlags(modifierFlags or 1)
                )
            }
            // The level selector (LevelSelector.drawLevelSelector) again, as its own restart scope.
            16 -> LevelSelector.drawLevelSelector(value1 as Context, value2 as GoalLevel, composer, updateChangedFlags(modifierFlags or 1))
            else -> {
                // Reached by variant 8 and by any value not matched above. The changed bits come
                // from a fixed constant, and modifierFlags is passed as the second argument.
                val onClick = value2 as Function1<Any?, Unit>?
                val onLongClick = value3 as Function0<Unit>?
                val goalInsight = value4 as GoalInsight?
                LevelSelector.drawSettingsSection(
                    flag1,
                    modifierFlags,
                    flag2,
                    value1 as GoalLevel?,
                    onClick,
                    onLongClick,
                    goalInsight,
                    composer,
                    updateChangedFlags(196663)
                )
            }
        }
    }

    /**
     * The restart scope of the level selector (LevelSelector.drawLevelSelector, [variant] 16): the
     * context in value1, the selected level in value2 and the selector's changed bits in modifierFlags.
     */
    constructor(context: Context, level: GoalLevel, changed: Int, variant: Int) {
        // value3, value4 and both flags are cleared because branch 16 reads only value1, value2
        // and modifierFlags.
        this.variant = variant
        this.value1 = context
        this.value2 = level
        this.value3 = null
        this.value4 = null
        this.flag1 = false
        this.flag2 = false
        this.modifierFlags = changed
    }
}
