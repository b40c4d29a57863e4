/*
 * Draws the body of a two-step bottom sheet inside a column: the step's ordinal picks either a day
 * picker or a features screen, and both read the same selected-days and notification MutableState
 * objects passed in by the caller. Click handlers are stored in the composer's slots so the same
 * objects survive recomposition, and they are rebuilt only when the callback they wrap changes.
 * Group keys and the order of startReplaceGroup and endReplaceGroup calls must stay fixed, because
 * stored values are matched by their position inside those groups.
 */
package app.plan.week

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import X0.r1_2
import app.progress.coroutines.DeferredAction
import callbacks.SheetCallback
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressStateSetterLambda
import days.DaysSelectionKt
import createfood.AnalyticsLogger2
import app.chat.PremiumComposables
import reminders.SaveDaysAction
import androidx.compose.foundation.layout.ColumnScope
import steps.SheetStep
import app.calendar.pager.ToggleAction
import unnamed.ComposerGroups
import java.time.DayOfWeek
import kotlinx.coroutines.CoroutineScope

class ModalSheetContent(
    val `$step`: SheetStep,
    val `$user`: User?,
    val `$onCancel`: SheetCallback,
    val `$isNotDismissCompleted`: Boolean,
    val `$progress`: Double,
    val `$onStateChange`: r1_2,
    val `$showOnlyFeatures`: Boolean,
    val `$selectedDays$delegate`: MutableState<Set<DayOfWeek>>,
    val `$coroutineScope`: CoroutineScope,
    val `$sheetState`: SheetState,
    val `$onDone`: SheetCallback,
    val `$showNotification$delegate`: MutableState<Boolean>,
    val `$defaultDay`: DayOfWeek
): Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The mask keeps bits 0x01, 0x10 and 0x40 of p2: p2 = 0x10 gives 16, so a skipping composer
     * reuses the last output, while p2 = 0x11 gives 0x11 and the body runs.
     */
    override fun invoke(p0: ColumnScope, p1: Composer, p2: Int) {
        // Skip recomposition when nothing changed
        if ((p2 and 0x51) == 16 && (p1 as Composer).skipping) {
            (p1 as Composer).skipToGroupEnd()
        } else {
            val ordinal = `$step`.ordinal
            val empty: Any = Composer.Empty
            // Ordinal 0 takes the else branch, which is the day picker, and ordinal 1 takes the
            // features step; any other SheetStep value throws the result of
            // AnalyticsLogger2.noBranchMatched.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw AnalyticsLogger2.noBranchMatched(2099171319, p1 as Composer, false)
                }
                val composer = p1 as Composer
                composer.startReplaceGroup(650738116)
                val selectedDays = `$selectedDays$delegate`.value
                val showNotification = `$showNotification$delegate`.value
                composer.startReplaceGroup(2099209462)
                val cancelChanged = composer.changed(`$onCancel`)
                var onCancelClick = composer.rememberedValue()
                // onCancel is compared with its value from the last composition, and a new handler
                // is stored when it changed or when the slot is still empty.
                if (cancelChanged || onCancelClick === empty) {
                    onCancelClick = SheetCallbackLambda(`$onCancel`, 1)
                    composer.updateRememberedValue(onCancelClick)
                }
                // The two toggles have no change check: each one is created only when
                // ComposerGroups.nextGroupValue returns Composer.Empty for its key.
                var onEnableNotification = ComposerGroups.nextGroupValue(2099212425, composer, false)
                if (onEnableNotification === empty) {
                    onEnableNotification = ToggleAction(`$showNotification$delegate`, 16)
                    composer.updateRememberedValue(onEnableNotification)
                }
                var onDisableNotification = ComposerGroups.nextGroupValue(2099215016, composer, false)
                if (onDisableNotification === empty) {
                    onDisableNotification = ToggleAction(`$showNotification$delegate`, 17)
                    composer.updateRememberedValue(onDisableNotification)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(2099217177)
                val stateChanged = composer.changed(`$onStateChange`)
                var onSave = composer.rememberedValue()
                if (stateChanged || onSave === empty) {
                    // The save action is keyed on onStateChange alone, and it receives the state
                    // objects and the default day rather than their current values.
                    val saveAction = SaveDaysAction(`$onStateChange`, `$selectedDays$delegate`, `$defaultDay`, `$showNotification$delegate`, 7)
                    composer.updateRememberedValue(saveAction)
                    onSave = saveAction
                }
                composer.endReplaceGroup()
                // Stored slots are typed Any?, so each handler is cast to its function type before
                // the call.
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
                composer.endReplaceGroup()
            } else {
                val composer = p1 as Composer
                composer.startReplaceGroup(649829816)
                // A null user, or a user whose language is null, falls back to "EN".
                val language = `$user`?.language ?: "EN"
                val selectedDays = `$selectedDays$delegate`.value
                // onContinue is not remembered, so every composition builds a new DeferredAction
                // that holds the scope, the sheet state and onDone.
                val onContinue = DeferredAction(`$coroutineScope`, `$sheetState`, `$onDone`, 13)
                composer.startReplaceGroup(2099185846)
                var onDaysChange = composer.rememberedValue()
                // The days setter captures only the selected-days state, so it is created once,
                // while the slot is still empty.
                if (onDaysChange === empty) {
                    onDaysChange = ProgressStateSetterLambda(`$selectedDays$delegate`, 14)
                    composer.updateRememberedValue(onDaysChange)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(2099196350)
                val cancelChanged = composer.changed(`$onCancel`)
                var onCancelClick = composer.rememberedValue()
                if (cancelChanged || onCancelClick === empty) {
                    // This follows the same rule as the features branch, except that the
                    // SheetCallbackLambda is built with 0 instead of 1.
                    onCancelClick = SheetCallbackLambda(`$onCancel`, 0)
                    composer.updateRememberedValue(onCancelClick)
                }
                composer.endReplaceGroup()
                DaysSelectionKt.DaysSelection(
                    selectedDays,
                    language,
                    onContinue,
                    onDaysChange as (Any?) -> Unit,
                    onCancelClick as () -> Unit,
                    composer,
                    3080
                )
                composer.endReplaceGroup()
            }
        }
    }
}
