/*
 * Stores a kind code, a flags value and up to four arguments. When called with a Composer, it
 * dispatches on kind to one of twenty composable functions and casts each slot to that function's
 * parameter type. The typed secondary constructors each fix kind and place their parameters into
 * the arg0–arg3 slots, sometimes out of order, so each branch reads back the matching slot. Most
 * branches pass updateChangedFlags(flags or 1), which forces bit 0 of the changed mask to be set.
 * A few branches instead pass flags as an ordinary argument together with a fixed mask. The
 * suppressions let the file refer to Compose runtime declarations that app code normally cannot
 * see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui3.AppComposablesKt
import app.ui.layout.ReadyCheck
import app.flow.SpacingTokens
import app.follow.ui.ProfileScreenKt
import app.paywall4.FreeTrialActionsLambda
import app.meal.DialogResult
import app.meal.Language
import app.meal.ui2.DiaryScreenKt
import app.meal.ui.NutritionComposables
import app.mealplan4.DiscountUseCase
import app.navigation.NavigationHelper
import app.notes.ui.NoteTagComposablesKt
import app.paywall4.AttributionOptionsKt
import app.paywall.PaywallComposables
import app.paywall.ProductSectionConfig
import app.plan.ui.ProgressComposables
import app.jalvazo.MelbeTroUIState
import app.theme.ThemeColors
import app.ui.util.ComposeHelpers
import app.uihelpers.ScreenHelpers
import app.coroutines.UiHelpers
import app.viewfinder.ViewFinder
import app.widgets.StringResources
import app.window.DialogOptions
import app.window.PopupOptions
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.ReportedAtributionSealed
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import java.io.Serializable
import java.util.Date
import app.coroutines.ListSection
import app.coroutines.ImageMessageInput

// Restart lambda: re-invokes the composable selected by kind with the captured arguments.
class ComposableLambdaWrapper(
    val flags: Int,
    val kind: Int,
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Sets kind 11. The ignored Int is dropped, and the four strings keep their order.
     */
    constructor(arg0: String, flags: Int, ignored: Int, arg1: String, arg2: String, arg3: String) :
        this(flags, 11, arg0, arg1, arg2, arg3)

    /**
     * Sets kind 15. The actions lambda is declared second but goes into arg2, and branch 15 reads
     * it back from there.
     */
    constructor(arg0: String?, arg2: FreeTrialActionsLambda, arg1: List<*>, arg3: ProductSectionConfig?, flags: Int) :
        this(flags, 15, arg0, arg1, arg2, arg3)

    /**
     * Sets kind 8, for ReactivatePremiumBanner.
     */
    constructor(arg0: Date, arg1: Language, modifier: Modifier, arg2: Function0<*>, arg3: Function0<*>, flags: Int) :
        this(flags, 8, arg0, arg1, arg2, arg3)

    /**
     * Sets kind 3. The callback comes first here and is stored in arg2, which branch 3 passes
     * first again.
     */
    constructor(arg2: Function0<*>, arg0: Modifier, arg1: DialogOptions, arg3: ComposableLambda, flags: Int) :
        this(flags, 3, arg0, arg1, arg2, arg3)

    /**
     * Sets kind 7. Branch 7 passes flags as a plain argument and uses the fixed mask 4145.
     */
    constructor(arg0: Modifier, flags: Int, arg1: String, arg3: Date, arg2: Function0<*>, ignored: Int) :
        this(flags, 7, arg0, arg1, arg2, arg3)

    /**
     * Sets kind 2. Branch 2 passes flags as a plain argument and uses mask 1.
     */
    constructor(arg0: Modifier, flags: Int, arg1: Function1<*, *>, arg2: Function0<*>, arg3: Function0<*>, ignored: Int) :
        this(flags, 2, arg0, arg1, arg2, arg3)

    /**
     * The caller picks kind here. The slots are only loosely typed, so a value that does not fit
     * the chosen branch shows up only as a ClassCastException when the lambda runs.
     */
    constructor(arg0: Modifier?, arg1: Serializable?, arg3: Any?, arg2: Function0<*>?, flags: Int, kind: Int) :
        this(flags, kind, arg0, arg1, arg2, arg3)

    /**
     * Sets kind 4, for ReadyCheckRow.
     */
    constructor(arg0: PopupOptions, arg1: ComposableLambda, arg2: ReadyCheck, arg3: ComposableLambda, flags: Int) :
        this(flags, 4, arg0, arg1, arg2, arg3)

    /**
     * Sets kind 14, for ListSection.
     */
    constructor(arg0: LazyListState, arg1: ArrayList<*>, arg2: String, arg3: Function1<*, *>, flags: Int) :
        this(flags, 14, arg0, arg1, arg2, arg3)

    /**
     * p2 is never read. The changed mask always comes from the flags captured at construction.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (kind) {
            0 -> ViewFinder.ViewFinderContent(
                arg0 as Modifier,
                arg1 as List<*>,
                arg2 as () -> Unit,
                arg3 as () -> Unit,
                composer,
                updateChangedFlags(flags or 1)
            )

            // The String callback is stored in arg3 and passed before arg2.
            1 -> {
                ComposeHelpers.MessageInputBar(
                    arg0 as Modifier,
                    arg1 as String,
                    arg3 as (String) -> Unit,
                    arg2 as () -> Unit,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }

            // Here flags is an ordinary argument of iconButtonRow, not part of the mask.
            2 -> AppComposablesKt.iconButtonRow(
                arg0 as Modifier,
                flags,
                arg1 as (Any?) -> Unit,
                arg2 as () -> Unit,
                arg3 as () -> Unit,
                composer,
                updateChangedFlags(1)
            )

            3 -> SpacingTokens.DialogContent(
                arg2 as () -> Unit,
                arg0 as Modifier,
                arg1 as DialogOptions,
                arg3 as ComposableLambda,
                composer,
                updateChangedFlags(flags or 1)
            )

            4 -> StringResources.ReadyCheckRow(
                arg0 as PopupOptions,
                arg1 as ComposableLambda,
                arg2 as ReadyCheck,
                arg3 as ComposableLambda,
                composer,
                updateChangedFlags(flags or 1)
            )

            5 -> NavigationHelper.showPaywall(
                arg0 as DialogResult,
                arg1 as PaywallUIState?,
                arg2 as DiscountUseCase,
                arg3 as User?,
                composer,
                updateChangedFlags(flags or 1)
            )

            6 -> NutritionComposables.DailyRecordNutrients(
                arg0 as Modifier,
                arg1 as DailyRecord,
                arg3 as User,
                arg2 as () -> Unit,
                composer,
                updateChangedFlags(flags or 1)
            )

            // Uses a constant mask and passes flags as the second argument.
            7 -> DiaryScreenKt.WeekdayHeader(
                arg0 as Modifier,
                flags,
                arg1 as String,
                arg3 as Date,
                arg2 as () -> Unit,
                composer,
                updateChangedFlags(4145)
            )

            8 -> ScreenHelpers.ReactivatePremiumBanner(
                arg0 as Date,
                arg1 as Language,
                arg2 as () -> Unit,
                arg3 as () -> Unit,
                composer,
                updateChangedFlags(flags or 1)
            )

            9 -> ProfileScreenKt.ProfileStatItem(
                arg0 as Modifier?,
                arg1 as String,
                arg3 as String?,
                arg2 as (() -> Unit)?,
                composer,
                updateChangedFlags(flags or 1)
            )

            // Unlike the other branches, this one applies "or 1" after updateChangedFlags rather
            // than before it.
            10 -> (arg0 as ComposableLambda).invoke(arg1, arg2, arg3, composer, updateChangedFlags(flags) or 1)

            // Here flags is an ordinary first argument, with a constant mask of 1.
            11 -> ProgressComposables.showFoodItem(
                flags,
                arg0 as String,
                arg1 as String,
                arg2 as String,
                arg3 as String,
                composer,
                updateChangedFlags(1)
            )

            12 -> {
                NoteTagComposablesKt.showTagSection(
                    arg0 as String,
                    arg1 as List<*>,
                    arg2 as List<*>,
                    arg3 as (Any?) -> Unit,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }

            13 -> AppComposablesKt.bindSelectionState(
                arg0 as ArrayList<*>,
                arg1 as List<*>,
                arg2 as Set<*>,
                arg3 as Set<*>,
                composer,
                updateChangedFlags(flags or 1)
            )

            14 -> UiHelpers.ListSection(
                arg0 as LazyListState,
                arg1 as ArrayList<*>,
                arg2 as String,
                arg3 as (Any?) -> Unit,
                composer,
                updateChangedFlags(flags or 1)
            )

            15 -> PaywallComposables.ProductSection(
                arg0 as String?,
                arg2 as FreeTrialActionsLambda,
                arg1 as List<*>,
                arg3 as ProductSectionConfig?,
                composer,
                updateChangedFlags(flags or 1)
            )

            16 -> AttributionOptionsKt.attributionList(
                arg0 as ThemeColors?,
                arg1 as List<*>,
                arg2 as String,
                arg3 as (Any?) -> Unit,
                composer,
                updateChangedFlags(flags or 1)
            )

            17 -> AttributionOptionsKt.subOptionRow(
                arg0 as ThemeColors?,
                arg1 as ReportedAtributionSealed.ReportedAtributionWithSubOptionsToSelect,
                arg2 as String,
                arg3 as (Any?) -> Unit,
                composer,
                updateChangedFlags(flags or 1)
            )

            18 -> AttributionOptionsKt.textOptionRow(
                arg0 as ThemeColors?,
                arg1 as ReportedAtributionSealed.ReportedAtributionWithText,
                arg2 as String,
                arg3 as (Any?) -> Unit,
                composer,
                updateChangedFlags(flags or 1)
            )

            else -> {
                // Runs for kind 19 and also for any other value, including codes that no
                // constructor sets.
                UiHelpers.ImageMessageInput(
                    arg0 as Modifier,
                    arg1 as MelbeTroUIState,
                    arg2 as (Any?) -> Unit,
                    arg3 as (Any?) -> Unit,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
        }
        // Always returns Unit, since the wrapper is typed as a Function2 returning Any?.
        return Unit
    }

}
