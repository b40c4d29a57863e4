/*
 * Handles the button clicks of FastTimeDialog, using the kind given at construction to decide
 * whether to save, delete, dismiss or open a picker. Saving checks the start and end calendars,
 * logs an analytics event, writes UTC times and a duration into the dialog's fast, and then
 * observes a save run through the dialog's view model. Deleting asks for confirmation first and
 * hands the captured fast to the positive action. The picker branches read the dialog's calendars
 * or its time field and open a sheet on the parent fragment manager.
 */
package fasting.dialog

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.liveData
import app.actions.SimpleAction
import app.sync3.AnalyticsLogger.Companion.logEvent as logAnalyticsEvent
import app.coroutines.UiHelpers
import app.fasting.FastLoadLiveDataLambda
import app.helpers.AppHelper
import app.notifications4.convertToUtc
import app.notifications4.parseHoursMinutes
import app.notifications4.showAlertDialog
import app.notifications4.showToast
import app.ui.lambdas.DispatchLambda2
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject

/**
 * Click listener for the buttons of [FastTimeDialog]; [kind] selects the action:
 * 0 saves the edited fast, 1 asks before deleting it, 2 dismisses the dialog,
 * 3 and 4 open the date range picker, any other value opens [TimePickerSheet].
 */
class FastingClickListener2(
    val owner: FastTimeDialog,
    val kind: Int
) : View.OnClickListener {

    /**
     * Every branch works on the owner dialog's own state, so this listener must only be attached
     * to that dialog's views.
     */
    override fun onClick(view: View) {
        val dialog = owner
        when (kind) {
            0 -> { // clickSaveButton
        // A start later than the end stops the save with a toast, and the fast is left unchanged.
        if (dialog.startCalendar.time > dialog.endCalendar.time) {
            dialog.showToast(
                dialog.getString(R.string.start_time_cannot_be_later_than_the_end_time)
            )
            return
        }
        if (dialog.endCalendar.time < dialog.startCalendar.time) {
            dialog.showToast(
                dialog.getString(R.string.end_time_cannot_be_later_than_start_time)
            )
            return
        }
        // The event name depends on the mode: editing gives fastingEndTimeChanged, a fast whose
        // entryType is "manual" gives fastingManualEntryEdit, and anything else gives
        // fastingTimeChanged.
        val draletoAnalyticManager = dialog.getDraletoAnalyticManager()
        val analytics: app.sync3.AnalyticsLogger
        val eventName: String
        if (dialog.isEditing) {
            Log.d("logEvent", "---------- fastingEndTimeChanged ==============")
            analytics = draletoAnalyticManager.getFirebaseAnalytics()
            eventName = "fastingEndTimeChanged"
        } else if (dialog.fast?.entryType == "manual") {
            Log.d("logEvent", "---------- fastingManualEntryEdit ==============")
            analytics = draletoAnalyticManager.getFirebaseAnalytics()
            eventName = "fastingManualEntryEdit"
        } else {
            Log.d("logEvent", "---------- fastingTimeChanged ==============")
            analytics = draletoAnalyticManager.getFirebaseAnalytics()
            eventName = "fastingTimeChanged"
        }
        logAnalyticsEvent(analytics, eventName)
        // fast is dereferenced with !! from here on, so the save path needs a loaded fast.
        dialog.fast!!.startDateUTC = convertToUtc(dialog.startCalendar.time)
        if (!dialog.isEndDate) {
            dialog.fast!!.endDateUTC = convertToUtc(dialog.endCalendar.time)
        } else {
            dialog.fast!!.finishDateUTC = convertToUtc(dialog.endCalendar.time)
            dialog.fast!!.duration =
                (dialog.endCalendar.time.time - dialog.startCalendar.time.time) / 1000.0
        }
        // The button is disabled only while infiniteLazy is false. Its alpha drops to 0.5 either
        // way, as a sign that a save is under way.
        if (!dialog.infiniteLazy.value) {
            dialog.binding!!.saveButton.isEnabled = false
        }
        dialog.binding!!.saveButton.alpha = 0.5f
        // The checkbox counts only for a new fast outside end-date mode. Otherwise false is passed
        // whatever the box shows.
        val checked = (!dialog.isEndDate && !dialog.isEditing) && dialog.binding!!.checkBox.isChecked
        val loadFastingViewModel = dialog.viewModel

        // The save runs in the view model's coroutine context, and its result goes to
        // BottomPaddingInsetsListener kind 0 while the dialog's view lifecycle is active.
        UiHelpers.observeLiveData(
            liveData(
                loadFastingViewModel.coroutineContext,
                block = FastLoadLiveDataLambda(
                    loadFastingViewModel,
                    dialog.fast!!,
                    checked,
                )
            ),
            dialog.viewLifecycleOwner,
            BottomPaddingInsetsListener(dialog, 0)
        )
    }

            1 -> { // clickDeleteButton
        // With no fast loaded, the click does nothing.
        if (dialog.fast != null) {
            val title = dialog.getString(R.string.confirm_deletion)
            val positive = dialog.getString(R.string.delete)
            val negative = dialog.getString(R.string.keep)
            // The fast is captured now, so the positive action deletes this instance even if
            // dialog.fast changes before the user confirms.
            val delCal = dialog.fast!!
            dialog.showAlertDialog(
                AlertDialobOject(
                    title = title,
                    body = " ",
                    possitiveButtonText = positive,
                    negativeButtonText = negative,
                    onClickListenerPossitiveButton = DispatchLambda2(12, dialog, delCal),
                    onClickListenerNegativeButton = SimpleAction(22)
                )
            )
        }
            }

            2 -> { // clickDismissButton
                dialog.dismiss()
            }

            3 -> { // clickEditButtonDate
                // The start is passed as Date.time and the end as timeInMillis. Both are epoch
                // milliseconds.
                AppHelper.newDateRangeFragment(
                    dialog.startCalendar.time.time,
                    dialog.endCalendar.timeInMillis,
                    false,
                    0,
                    dialog.isEndDate
                ).show(dialog.parentFragmentManager, "")
            }

            4 -> { // clickEditButtonTime
                // This is the same call as the date branch, but with true and mode 1 instead of
                // false and 0.
                AppHelper.newDateRangeFragment(
                    dialog.startCalendar.time.time,
                    dialog.endCalendar.timeInMillis,
                    true,
                    1,
                    dialog.isEndDate
                ).show(dialog.parentFragmentManager, "")
            }

            else -> {
                // The hour and minute are parsed from the text shown in the time field, so the
                // picker opens at the displayed time.
                val (hour, minute) = parseHoursMinutes(
                    dialog.binding!!.timeLayout.timeField.text.toString()
                )
                // The sheet reads its initial time from the ARGS_HOURS and ARGS_MINUTES arguments.
                // It is shown on the dialog's parent fragment manager with an empty tag.
                val timePicker = TimePickerSheet()
                val args = Bundle().apply {
                    putInt("ARGS_HOURS", hour)
                    putInt("ARGS_MINUTES", minute)
                }
                timePicker.arguments = args
                timePicker.show(dialog.parentFragmentManager, "")
            }
        }
    }

}
