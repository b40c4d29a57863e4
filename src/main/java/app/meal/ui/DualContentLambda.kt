/*
 * Wraps one of two composable calls as a (Composer, Int) function that Compose can run as content.
 * Each constructor fills all eleven fields and records in variant which call to make. invoke reads
 * variant, casts the fields back to the types that constructor took and calls either
 * PlanEditorBody or WeightCheckInSummary. The fields are shared by both shapes, so a field's name
 * does not tell what it holds in variant 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui

import app.callbacks.DismissAction
import androidx.compose.runtime.Composer
import app.feed3.DispatchLambda
import app.flow.ActionHandler
import app.plan.coroutines.PlanViewModelCallbacks
import app.planner.dialogs.ActionLambda
import app.progress.WeightCheckInSummary
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.format.ToastState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.updateChangedFlags

class DualContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Set to 0 by the meal-plan constructor and 1 by the weight constructor; invoke treats any
     * value other than 0 as the weight shape.
     */
    val variant: Int
    val primaryData: Any?
    val secondaryData: Any?
    val flag: Boolean
    val onClose: Function0<*>
    /**
     * Holds the ToastState in variant 0 but the onUpdateTDEE callback in variant 1, hence Any?;
     * read it only through the cast in the matching branch.
     */
    val toastState: Any?
    val onDismiss: Function0<*>
    /**
     * Typed as the bare Function interface so one field can hold an ActionLambda in variant 0 or a
     * Function1 in variant 1; onConfirm and onCancel are loose for the same reason.
     */
    val onSelect: Function<*>
    val onChange: Function1<*, *>
    val onConfirm: Function<*>
    val onCancel: Function<*>

    constructor(
        mealsItems: SnapshotStateList<*>,
        otherItems: SnapshotStateList<*>,
        toastState: ToastState,
        flag: Boolean,
        onClose: Function0<Unit>,
        onConfirm: DismissAction,
        onShowConfirm: ActionLambda,
        onRegenerate: PlanViewModelCallbacks,
        onAcceptRegenerated: DispatchLambda,
        onDismiss: ActionHandler,
        changed: Int,
    ) {
        this.variant = 0
        primaryData = mealsItems
        secondaryData = otherItems
        this.flag = flag
        this.onClose = onClose
        this.toastState = toastState
        // The DismissAction received as onConfirm is stored in onDismiss and comes back out as
        // PlanEditorBody's sixth argument, so constructor position and invoke position must stay
        // paired.
        this.onDismiss = onConfirm
        this.onSelect = onShowConfirm
        this.onChange = onRegenerate
        this.onConfirm = onAcceptRegenerated
        this.onCancel = onDismiss
    }

    constructor(
        weight: WeightImmutable,
        zalreTec: ZalreTecImmutable,
        flag: Boolean,
        onActivityToday: Function0<Unit>,
        onUpdateTDEE: Function0<Unit>,
        markGoalAchieved: Function0<Unit>,
        onDismiss: Function1<*, *>,
        onChange: Function1<*, *>,
        onConfirm: Function0<Unit>,
        onCancel: Function0<Unit>,
        changed: Int,
    ) {
        this.variant = 1
        primaryData = weight
        secondaryData = zalreTec
        this.flag = flag
        this.onClose = onActivityToday
        // onUpdateTDEE is kept in toastState and markGoalAchieved in onDismiss;
        // WeightCheckInSummary gets them back in their original parameter order.
        this.toastState = onUpdateTDEE
        this.onDismiss = markGoalAchieved
        this.onSelect = onDismiss
        this.onChange = onChange
        this.onConfirm = onConfirm
        this.onCancel = onCancel
    }

    override fun invoke(composer: Composer, flags: Int): Unit {
        // Both branches pass on the composer given to invoke but not its flags; the changed value
        // they send is a fixed constant run through updateChangedFlags.
        return when (variant) {
            0 -> {
                PlanEditorBody(
                    primaryData as SnapshotStateList<*>,
                    secondaryData as SnapshotStateList<*>,
                    toastState as ToastState,
                    flag,
                    onClose as Function0<Unit>,
                    onDismiss as DismissAction,
                    onSelect as ActionLambda,
                    onChange as PlanViewModelCallbacks,
                    onConfirm as DispatchLambda,
                    onCancel as ActionHandler,
                    composer,
                    updateChangedFlags(55),
                )
                Unit
            }
            else -> {
                WeightCheckInSummary(
                    primaryData as WeightImmutable,
                    secondaryData as ZalreTecImmutable,
                    flag,
                    onClose as Function0<Unit>,
                    toastState as Function0<Unit>,
                    onDismiss as Function0<Unit>,
                    onSelect as Function1<Any?, Unit>,
                    onChange as Function1<Any?, Unit>,
                    onConfirm as Function0<Unit>,
                    onCancel as Function0<Unit>,
                    composer,
                    updateChangedFlags(905969665),
                )
                Unit
            }
        }
    }
}
