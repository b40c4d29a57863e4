/*
 * Packs a numeric kind, one boolean and two untyped arguments into a (Composer, Int) -> Unit
 * function object that re-runs one of fifteen composable branches. The three public constructors
 * only reorder these inputs, and all of them forward to the private one. When the object is
 * invoked, kind picks a branch. That branch casts firstArg and secondArg to the types it expects
 * and calls its composable with a fixed mask built by updateChangedFlags. No field changes after
 * construction, so every invocation repeats the same branch with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.dailyrecord2.ActionButton
import app.database.coroutines.DatabaseViewModel
import app.taldaria.ShareSheetCallbacks
import app.progress.actions.ShareTemplateItem
import app.progress.actions.ShareTemplateMeal
import app.progress.actions.MealSelectionHandler
import app.progress.actions.PremiumSectionCallbacks
import app.progress.actions.sharePreviewSheet
import app.progress.ui.StepsGoalComposables
import app.follow.ui.ProfileFooter
import app.calendar.pager.NutritionScoreComposables2
import app.importdata2.ImportDataScreens
import app.comments.ui.DismissSheetWithResetReference
import app.comments.ui.CommentSummary
import app.meal.ui.DailyMacrosProgress
import app.menu.coroutines.UserDataViewModel
import app.paywall4.PaywallComposables
import app.lambdas.premiumSection
import zalretec.ZalreTecInstructions
import zalretec.ZalreTecPage
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import database.DatabaseFoodList
import kotlin.Pair
import leaderboard.RankingItem
import rank.RankListItem
import profilemodel.Profile
import plans.NavigationHelper
import app.mealplan4.DiscountUseCase
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

/**
 * Agrupa los lambdas de recomposición de varios composables para reutilizar su invocación.
 *
 * @param kind Identificador numérico del lambda agrupado.
 * @param flag Indicador booleano entregado a cada composable.
 * @param firstArg Primer argumento consumido por el lambda delegado.
 * @param secondArg Segundo argumento consumido por el lambda delegado.
 */
