/*
 * Handles activity results, plain function calls and bottom-bar reselection for MenuActivity,
 * using a branch fixed at construction. invoke forwards to onActivityResult, and each branch casts
 * T itself, so a result of the wrong type throws a ClassCastException. The else branch handles a
 * result set: a non-empty one continues into MenuObserver branch 8, and an empty one shows a
 * dialog whose confirm action is MenuAction 3. The update lookup reuses MenuObserver branch 0, so
 * the three classes form one chain of dialogs and observers.
 */
package app.menu.coroutines

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.calories.ConfigurePlanViewModel
import app.coroutines.UiHelpers
import app.notifications4.showCustomDialog
import app.popup.DialogAction
import app.ui5.CoachFirstDayUIState
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability

class MenuResultCallback<T>(private val activity: MenuActivity, private val branch: Int) :
    ActivityResultCallback<T>, (T) -> Unit, NavigationBarView.OnItemReselectedListener {
    /** Kinds 11 and 12 are handed on as plain functions (the calories dialog, the update lookup). */
    override fun invoke(result: T) = onActivityResult(result)

    /** Kind 3: reselecting the current bottom tab keeps its screen as it is (no new navigation). */
    override fun onNavigationItemReselected(item: android.view.MenuItem) = Unit

    override fun onActivityResult(result: T) {
        when (branch) {
            // Branch 0 ignores the result code and resets the state from its current value. The
            // non-null cast throws if coachFirstDayState holds null.
            0 -> (result as ActivityResult).let {
                activity.planViewModel.setCoachFirstDayState(
                    CoachFirstDayUIState.reset(activity.planViewModel.coachFirstDayState.value as CoachFirstDayUIState)
                )
            }
            1 -> (result as ActivityResult).also {
                // Branch 1 ignores the result code and replaces the state with a new one built
                // from 2 and false.
                activity.planViewModel.setCoachFirstDayState(CoachFirstDayUIState(2, false))
            }
            // The calories adjustment dialog's positive button (given the user): the dialog closes
            // and nothing changes.
            11 -> Unit
            // The store's update lookup: an available update offers the optional-update dialog.
            12 -> (result as AppUpdateInfo).let {
                // Other availability states, such as no update or one already in progress, show
                // nothing.
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    MenuObserver(activity, 0).onChanged("hasToUpdateCurrentStableVersion")
                }
            }

            else -> (result as Set<*>).let {
                // Any other branch casts the result to a Set. A non-empty set registers
                // MenuObserver branch 8 on the estimated-days LiveData, and that observer's
                // Boolean then decides between syncing and the retry dialog. An empty set shows
                // the settings dialog straight away, with confirm routed to MenuAction 3 and
                // cancel to REJECT_DATA_TRACKING.
                if (it.isNotEmpty()) {
                    UiHelpers.observeLiveData(
                        observer = MenuObserver(activity, 8),
                        viewModel = activity.bottomSheetViewModel.getEstimatedDaysLiveData(),
                        lifecycleOwner = activity
                    )
                } else {
                    AlertDialobOject(
                        title = activity.applicationContext.getString(R.string.new_permission_granted_try_again_title),
                        subtitle = activity.applicationContext.getString(R.string.new_permission_granted_try_again_subtitle),
                        confirmButtonText = activity.applicationContext.getString(R.string.notification_center_notification_permission_border_go_to_settings),
                        cancelButtonText = activity.applicationContext.getString(R.string.notification_center_alert_button_cancel),
                        cancelAction = DialogAction.REJECT_DATA_TRACKING,
                        confirmAction = MenuAction(activity, 3),
                        navigationEnabled = false
                    ).let {
                        activity.showCustomDialog(
                            alertDialogObject = it,
                            focusCancelbutton = false
                        )
                    }
                }
            }
        }
    }
}
