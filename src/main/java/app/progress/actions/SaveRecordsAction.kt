/*
 * Saves the selected dates in one of two ways. If any normalized date also appears in the view
 * model's selectedMealsLive list, it shows a non-cancelable three-button dialog whose buttons
 * carry the dates and the included records. Otherwise it logs an analytics event and calls
 * shareMeals or unshareMeals at once. The included records fall back to an empty list when
 * valueState holds null.
 */
package app.progress.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.fragment.app.Fragment
import app.taldaria.SharePlanViewModel
import app.sync3.DraletoAnalyticsManager
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui4.ActionRunner
import app.progress.actions.AddMealsToTemplate as DialogActionHandler
import app.notifications4.DateUtils
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import dailyrecord.templates.InsertMode
import kotlin.jvm.internal.Ref
import java.util.Date

class SaveRecordsAction(
    private val context: Context,
    private val fragment: Fragment,
    private val selectedDates: Ref.ObjectRef<SnapshotStateList<Date>>,
    private val viewModel: SharePlanViewModel,
    private val analytics: DraletoAnalyticsManager,
    private val valueState: MutableState<SnapshotStateList<Int>?>
) : () -> Unit {

    override fun invoke() {
        // This fallback is a new list and is not written back to valueState, so the handlers and
        // the view model always get a non-null list.
        val includeRecords = valueState.value ?: mutableStateListOf()
        // Order and duplicates are kept here; intersect below yields a set, so a date selected
        // twice counts once in the check.
        val dates = selectedDates.element.map { DateUtils.normalizeDate(it) }

        // Some of the selected dates already have records: ask the user how to proceed
        if (dates.intersect(viewModel.selectedMealsLive.value ?: emptyList()).isNotEmpty()) {
            val title = context.getString(R.string.send_records_without_meals)
            val message = ""
            val positive = context.getString(R.string.send_with_all)
            val negative = context.getString(R.string.send_without_meals)
            val helper = context.getString(R.string.dont_show_this_again)

            // The positive and negative handlers get the same dates and records and differ only in
            // actionType, 0 versus 1.
            val onPositiveClick = DialogActionHandler(
                shareAsTemplateViewModel = viewModel,
                analyticsManager = analytics,
                selectedDates = dates,
                mealsSelected = includeRecords,
                actionType = 0
            )
            val onNegativeClick =  DialogActionHandler(
                shareAsTemplateViewModel = viewModel,
                analyticsManager = analytics,
                selectedDates = dates,
                mealsSelected = includeRecords,
                actionType = 1
            )

            // The optional button's runner gets its own ArrayList copy of the dates and kind 5;
            // the dialog calls it through a lambda.
            val onNeutralClick = ActionRunner(
                first = viewModel,
                second = analytics,
                third = ArrayList(dates),
                kind = 5
            )

            // The dialog is marked not cancelable, so the user has to choose one of its three
            // buttons.
            val dialog = AlertDialobOject(
                title = title,
                body = message,
                drawable = -1,
                possitiveButtonText = positive,
                negativeButtonText = negative,
                optionalButtonText = helper,
                onClickListenerPossitiveButton = onPositiveClick,
                onClickListenerNegativeButton = onNegativeClick,
                onClickListenerOptionalButton = { onNeutralClick() },
                showOptionalButtons = true
            ).apply { isCancelable = false }

            showAlertDialog(fragment, dialog, false, 6)
        } else {
            // A null launchRecordUpdate or any variant other than "day" takes the else branch. The
            // count is the number of distinct dates: for example, a selection of Mon, Mon, Tue
            // becomes a set of size 2.
            if (viewModel.launchRecordUpdate.value?.variant == "day") {
                analytics.logDayRecordsShared(null, dates.toSet().size, false)
            }else{
                analytics.logRecordsShared(null, dates.toSet().size, false)
            }
            // The same variant check picks the view model call: "day" shares and anything else
            // unshares. Both calls run the dates through normalizeDate again and use INSERT_ONLY.
            if (viewModel.launchRecordUpdate.value?.variant == "day") {
                viewModel.shareMeals(dates.map { DateUtils.normalizeDate(it) }, includeRecords, InsertMode.INSERT_ONLY)
            }else{
                viewModel.unshareMeals(dates.map { DateUtils.normalizeDate(it) }, includeRecords, InsertMode.INSERT_ONLY)
            }
        }

    }

    /** The footer button's click (SelectedDaysFooter's carbsOptions): saves the selection as [invoke] does. */
    fun onClick() = invoke()
}