class ActionInvoker private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val firstArg: Any?,
    private val secondArg: Any?
) : (Composer, Int) -> Unit {

    // changedFlags se recibe pero no se usa: cada caso aplica su propio valor fijo.
    constructor(firstArg: Any?, secondArg: Any?, flag: Boolean, changedFlags: Int, kind: Int) :
        this(kind, flag, firstArg, secondArg)

    /**
     * This constructor sets the same fields as the one above but takes flag second; changedFlags
     * is dropped here too, so only the argument order differs.
     */
    constructor(firstArg: Any?, flag: Boolean, secondArg: Any?, changedFlags: Int, kind: Int) :
        this(kind, flag, firstArg, secondArg)

    /**
     * This constructor takes flag first; like the other public constructors, it accepts
     * changedFlags but never stores it.
     */
    constructor(flag: Boolean, firstArg: Any?, secondArg: Any?, changedFlags: Int, kind: Int) :
        this(kind, flag, firstArg, secondArg)

    /**
     * The incoming changed value is not used: the wrapped block is cast to (Composer, Int) -> Unit
     * and called with 0, and each branch supplies its own mask instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        // Values 0 to 14 each select one composable, and any other kind, including negative ones,
        // falls to the else branch. Every cast below throws if the stored argument is null or of
        // another type, so the caller must pair each kind with matching arguments.
        when (kind) {
            0 -> {

                // The call order here is Modifier, flag, then click callback. Kind 14 uses the
                // same boolean-then-callback shape with a RankListItem in front.
                val modifierRef = firstArg as Modifier
                val expandedState = flag
                val onClickInternal = secondArg as () -> Unit
                // The literal mask is fixed per branch and never depends on the constructor's
                // changedFlags; for example, kind 0 always passes updateChangedFlags(1), whatever
                // the caller supplied.
                val defaultChanged = updateChangedFlags(1)
                ActionButton.ActionButtonContent(
                    modifierRef,
                    expandedState,
                    onClickInternal,
                    composer,
                    defaultChanged
                )

            }
            1 -> {

                val unitPreference = firstArg as String
                val isSelected = flag
                // A cast to a function type checks only the function arity at runtime, so a
                // one-parameter lambda expecting another type passes here and may fail only when
                // it is called.
                val OnUnitSelected = secondArg as (Any?) -> Unit
                val defaultChanged = updateChangedFlags(1)
                ImportDataScreens.UnitOptionRow(
                    unitPreference,
                    isSelected,
                    OnUnitSelected,
                    composer,
                    defaultChanged
                )

            }
            2 -> {

                val headerHandler = firstArg as DatabaseViewModel
                // A cast to List<*> checks only that the value is a List; the element types are
                // not verified.
                val DatabaseList = secondArg as List<*>
                val defaultChanged = updateChangedFlags(73)
                DatabaseFoodList(
                    headerHandler,
                    DatabaseList,
                    flag,
                    composer,
                    defaultChanged
                )

            }
            3 -> {

                // Here the flag sits second in the call, between the meal template and the
                // MealSelectionHandler.
                val HeaderRow = firstArg as ShareTemplateMeal
                val footerHandler = secondArg as MealSelectionHandler
                val defaultChanged = updateChangedFlags(71)
                ShareTemplateItem(
                    HeaderRow,
                    flag,
                    footerHandler
                )

            }
            4 -> {

                val uiState = firstArg as ComposeParams
                val shareCallbacks = secondArg as ShareSheetCallbacks
                val defaultChanged = updateChangedFlags(9)
                sharePreviewSheet(
                    uiState,
                    flag,
                    shareCallbacks
                )

            }
            5 -> {

                // Kind 5 passes flag as the first argument of CommentSummary, ahead of both cast
                // values; kind 9 does the same with ProfileFooter.
                val SmSummary = firstArg as DismissSheetWithResetReference
                val useCaseNav = secondArg as (Any?) -> Unit
                val defaultChanged = updateChangedFlags(1)
                CommentSummary(
                    flag,
                    SmSummary,
                    useCaseNav,
                    composer,
                    defaultChanged
                )

            }
            6 -> {

                val displayRecord = firstArg as DailyRecord
                val BsSummary = flag
                val UseCaseNav = secondArg as UserDataViewModel
                val defaultChanged = updateChangedFlags(224769)
                DailyMacrosProgress(
                    displayRecord,
                    BsSummary,
                    UseCaseNav
                )

            }
            7 -> {

                val state = firstArg as ZalreTecInstructions
                // For kind 7, secondArg must be a PagerState and flag goes third, so the secondArg
                // slot carries the pager rather than a callback.
                val instructionsVisible = secondArg as PagerState
                val pagerState = flag
                val defaultChanged = updateChangedFlags(1)
                ZalreTecPage(
                    state,
                    instructionsVisible,
                    pagerState,
                    composer,
                    defaultChanged
                )

            }
            8 -> {

                val default = firstArg as String
                val goal = flag
                val current = secondArg as () -> Unit
                val dailySummaryNav = updateChangedFlags(7)
                StepsGoalComposables.StepsOptionItem(
                    default,
                    goal,
                    current,
                    composer,
                    dailySummaryNav
                )

            }
            9 -> {

                val Forms = firstArg as Profile
                val FormUseCaseNav = flag
                val Regex = secondArg as (Any?) -> Unit
                val equivalentesSummaryProduct = updateChangedFlags(1)
                // ProfileFooter receives the flag before the Profile, which reverses the order in
                // which they are read from the fields above.
                ProfileFooter(
                    FormUseCaseNav,
                    Forms,
                    Regex,
                    composer,
                    equivalentesSummaryProduct
                )

            }
            10 -> {

                val history = firstArg as List<*>
                // A cast to Pair<*, *> is only checked as a Pair; its component types reach
                // CalendarPagerContent unchecked.
                val navigateTo = secondArg as Pair<*, *>
                val callback = flag
                val itemsDeltaTab = updateChangedFlags(457)
                NutritionScoreComposables2.CalendarPagerContent(
                    history,
                    navigateTo,
                    callback,
                    composer,
                    itemsDeltaTab
                )

            }
            11 -> {

                val plan = firstArg as List<*>
                val screenWidth = flag
                val topBar = secondArg as Modifier
                val coroutinesAndFlows = updateChangedFlags(393)
                NavigationHelper.PlanEditList(
                    plan,
                    screenWidth,
                    topBar,
                    composer,
                    coroutinesAndFlows
                )

            }
            12 -> {

                val user = firstArg as User
                val useCaseNav = secondArg as PremiumSectionCallbacks
                val visible = flag
                val contentStartOffset = updateChangedFlags(1)
                premiumSection(
                    user,
                    visible,
                    useCaseNav,
                    composer,
                    contentStartOffset
                )

            }
            13 -> {

                val origin = firstArg as ComposeParams
                val destination = secondArg as User
                val message = flag
                val eventFlow = updateChangedFlags(9)
                // Kind 13 forwards the ComposeParams, the User and the flag in stored order, with
                // mask 9.
                com.google.common.reflect.v_2.C(
                    origin,
                    destination,
                    message,
                    composer,
                    eventFlow
                )

            }
            14 -> {

                val item = firstArg as RankListItem
                val highlighted = flag
                val onClick = secondArg as () -> Unit
                val compareWeek = updateChangedFlags(1)
                RankingItem(
                    item,
                    highlighted,
                    onClick,
                    composer,
                    compareWeek
                )

            }
            else -> {

                // The fallback branch needs a DiscountUseCase in firstArg and a FragmentActivity
                // in secondArg; a kind outside 0 to 14 with any other arguments throws at these
                // casts.
                val ProductHandler = firstArg as DiscountUseCase
                val savedHandler = flag
                val other = secondArg as androidx.fragment.app.FragmentActivity
                val All = updateChangedFlags(513)
                // The flag is passed first, then the use case and the activity, with mask 513.
                PaywallComposables.showPaywallScreen(
                    savedHandler,
                    ProductHandler,
                    other,
                    composer,
                    All
                )

            }
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

}
