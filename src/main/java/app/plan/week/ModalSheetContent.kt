package app.plan.week

import S0.b3
import X0.f_2
import X0.i0_2
import X0.p_2
import X0.q_2
import X0.r1_2
import X0.v_2
import app.progress.coroutines.DeferredAction
import callbacks.SheetCallback
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressStateSetterLambda
import days.DaysSelectionKt
import createfood.AnalyticsLogger2
import app.chat.PremiumComposables
import reminders.SaveDaysAction
import s0.z_2
import steps.SheetStep
import app.calendar.pager.ToggleAction
import unnamed.ComposerGroups
import java.time.DayOfWeek

class ModalSheetContent(
    val `$step`: SheetStep,
    val `$user`: User?,
    val `$onCancel`: SheetCallback,
    val `$isNotDismissCompleted`: Boolean,
    val `$progress`: Double,
    val `$onStateChange`: r1_2,
    val `$showOnlyFeatures`: Boolean,
    val `$selectedDays$delegate`: i0_2<Set<DayOfWeek>>,
    val `$coroutineScope`: jm.F_2,
    val `$sheetState`: b3,
    val `$onDone`: SheetCallback,
    val `$showNotification$delegate`: i0_2<Boolean>,
    val `$defaultDay`: DayOfWeek
): Function3<z_2, q_2, Int, Unit> {
    override fun invoke(p0: z_2, p1: q_2, p2: Int) {
        // Skip recomposition when nothing changed
        if ((p2 and 0x51) == 16 && (p1 as v_2).J()) {
            (p1 as v_2).d0()
        } else {
            val ordinal = `$step`.ordinal
            val empty: f_2 = p_2.a
            // Step ordinal 0 shows day selection and ordinal 1 the features step; any other
            // ordinal throws.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw AnalyticsLogger2.noBranchError(2099171319, p1 as v_2, false)
                }
                val composer = p1 as v_2
                composer.j0(650738116)
                val selectedDays = `$selectedDays$delegate`.value
                val showNotification = `$showNotification$delegate`.value
                composer.j0(2099209462)
                // The cancel lambda is rebuilt only when onCancel changes, otherwise the
                // remembered one is reused.
                val cancelChanged = composer.g(`$onCancel`)
                var onCancelClick = composer.V()
                if (cancelChanged || onCancelClick === empty) {
                    onCancelClick = SheetCallbackLambda(`$onCancel`, 1)
                    composer.u0(onCancelClick)
                }
                // The toggle lambdas depend only on the delegate, so they are created once and
                // never rebuilt.
                var onEnableNotification = ComposerGroups.nextGroupValue(2099212425, composer, false)
                if (onEnableNotification === empty) {
                    onEnableNotification = ToggleAction(`$showNotification$delegate`, 16)
                    composer.u0(onEnableNotification)
                }
                var onDisableNotification = ComposerGroups.nextGroupValue(2099215016, composer, false)
                if (onDisableNotification === empty) {
                    onDisableNotification = ToggleAction(`$showNotification$delegate`, 17)
                    composer.u0(onDisableNotification)
                }
                composer.r(false)
                composer.j0(2099217177)
                // The save action is rebuilt when onStateChange changes so it never calls a stale
                // callback.
                val stateChanged = composer.g(`$onStateChange`)
                var onSave = composer.V()
                if (stateChanged || onSave === empty) {
                    val saveAction = SaveDaysAction(`$onStateChange`, `$selectedDays$delegate`, `$defaultDay`, `$showNotification$delegate`, 7)
                    composer.u0(saveAction)
                    onSave = saveAction
                }
                composer.r(false)
                PremiumComposables.FeaturesStepContent(
                    `$isNotDismissCompleted`,
                    selectedDays,
                    `$progress`,
                    showNotification,
                    onCancelClick as () -> Unit,
                    onEnableNotification as () -> Unit,
                    onDisableNotification as () -> Unit,
                    onSave as () -> Unit,
                    `$showOnlyFeatures`,
                    composer,
                    1769536
                )
                // Closes the group opened with key 650738116; the inner r(false) calls close the
                // remember groups.
                composer.r(false)
            } else {
                val composer = p1 as v_2
                composer.j0(649829816)
                // A missing user or language falls back to "EN".
                val language = `$user`?.language ?: "EN"
                val selectedDays = `$selectedDays$delegate`.value
                // onContinue is built fresh on every recomposition rather than remembered.
                val onContinue = DeferredAction(`$coroutineScope`, `$sheetState`, `$onDone`, 13)
                composer.j0(2099185846)
                var onDaysChange = composer.V()
                if (onDaysChange === empty) {
                    // Created once; it writes chosen days straight into the selected-days
                    // delegate.
                    onDaysChange = ProgressStateSetterLambda(`$selectedDays$delegate`, 14)
                    composer.u0(onDaysChange)
                }
                composer.r(false)
                composer.j0(2099196350)
                val cancelChanged = composer.g(`$onCancel`)
                var onCancelClick = composer.V()
                if (cancelChanged || onCancelClick === empty) {
                    onCancelClick = SheetCallbackLambda(`$onCancel`, 0)
                    composer.u0(onCancelClick)
                }
                composer.r(false)
                DaysSelectionKt.DaysSelection(
                    selectedDays,
                    language,
                    onContinue,
                    onDaysChange as (Any?) -> Unit,
                    onCancelClick as () -> Unit,
                    composer,
                    3080
                )
                composer.r(false)
            }
        }
    }
}
