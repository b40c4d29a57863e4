/*
 * Holds up to three captured values and an integer case in one two-argument function object. When
 * invoked, it casts those values to the types its case needs and passes them to one of sixteen
 * functions, or, for case 1, launches a coroutine block. The secondary constructors only reorder
 * their parameters into the primary slots, so which slot holds a value depends on the constructor
 * used as well as on caseIndex.
 */
package app.lambdas

import account.AccountViewModel
import attribution.AttributionSelection
import app.onboarding3.IntCallback
import app.calories.ui.CalorieComposables
import chatitems.ChatMessageItem
import app.social.chat.ChatMessage
import app.social.chat.Reply
import coachchat.CoachChatPanel
import coachsheets.ComposeUtils
import coachstates.FoodsCoachState
import coachstates.RecipesCoachState
import app.coach2.CoachChatViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.ui.util.ComposeHelpers
import app.meal.RecipeFragmentConstants
import features.attributionMenu
import features.showFeatureItem
import firstday.NavigationHelper
import app.ui5.CoachFirstDayUIState
import app.chat.items.GeminiConfirmChanges
import app.chat.items.GeminiDailyInsights
import insights.PermissionComposables
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import app.sync3.MenuActionHandler
import app.paywall3.PayWallViewModel
import app.paywall.PaywallShareDataRepository
import app.ui3.ReplyBody
import app.swipe.SwitchLambda
import app.prefs.keys.ScreenComposables
import app.uihelpers.ScreenHelpers
import app.dailyrecord2.AppHelpers
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.Arrangement

/**
 * marker is accepted but never stored, so only caseIndex and the three slots decide what invoke
 * does. Casts run only when invoke is called, so a slot holding the wrong type for its case is not
 * caught here and throws later.
 */
class ComposeUiNodeLambda(marker: Int, val caseIndex: Int, val primaryArg: Any?, val secondaryArg: Any?, val tertiaryArg: Any?) :
    (Any?, Any?) -> Unit {

    /**
     * Puts user into secondaryArg, the slot that cases 0, 2, 4 and 7 read as User. For example,
     * (u, a, b, 0, 7) gives primaryArg a, secondaryArg u and tertiaryArg b.
     */
    constructor(user: User, primaryArg: Any?, tertiaryArg: Any?, marker: Int, caseIndex: Int) :
            this(marker, caseIndex, primaryArg, user, tertiaryArg)

    /**
     * Swaps the second and third parameters, so the no-argument callback lands in tertiaryArg,
     * which most cases read as () -> Unit.
     */
    constructor(primaryArg: Any?, tertiaryArg: () -> Unit, secondaryArg: Any?, marker: Int, caseIndex: Int) :
            this(marker, caseIndex, primaryArg, secondaryArg, tertiaryArg)

    /**
     * Fixes caseIndex to 1, the only case that launches work instead of calling a function
     * directly.
     */
    constructor(coroutineScope: CoroutineScope, ref: Ref.ObjectRef<String>, state: MutableState<Long?>) :
            this(0, 1, coroutineScope, ref, state)

    // caseIndex selects which captured content this instance renders or runs
    override fun invoke(p1: Any?, p2: Any?) {
        // Only case 1 reads p1 and p2, and every other case ignores them. Any caseIndex not
        // listed, including negative values, falls through to ReplyBody.
        when (caseIndex) {
            0 -> SectionTitle(
                primaryArg as String,
                secondaryArg as User,
                tertiaryArg as () -> Unit
            )
            // launch returns at once, so invoke can finish before the block runs. The ObjectRef is
            // shared by reference, so anything the block writes into its element is visible to
            // other holders of the same Ref. p1 must be a User and p2 a String.
            1 -> (primaryArg as CoroutineScope).launch(block = BarMath(
                secondaryArg as Ref.ObjectRef<String>,
                p1 as User,
                p2 as String,
                tertiaryArg as MutableState<Long?>,
                null
            ))
            2 -> AppHelpers.WeightSettingsScreen(
                primaryArg as ComposeParams,
                secondaryArg as User,
                tertiaryArg as SwitchLambda
            )
            3 -> NavigationHelper.CoachFirstDayScreen(
                primaryArg as Modifier,
                secondaryArg as CoachFirstDayUIState,
                tertiaryArg as () -> Unit
            )
            // The arguments are passed in the order secondary, primary, tertiary, not in slot
            // order.
            4 -> ScreenHelpers.PremiumUpsellContent(
                secondaryArg as User,
                primaryArg as PaywallShareDataRepository,
                tertiaryArg as () -> Unit
            )
            // The two callbacks are passed tertiary first, then secondary, so swapping the slots
            // swaps their positions in the call.
            5 -> ScreenHelpers.PriveRiaJoinScreen(
                primaryArg as PaywallShareDataRepository,
                tertiaryArg as () -> Unit,
                secondaryArg as () -> Unit
            )
            // The first argument is the fixed Modifier rather than a captured value.
            6 -> CalorieComposables.GoalViewModelScreen(
                Modifier,
                primaryArg as ConstantProvider,
                tertiaryArg as () -> Unit,
                secondaryArg as () -> Unit
            )
            7 -> showFeatureItem(
                secondaryArg as User,
                primaryArg as RecipeFragmentConstants,
                tertiaryArg as Modifier
            )
            8 -> attributionMenu(
                primaryArg as ComposeParams,
                secondaryArg as IntCallback,
                tertiaryArg as AttributionSelection
            )
            9 -> CoachChatPanel(
                primaryArg as Modifier,
                secondaryArg as CoachChatViewModel,
                tertiaryArg as MenuActionHandler
            )
            10 -> ComposeHelpers.RecipeDiscoveryCard(
                primaryArg as GeminiConfirmChanges,
                tertiaryArg as () -> Unit,
                secondaryArg as () -> Unit
            )
            // The callback comes from tertiaryArg and the User from secondaryArg, the reverse of
            // slot order.
            11 -> PermissionComposables.InsightsSection(
                primaryArg as GeminiDailyInsights,
                tertiaryArg as () -> Unit,
                secondaryArg as User
            )
            12 -> ComposeUtils.FoodsCoachSheet(
                primaryArg as List<Any?>,
                secondaryArg as FoodsCoachState,
                tertiaryArg as () -> Unit
            )
            13 -> com.facebook.appevents.g_2.e(
                primaryArg as List<Any?>,
                secondaryArg as RecipesCoachState,
                tertiaryArg as () -> Unit
            )
            14 -> ScreenComposables.SubscriptionContent(
                primaryArg as ComposeParams,
                secondaryArg as AccountViewModel,
                tertiaryArg as PayWallViewModel
            )
            // Because of type erasure, the cast only checks that secondaryArg is a Function1, not
            // its parameter type.
            15 -> ChatMessageItem(
                primaryArg as ChatMessage,
                secondaryArg as (Any?) -> Unit,
                tertiaryArg as ComposableLambda
            )
            else -> ReplyBody(
                primaryArg as Reply,
                secondaryArg as Arrangement.Horizontal,
                tertiaryArg as () -> Unit
            )
        }
    }
}
