/*
 * Restarts one of sixteen composables with the arguments captured when it first ran. Each
 * secondary constructor packs its values into two generic slots, an onClick slot, enabled and one
 * Int, and either fixes the case index or takes it from the caller. invoke later casts the slots
 * back to the chosen callee's parameter types and passes the stored Int rather than the Composer's
 * changed value. The slots are untyped, so the onClick slot may hold a Photo, an ActionDispatcher
 * or a composable lambda. Some constructors also store values in a different order than the callee
 * takes them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.fragment.app.Fragment
import app.coach2.CoachChatViewModel
import app.compose.util.ActionCardsKt
import androidx.compose.runtime.Composer
import app.flow.BoxLayout
import app.meal.ui.ActionDispatcher
import app.notifications2.NotificationSettingsKt
import app.onboarding.OnboardingScreens
import app.paywall4.ActionsStringLambda
import app.paywall4.AttributionOptionsKt
import app.paywall4.PaywallActions
import app.paywall4.PaywallComposables2
import androidx.compose.material3.ColorScheme
import app.time.SelectableItems
import app.ui.callbacks3.HealthConnectOption
import com.facebook.appevents.g_2
import com.facebook.appevents.m_2
import com.google.common.reflect.v_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallProductUiState
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import androidx.compose.runtime.internal.ComposableLambda
import exercise.custom.Photo
import app.facades.ExerciseComposablesKt
import app.facades.MenuScreenKt
import group.model.Group2
import androidx.compose.ui.Modifier
import app.facades.PaywallScreenKt
import permissions.PermissionComposables
import resources.PainterResources
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable

// Restart lambda shared by several composables; caseIndex picks the composable to call again.
class ComposeLambda2 private constructor(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val onClick: Any?,
    val enabled: Boolean,
    val changedBits: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The changed argument is dropped and defaults becomes changedBits; case 9 hands it back as
     * the trailing argument and builds its flags from the constant 1.
     */
    constructor(annotatedString: AnnotatedString?, enabled: Boolean, onClick: Function0<*>, modifier: Modifier?, changed: Int, defaults: Int) :
        this(9, annotatedString, modifier, onClick, enabled, defaults)

    /**
     * As with case 9, defaults is kept in changedBits and changed is discarded; case 0 builds its
     * flags from the constant 9.
     */
    constructor(composeParams: ComposeParams, title: String, enabled: Boolean, onClick: Function0<*>?, changed: Int, defaults: Int) :
        this(0, composeParams, title, onClick, enabled, defaults)

    constructor(paywallProductUiState: PaywallProductUiState, title: String, onClick: Function0<*>, enabled: Boolean, changed: Int) :
        this(3, paywallProductUiState, title, onClick, enabled, changed)

    /**
     * amount is stored in changedBits, and case 11 passes it back as the Int argument between
     * enabled and the dispatcher.
     */
    constructor(exerciseSearchMenu: ExerciseSearchMenu?, name: String, enabled: Boolean, amount: Int, actionDispatcher: ActionDispatcher?, changed: Int) :
        this(11, exerciseSearchMenu, name, actionDispatcher, enabled, amount)

    /**
     * caseIndex comes from the caller and must name a branch whose casts fit the stored values;
     * otherwise invoke throws ClassCastException at the first cast that does not match.
     */
    constructor(first: Any?, second: Any?, enabled: Boolean, function: Function<*>?, changed: Int, caseIndex: Int) :
        this(caseIndex, first, second, function, enabled, changed)

    constructor(first: Any?, onClick: Function0<*>, second: Function<*>, enabled: Boolean, changed: Int, caseIndex: Int) :
        this(caseIndex, first, second, onClick, enabled, changed)

    /**
     * subtitle goes into firstArg and title into secondArg; case 10 reverses them again, so
     * PermissionRow gets title then subtitle, and changedBits carries amount.
     */
    constructor(title: String, subtitle: String, amount: Int, enabled: Boolean, onClick: Function0<*>, changed: Int) :
        this(10, subtitle, title, onClick, enabled, amount)

    /**
     * dp is stored first and title second; case 6 restores title as the leading argument.
     */
    constructor(title: String, onClick: Function0<*>, enabled: Boolean, dp: Dp, changed: Int) :
        this(6, dp, title, onClick, enabled, changed)

    constructor(onClick: Function0<*>, enabled: Boolean, modifierCompanion: Modifier.Companion, composableLambda: ComposableLambda, changed: Int) :
        this(4, modifierCompanion, composableLambda, onClick, enabled, changed)

    constructor(modifierCompanion: Modifier.Companion, group: Group2, onClick: Function0<*>, enabled: Boolean, changed: Int) :
        this(5, modifierCompanion, group, onClick, enabled, changed)

    /**
     * photo sits in the onClick slot and title in secondArg, which is the order case 12 reads them
     * back in.
     */
    constructor(modifier: Modifier, photo: Photo, title: String, enabled: Boolean, changed: Int) :
        this(12, modifier, title, photo, enabled, changed)

    constructor(modifier: Modifier?, enabled: Boolean, second: Any?, function: Function<*>?, changed: Int, caseIndex: Int) :
        this(caseIndex, modifier, second, function, enabled, changed)

    /**
     * No branch matches 15 by number, so this case runs through the else branch, as does any index
     * outside 0 to 14.
     */
    constructor(enabled: Boolean, coachChatViewModel: CoachChatViewModel, fragment: Fragment?, onAnimationFinish: Function0<*>, changed: Int) :
        this(15, coachChatViewModel, fragment, onAnimationFinish, enabled, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        when (caseIndex) {
            0 -> MenuScreenKt.menuItem(firstArg as ComposeParams, secondArg as String, enabled, onClick as (() -> Unit)?, composer, updateChangedFlags(9), changedBits)
            // OR-ing 1 sets bit 0, the force bit, so the restarted callee does not skip. For
            // example, changedBits 6 becomes 7 before updateChangedFlags adjusts it.
            1 -> OnboardingScreens.goalSheet(firstArg as HealthConnectOption, onClick as () -> Unit, secondArg as (Any?) -> Unit, enabled, composer, updateChangedFlags(changedBits or 1))
            2 -> NotificationSettingsKt.ToggleList(firstArg as List<*>, secondArg as Map<*, *>, enabled, onClick as (Any?, Any?) -> Unit, composer, updateChangedFlags(changedBits or 1))
            3 -> PaywallScreenKt.ProductSummary(firstArg as PaywallProductUiState, secondArg as String, onClick as () -> Unit, enabled, composer, updateChangedFlags(changedBits or 1))
            4 -> BoxLayout.ClickableBox(onClick as () -> Unit, enabled, firstArg as Modifier.Companion, secondArg as ComposableLambda, composer, updateChangedFlags(changedBits or 1))
            5 -> PainterResources.GroupItem(firstArg as Modifier.Companion, secondArg as Group2, onClick as () -> Unit, enabled, composer, updateChangedFlags(changedBits or 1))
            6 -> ActionCardsKt.PromoCard(secondArg as String, onClick as () -> Unit, enabled, firstArg as Dp, composer, updateChangedFlags(changedBits or 1))
            7 -> ActionCardsKt.ToggleSection(firstArg as Modifier.Companion, enabled, secondArg as Dp, onClick as () -> Unit, composer, updateChangedFlags(changedBits or 1))
            // Here the onClick slot holds a composable lambda and secondArg the (Any?) -> Unit
            // callback, matching the order of the constructor that takes a Modifier first.
            8 -> m_2.SwitchHeader(firstArg as Modifier, enabled, secondArg as (Any?) -> Unit, onClick as ComposableLambda, composer, updateChangedFlags(changedBits or 1))
            9 -> SelectableItems.showSelectableItem(firstArg as AnnotatedString?, enabled, onClick as () -> Unit, secondArg as Modifier?, composer, updateChangedFlags(1), changedBits)
            // changedBits holds the amount here, not change flags.
            10 -> PermissionComposables.PermissionRow(secondArg as String, firstArg as String, changedBits, enabled, onClick as () -> Unit, composer, updateChangedFlags(1))
            11 -> ExerciseComposablesKt.BurnedCaloriesSummary(firstArg as ExerciseSearchMenu?, secondArg as String, enabled, changedBits, onClick as ActionDispatcher?, composer, updateChangedFlags(9))
            12 -> g_2.q(firstArg as Modifier, onClick as Photo, secondArg as String, enabled, composer, updateChangedFlags(changedBits or 1))
            // The onClick slot carries an ActionsStringLambda, which may be null.
            13 -> PaywallComposables2.MonthlyPlanOption(firstArg as PaywallUIState?, secondArg as PaywallActions, enabled, onClick as ActionsStringLambda?, composer, updateChangedFlags(changedBits or 1))
            14 -> AttributionOptionsKt.skipButton(firstArg as ColorScheme, onClick as () -> Unit, secondArg as () -> Unit, enabled, composer, updateChangedFlags(changedBits or 1))
            else -> v_2.p(enabled, firstArg as CoachChatViewModel, secondArg as Fragment?, onClick as () -> Unit, composer, updateChangedFlags(changedBits or 1))
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
