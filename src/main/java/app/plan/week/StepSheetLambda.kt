/*
 * Re-enters the step bottom sheet composable. Calling it with a composer passes every captured
 * sheet argument to ViewFinder.StepBottomSheet, together with the flags. These arguments include
 * the feature-only flag, user, step, notification and dismiss flags, progress and selected days,
 * and the cancel, done and state-change callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan.week

import androidx.compose.runtime.Composer
import X0.r1_2
import callbacks.SheetCallback
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import steps.SheetStep
import views.ViewFinder
import java.time.DayOfWeek
import androidx.compose.runtime.updateChangedFlags

class StepSheetLambda(
    val `$showOnlyFeatures`: Boolean,
    val `$user`: User?,
    val `$step`: SheetStep,
    val `$showNotification`: Boolean,
    val `$isNotDismissCompleted`: Boolean,
    val `$progress`: Double,
    val `$selectedDays`: Set<DayOfWeek>,
    val `$manageNotificationsAfterSheet`: Boolean,
    val `$onCancel`: SheetCallback,
    val `$onDone`: SheetCallback,
    val `$onStateChange`: r1_2,
    val `$$foucsable`: Int,
    val tmp0_subject: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming p1 is not used; instead, the stored `$$foucsable` value with bit 0 set is
     * passed through updateChangedFlags.
     */
    override fun invoke(p0: Composer, p1: Int): Unit {
        // The 0 branch and the else branch make the same call with the same arguments, so
        // tmp0_subject does not change what is drawn.
        when (tmp0_subject) {
            0 -> ViewFinder.StepBottomSheet(
                `$showOnlyFeatures`,
                `$user`,
                `$step`,
                `$showNotification`,
                `$isNotDismissCompleted`,
                `$progress`,
                `$selectedDays`,
                `$manageNotificationsAfterSheet`,
                `$onCancel`,
                `$onDone`,
                `$onStateChange`,
                p0,
                updateChangedFlags(`$$foucsable` or 1)
            )
            else -> ViewFinder.StepBottomSheet(
                `$showOnlyFeatures`,
                `$user`,
                `$step`,
                `$showNotification`,
                `$isNotDismissCompleted`,
                `$progress`,
                `$selectedDays`,
                `$manageNotificationsAfterSheet`,
                `$onCancel`,
                `$onDone`,
                `$onStateChange`,
                p0,
                updateChangedFlags(`$$foucsable` or 1)
            )
        }
    }
}
