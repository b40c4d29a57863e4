/*
 * Turns one of many sheet behaviors into a plain () -> Unit callback: invoke switches on kind and,
 * for most values, launches a helper coroutine in coro that gets sheetState and onDismiss. The
 * secondary constructors fix kind by argument order, and any other kind needs the primary
 * constructor. Launching returns at once, so invoke never waits for the sheet to change; only
 * kinds 1 and 7 can call onDismiss directly on the calling thread.
 */
package app.ui.lambdas2

import app.calendar.pager.AwaitThenInvokeSuspend
import app.calendar.pager.DelayedDismissLambda
import app.calendar.pager.DelayedInvokeSuspend
import app.calendar.pager.SuspendThenInvokeLambda
import androidx.compose.runtime.MutableState as MutableStateHolder
import app.feed3.StateCoroutine
import app.flow.HideConfirmedCoroutine
import app.flow.SaveFastingContinuation
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import app.flow.SheetValueFallbackCoroutine
import app.flow.SheetValueStepCoroutine
import app.importdata2.SuspendThenInvokeEffect
import app.nutrition.ui.DelayedActionLambda
import app.onboarding.SheetHideCoroutine
import app.onboarding.SheetShowCoroutine
import app.onboarding2.DelayedActionCoroutine
import app.onboarding2.DelayedCallbackCoroutine
import app.permission.ui.DelayedInvokeCoroutine
import app.progress.ui.DelayedAction
import app.sheetactions.SheetActionCoroutine
import app.ui.callbacks2.ProgressGoalCoroutine
import zalretec.DebouncedCallbackLambda
import zalretec.DelayedCallbackLambda
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressSheetCallbackCoroutine
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressSheetCoroutine
import createfood.SheetOpenCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sheet action selected by [kind]; most kinds launch a coroutine in [coro] that works on
 * [sheetState] and may call [onDismiss].
 */
class SheetActionLauncher(
    private val coro: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : () -> Unit {

    /**
     * Argument order (sheetState, coro, onDismiss) selects kind 6.
     */
    constructor(sheetState: SheetState, coro: CoroutineScope, onDismiss: () -> Unit) :
        this(coro, sheetState, onDismiss, 6)

    /**
     * Argument order (sheetState, onDismiss, coro) selects kind 7.
     */
    constructor(sheetState: SheetState, onDismiss: () -> Unit, coro: CoroutineScope) :
        this(coro, sheetState, onDismiss, 7)

    /**
     * Argument order (coro, onDismiss, sheetState) selects kind 1.
     */
    constructor(coro: CoroutineScope, onDismiss: () -> Unit, sheetState: SheetState) :
        this(coro, sheetState, onDismiss, 1)

    override fun invoke() {
        when (kind) {
            0 -> {
                coro.launch { SheetDismissCoroutine(sheetState, onDismiss).hideAndDismiss() }
            }

            1 -> {
                coro.launch { StateCoroutine(sheetState).run() }
                // onDismiss runs as soon as launch returns, so StateCoroutine may not have started
                // yet.
                onDismiss()
            }

            2 -> coro.launch { SuspendThenInvokeEffect(sheetState, onDismiss)() }

            3 -> coro.launch { SheetShowCoroutine(sheetState, onDismiss).run() }

            4 -> coro.launch { SheetHideCoroutine(sheetState, onDismiss).run() }

            5 -> coro.launch { DelayedActionLambda(sheetState, onDismiss)(this) }

            6 -> {
                // The hide starts only if confirmValueChange accepts Hidden; on refusal nothing is
                // launched and onDismiss is never called.
                if (sheetState.modalSheetState.confirmValueChange(SheetValue.Hidden)) {
                    // SaveFastingContinuation is attached as the job's completion handler, so it
                    // runs after HideConfirmedCoroutine ends, whether it finishes normally, fails
                    // or is cancelled.
                    coro.launch {
                        HideConfirmedCoroutine(sheetState).run()
                    }.invokeOnCompletion(
                        SaveFastingContinuation(sheetState, onDismiss, 0)
                    )
                }
            }

            7 -> {
                // The current value is read by casting currentValue to a MutableState; any other
                // runtime type throws ClassCastException.
                val currentValue =
                    (sheetState.modalSheetState.currentValue as MutableStateHolder<*>).value as SheetValue
                // Ordinal 1 dismisses without launching anything, 2 launches the step coroutine,
                // and 0 or any other ordinal launches the fallback.
                when (currentValue.ordinal) {
                    1 -> onDismiss()

                    2 -> coro.launch { SheetValueStepCoroutine(sheetState).run() }

                    else -> coro.launch { SheetValueFallbackCoroutine(sheetState).run() }
                }
            }

            8 -> coro.launch { DelayedInvokeCoroutine(sheetState, onDismiss) }

            9 -> coro.launch { DelayedAction(sheetState, onDismiss)(this) }

            10 -> coro.launch { DelayedActionCoroutine(sheetState, onDismiss)(this) }

            11 -> coro.launch { DelayedCallbackCoroutine(sheetState, onDismiss)(this) }

            12 -> coro.launch { ProgressGoalCoroutine(sheetState, onDismiss).run() }

            13 -> coro.launch { ProgressSheetCoroutine(sheetState, onDismiss).run() }

            14 -> coro.launch { ProgressSheetCallbackCoroutine(sheetState, onDismiss).run() }

            15 -> coro.launch { SuspendThenInvokeLambda(sheetState, onDismiss)() }

            16 -> coro.launch { AwaitThenInvokeSuspend(sheetState, onDismiss).run() }

            17 -> coro.launch { DelayedInvokeSuspend(sheetState, onDismiss)(this) }

            18 -> coro.launch { DelayedDismissLambda(sheetState, onDismiss)(this) }

            19 -> coro.launch { DebouncedCallbackLambda(sheetState, onDismiss)(this) }

            20 -> coro.launch { DelayedCallbackLambda(sheetState, onDismiss)(this) }

            21 -> coro.launch { SheetOpenCoroutine(sheetState, onDismiss).run() }

            else -> {
                // Any kind outside 0..21, negatives included, ends up here.
                coro.launch { SheetActionCoroutine(sheetState, onDismiss).run() }
            }
        }
    }
}
