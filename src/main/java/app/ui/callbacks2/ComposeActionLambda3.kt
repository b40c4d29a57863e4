/*
 * Stores up to three untyped arguments, a Boolean and an integer tag, and later replays one of
 * twenty-six calls that take the Composer, chosen by that tag. The secondary constructors take
 * arguments in call-site order and route each one into the first, second or third slot, and
 * several of them fix the tag themselves. invoke then casts each slot back to the type the chosen
 * call expects. Because the slots are typed Any?, the constructor used and the tag must agree, or
 * invoke fails with a ClassCastException at run time. Nothing changes after construction, so one
 * instance can be invoked any number of times.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.facebook.appevents.i_2
import com.facebook.appevents.m_2
import com.google.common.reflect.v_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScoreCategory
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterProgress
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ChartRangeHeader
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenChartUiState
import androidx.compose.runtime.snapshots.SnapshotStateList
import dialogs.ListDialogViews
import app.analytics.events.ExerciseUIState
import exerciseviews.ExerciseViews
import profilemodel.Profile
import familysettings.FamilySettingViews
import nutrition.model.NutritionScoreFoodQualityUIState
import app.chat.items.GeminiTable
import app.water.WaterProgressKt
import homescreen.HomeScreenViews
import app.importdata.ImportDataViewModel as ImportCsvViewModel
import app.importdata2.ImportDataScreenKt
import importscreens.ImportCsvScreens
import java.time.DayOfWeek
import labeledrows.LabeledRowViews
import language.LanguageViews
import app.animation2.LanguagePreviewData
import leftovers.LeftoversViews
import mealcards.MealCardViews
import app.planner.MealWithItems
import mealitems.MealItemViews
import measures.MeasureViews
import navigation.MutableModelHolder
import app.calendar.pager.VisibilityBottomSheet
import nutritionscore.StringResources
import app.paywall3.PayWallViewModel
import app.progress.chart.ProgressTrackerViewModel
import schedule.HourListRenderer
import soundalerts.SoundAlertViews
import waterunits.WaterUnitViews

// Re-runs the composable selected by [kind] with the captured arguments.
class ComposeActionLambda3 private constructor(
    val kind: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : (Composer, Int) -> Unit {

    /**
     * Fixes kind at 3. The view model goes to first, the ImportCSVData to second and the Function0
     * to third, which is the order in which branch 3 casts them back before calling importCsvCard.
     */
    constructor(
        first: ImportCsvViewModel?,
        third: Function0<*>?,
        second: ImportCSVData?,
        flag: Boolean,
        changed: Int
    ) : this(3, flag, first, second, third)

    /**
     * In this general form the arguments arrive in slot order. The caller's kind must name a
     * branch whose casts fit the given types; kind 5, for example, needs two Strings and then a
     * Modifier.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        flag: Boolean,
        changed: Int,
        kind: Int
    ) : this(kind, flag, first, second, third)

    /**
     * Takes the flag before the callback. Function<*> only ensures a function object; its arity is
     * checked when invoke casts it, so kind 4 needs a one-argument function.
     */
    constructor(
        first: Any?,
        second: Any?,
        flag: Boolean,
        third: Function<*>?,
        changed: Int,
        kind: Int
    ) : this(kind, flag, first, second, third)

    /**
     * Flag-second ordering, suited to branches such as 9 or 23, whose callees take the Boolean
     * right after the first value. kind is not checked here, so a mismatch only shows up in
     * invoke.
     */
    constructor(
        first: Any?,
        flag: Boolean,
        second: Any?,
        third: Any?,
        changed: Int,
        kind: Int
    ) : this(kind, flag, first, second, third)

    /**
     * Like the form above, but the Function0 comes before second and fills third. Branches 13, 14
     * and 24 cast that slot to () -> Unit.
     */
    constructor(
        first: Any?,
        flag: Boolean,
        third: Function0<*>?,
        second: Any?,
        changed: Int,
        kind: Int
    ) : this(kind, flag, first, second, third)

    /**
     * Fixes kind at 12. Branch 12 casts second to a one-argument callback, so any Function1 passes
     * that cast whatever its parameter type.
     */
    constructor(
        third: Function0<*>?,
        first: NutritionScoreFoodQualityUIState?,
        flag: Boolean,
        second: Function1<*, *>?,
        changed: Int
    ) : this(12, flag, first, second, third)

    /**
     * Fixes kind at 21, the only branch that casts third to ScreenCallback.
     */
    constructor(
        flag: Boolean,
        first: User?,
        second: ComposeParams?,
        third: ScreenCallback?,
        changed: Int
    ) : this(21, flag, first, second, third)

    /**
     * Fixes kind at 17. Given true, a User u and then functions f and g, invoke later calls
     * LabeledMeasureRow(true, u, f, g), because f lands in third and branch 17 reads third before
     * second.
     */
    constructor(
        flag: Boolean,
        first: User?,
        third: Function0<*>?,
        second: Function0<*>?,
        changed: Int
    ) : this(17, flag, first, second, third)

    /**
     * Flag-first ordering with both function slots typed, for branches such as 10, 16 and 18,
     * whose callees begin with the Boolean and a () -> Unit.
     */
    constructor(
        flag: Boolean,
        third: Function0<*>?,
        first: Any?,
        second: Function1<*, *>?,
        changed: Int,
        kind: Int
    ) : this(kind, flag, first, second, third)

    /**
     * Picks the branch for kind on every call and rebuilds the argument list from the slots. Each
     * branch passes the Composer it received and a constant chosen for that branch through
     * updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind outside 0 to 24, negative values included, falls to the final branch. That
        // branch passes the bare Modifier companion instead of a slot and reads first as a
        // GeminiTable.
        when (kind) {
            // first must be the Modifier companion object itself, so a chained Modifier placed in
            // first fails this cast.
            0 -> PayWallViews.PayWallHeader(
                first as Modifier.Companion,
                second as PayWallViewModel,
                third as () -> Unit,
                flag,
                composer,
                updateChangedFlags(65)
            )
            // A cast to (Any?) -> Unit accepts any one-argument function, because the parameter
            // type is erased.
            1 -> FamilyMemberViews.FamilyMemberRow(
                first as User,
                second as PriveRiaMember,
                flag,
                third as (Any?) -> Unit,
                composer,
                updateChangedFlags(1)
            )
            // The slot order differs from the callee's: third is passed before second, so the
            // no-argument callback must sit in third.
            2 -> ImportCsvScreens.ImportCSVScreen(
                first as ImportCsvViewModel,
                flag,
                third as () -> Unit,
                second as (Any?) -> Unit,
                composer,
                updateChangedFlags(385)
            )
            3 -> ImportDataScreenKt.importCsvCard(
                first as ImportCsvViewModel,
                third as () -> Unit,
                second as ImportCSVData,
                flag,
                composer,
                updateChangedFlags(9)
            )
            4 -> MealItemViews.renderMealItemRow(
                first as MealItem,
                second as User,
                flag,
                third as (MealItem) -> Unit,
                composer,
                updateChangedFlags(1)
            )
            5 -> LabeledRowViews.LabeledValueRow(
                first as String,
                second as String,
                third as Modifier,
                flag,
                composer,
                updateChangedFlags(1)
            )
            6 -> LanguageViews.LanguageOptionRow(
                first as Modifier,
                second as LanguagePreviewData,
                flag,
                third as () -> Unit,
                composer,
                updateChangedFlags(3143)
            )
            7 -> HourListRenderer.SelectableHourRow(
                first as Modifier.Companion,
                flag,
                third as () -> Unit,
                second as () -> Unit,
                composer,
                updateChangedFlags(385)
            )
            // third must be a String here, not a callback as in most branches.
            8 -> ChartRangeHeader(
                first as FullScreenChartUiState,
                second as ProgressTrackerViewModel,
                third as String,
                flag,
                composer,
                updateChangedFlags(65)
            )
            9 -> StringResources.ComposableValueRow(
                first as String,
                flag,
                second as String,
                third as NutritionScoreCategory,
                composer,
                updateChangedFlags(1)
            )
            // This cast only checks that second is a one-argument function. The Boolean? parameter
            // and the nullable result are not verified.
            10 -> VisibilityBottomSheet(
                flag,
                third as () -> Unit,
                first as String,
                second as (Boolean?) -> Unit?,
                composer,
                updateChangedFlags(49)
            )
            11 -> ExerciseViews.RecipeCategoryChip(
                first as ExerciseUIState,
                flag,
                second as (String) -> Unit,
                third as () -> Unit,
                composer,
                updateChangedFlags(1)
            )
            12 -> m_2.q(
                third as () -> Unit,
                first as NutritionScoreFoodQualityUIState,
                flag,
                second as (String?) -> Unit,
                composer,
                updateChangedFlags(3137)
            )
            13 -> HourListRenderer.DayName(
                first as DayOfWeek,
                flag,
                third as () -> Unit,
                second as Modifier,
                composer,
                updateChangedFlags(1)
            )
            14 -> m_2.DayChip(
                first as String,
                flag,
                third as () -> Unit,
                second as Modifier,
                composer,
                updateChangedFlags(1)
            )
            // second and third are both one-argument callbacks here, so swapping them at the call
            // site passes both casts and reverses their roles.
            15 -> MealCardViews.MealCard(
                first as MealWithItems,
                flag,
                second as (Any?) -> Unit,
                third as (Any?) -> Unit,
                composer,
                updateChangedFlags(1)
            )
            // first must be a SnapshotStateList; a plain List fails this cast even with the same
            // contents.
            16 -> WaterUnitViews.WaterUnitSelectorColumn(
                flag,
                third as () -> Unit,
                first as SnapshotStateList<*>,
                second as (String) -> Unit,
                composer,
                updateChangedFlags(433)
            )
            17 -> MeasureViews.LabeledMeasureRow(
                flag,
                first as User,
                third as () -> Unit,
                second as () -> Unit,
                composer,
                updateChangedFlags(7)
            )
            // Only the List type is checked at run time. The DayOfWeek element type is erased, so
            // wrong elements surface only where ItemListDialog reads them.
            18 -> ListDialogViews.ItemListDialog(
                flag,
                third as () -> Unit,
                first as List<DayOfWeek>,
                second as (Any?) -> Unit,
                composer,
                updateChangedFlags(29057)
            )
            19 -> FamilySettingViews.SettingItem(
                first as Profile,
                second as String,
                flag,
                third as () -> Unit,
                composer,
                updateChangedFlags(1)
            )
            20 -> WaterProgressKt.WaterProgressCard(
                first as WaterProgress,
                flag,
                third as () -> Unit,
                second as (Int) -> Unit,
                composer,
                updateChangedFlags(9)
            )
            // Fed by the kind-21 constructor, whose parameters arrive in the same order this call
            // takes them.
            21 -> SoundAlertViews.SoundAlertsCard(
                flag,
                first as User,
                second as ComposeParams,
                third as ScreenCallback,
                composer,
                updateChangedFlags(513)
            )
            22 -> v_2.B(
                first as String,
                second as String,
                flag,
                third as () -> Unit,
                composer,
                updateChangedFlags(1)
            )
            // first must be a MutableModelHolder. Both function slots are no-argument callbacks,
            // with third passed before second.
            23 -> HomeScreenViews.HomeScreenContent(
                first as MutableModelHolder,
                flag,
                third as () -> Unit,
                second as () -> Unit,
                composer,
                updateChangedFlags(1)
            )
            24 -> i_2.c(
                first as String,
                flag,
                third as () -> Unit,
                second as () -> Unit,
                composer,
                updateChangedFlags(1)
            )
            else -> LeftoversViews.LeftoversCardWrapper(
                Modifier,
                first as GeminiTable,
                flag,
                second as (Boolean) -> Unit,
                third as () -> Unit,
                composer,
                updateChangedFlags(385)
            )
        }
    }
}
