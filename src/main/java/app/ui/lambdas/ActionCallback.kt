/*
 * Packs five untyped captures, a flag and a kind number into one no-argument function object, and
 * invoke switches on the kind to cast the captures back and run one of five behaviours. Kind 0
 * writes haptic, density and visibility values into the second capture, kind 1 either leaves the
 * account screen or asks about unsaved changes, kind 2 toggles a setting when a network transport
 * is active, kind 3 opens a paywall or a nutrient detail, and any other kind forwards a
 * swipe-to-delete request. Captures are positional, so the constructor used must supply exactly
 * the types that kind's branch casts to, or invoke fails with a cast error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import android.content.Context
import app.callbacks.DeleteCallback
import app.follow.ui.ActionRunner
import app.notifications4.extractDigits
import app.notifications4.hasActiveNetworkTransport
import app.notifications4.normalizeDate
import app.notifications4.showAlertDialog
import app.permission.PayWallLauncher
import app.swipe.DeleteSwipeAction
import app.swipe.SwipeResetAction
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.dataclass.AccountUIState
import nutrition.nutrients.NutrientType
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.hapticfeedback.HapticFeedback

class ActionCallback : () -> Any? {
    /**
     * Selects the branch of invoke; the two typed constructors fix it to 0 or 1, while the general
     * constructor accepts any value, and every value outside 0 to 3 runs the swipe-delete branch.
     */
    @JvmField
    val kind: Int

    /**
     * Means something different per kind: visibility in kind 0, the choice between two dialog
     * messages in kind 1, a switch that turns kind 2 into a no-op, paywall versus detail in kind
     * 3, and a gate on deletion in the last branch.
     */
    @JvmField
    val enabled: Boolean

    /**
     * first to fifth have no fixed type; their meaning is recovered only by the casts in invoke
     * for the current kind.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, enabled: Boolean) {
        // General constructor: the caller picks the kind, so the captures must match what that
        // branch reads.
        this.kind = kind
        this.enabled = enabled
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Kind 0 constructor; invoke reads second to fifth and the flag from it.
     */
    constructor(
        first: L0.R0_2,
        second: M0.J_2,
        third: HapticFeedback,
        fourth: O1.h0_2,
        delegate: TextDelegate,
        fifth: Density,
        enabled: Boolean
    ) {
        kind = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.enabled = enabled
    }

    /**
     * Kind 1 constructor: first holds the user being edited and second the user it is compared
     * against.
     */
    constructor(
        first: MutableState<User>,
        second: User,
        third: ComposeParams,
        fourth: Context,
        enabled: Boolean,
        fifth: AccountUIState
    ) {
        kind = 1
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.enabled = enabled
        this.fifth = fifth
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Only when the flag is false, a job found under state.e.a is cancelled and its
                // reference cleared, so a later call does not cancel it again.
                val state = second as M0.J_2
                val visible = enabled
                if (!visible) {
                    val holder = state.e.a
                    if (holder != null) {
                        val job = holder.w0
                        if (job != null) {
                            job.cancel(null)
                            holder.w0 = null
                        }
                    }
                }
                // These four writes happen whether the flag is true or false.
                state.hapticFeedBack = third as HapticFeedback
                state.h = fourth as O1.h0_2
                state.c = fifth as Density
                state.i = visible
                return Unit
            }
            1 -> {
                val userState = first as MutableState<User>
                val user = second as User
                val params = third as ComposeParams
                val context = fourth as Context
                val state = fifth as AccountUIState

                // Equal height, birthday and gender mean nothing changed, so the screen is simply
                // left; birthdays are compared after normalizeDate, so values that normalize to
                // the same time count as equal.
                if (userState.value.height == user.height &&
                    normalizeDate(userState.value.birthday).time == normalizeDate(user.birthday).time &&
                    userState.value.gender == user.gender
                ) {
                    println("account screen backstack")
                    // Screens opened from the coach flow finish the whole activity; otherwise one
                    // destination is popped from the navigation back stack.
                    if (state.isFromCoach) {
                        params.fragment!!.requireActivity().finish()
                    } else {
                        androidx.navigation.fragment.NavHostFragment.findNavController(params.fragment!!).popBackStack()
                    }
                } else {
                    println("account screen createAlert")
                    // Edits differ: a dialog that cannot be cancelled is shown, its body chosen by
                    // the flag; the positive button runs CapturingAction kind 14 and the negative
                    // one TripleAction kind 15 with the user state.
                    val fragment = params.fragment!!
                    val title = context.getString(2132088668)
                    val message = if (enabled) context.getString(2132087030) else context.getString(2132087029)
                    val primaryText = context.getString(2132088875)
                    val secondaryText = context.getString(2132085818)
                    val primaryAction = CapturingAction(14, params, state)
                    val secondaryAction = TripleAction(params, userState, state, 15)
                    showAlertDialog(
                        fragment,
                        AlertDialobOject(
                            title = title,
                            body = message,
                            positiveButtonText = primaryText,
                            negativeButtonText = secondaryText,
                            onClickListenerPossitiveButton = primaryAction,
                            onClickListenerNegativeButton = secondaryAction,
                            isCancelable = false
                        ),
                        false,
                        6
                    )
                }
                return Unit
            }
            2 -> {
                val context = first as Context
                val mutableState = third as MutableState<Boolean>
                val mutableBool2 = fifth as MutableState<Boolean>
                // When the flag is set nothing happens. Without an active transport the second
                // capture runs instead; otherwise the third state flips (e.g. false becomes true),
                // the fifth is set true and the new value, true here, goes to the fourth capture.
                if (!enabled) {
                    if (!hasActiveNetworkTransport(context)) {
                        (second as Function0<*>).invoke()
                    } else {
                        mutableState.value = !mutableState.value
                        mutableBool2.value = true
                        val newValue = mutableState.value
                        (fourth as Function1<Any?, *>).invoke(newValue)
                    }
                }
                return Unit
            }
            3 -> {
                val context = first as Context
                if (enabled) {
                    PayWallLauncher.openPayWall(context, "NUTRITION_SCORE")
                } else {
                    // The number is parsed from the digits extracted from the second capture; a
                    // zero value still opens the detail for FOOD_QUALITY, and for every other type
                    // the fifth capture runs instead.
                    val valueStr = second as String
                    val value = valueStr.extractDigits().toDouble()
                    val nutrientType = third as NutrientType
                    if (value > 0.0 || nutrientType == NutrientType.FOOD_QUALITY) {
                        (fourth as Function1<Any?, *>).invoke(nutrientType)
                    } else {
                        (fifth as Function0<*>).invoke()
                    }
                }
                return Unit
            }
            else -> {
                val boolValue = first as MutableState<Boolean>
                val mutableFn = second as MutableState<Any?>
                val deleteSwipeAction = third as DeleteSwipeAction
                val coroutineScope = fourth as kotlinx.coroutines.CoroutineScope
                val swipeReset = fifth as SwipeResetAction
                // Deletion runs only when the flag is set and the first state is false; the
                // function currently held in the second state gets a DeleteCallback of kind 10 and
                // an ActionRunner of kind 23 bound to the scope and the reset action.
                if (enabled && !boolValue.value) {
                    val fn = mutableFn.value as Function2<Any?, Any?, Any?>
                    fn.invoke(
                        DeleteCallback(deleteSwipeAction, 10),
                        ActionRunner(23, coroutineScope, swipeReset)
                    )
                }
                return Unit
            }
        }
    }
}
