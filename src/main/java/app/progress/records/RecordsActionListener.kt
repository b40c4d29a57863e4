/*
 * Routes clicks on the records screen to actions on a ShowRecordsFragment, chosen by kind. These
 * actions switch between list and full-screen modes, navigate with a fixed action id, ask before
 * deleting the selected check-in, finish the host activity and share the current check-in photo.
 * Any unlisted kind opens a popup of two switches. Their callbacks are RecordsResultCallback kinds
 * 2 and 3, which toggle the chart values. The share menu is wired to ShowRecordsActions kinds 0 to
 * 5.
 */
package app.progress.records

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.notifications4.showAlertDialog
import app.meal.ui.showShareMenu
import app.notifications4.showSwitchPopupMenu
import app.notifications4.showToast
import app.pending.DispatchLambda
import app.popup.DialogAction
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuSwitchItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dialog.ShowRecordsFragment
import kotlinx.coroutines.launch

class RecordsActionListener(val fragment: ShowRecordsFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = this.fragment
        when (kind) {
            0 -> fragment.showListMode()
            1 -> fragment.showFullScreenMode()
            2 -> {
                // Kinds 2 and 3 navigate with the same action id, so both lead to the same
                // destination.
                val directions = ActionOnlyNavDirections(2131427629)
                fragment.findNavController().navigate(directions)
            }
            3 -> {
                val directions = ActionOnlyNavDirections(2131427629)
                fragment.findNavController().navigate(directions)
            }
            4 -> {
                // Nothing happens when no check-in is selected.
                val checkIn = fragment.initialCheckIn
                if (checkIn != null) {
                    // A null weightData also counts as weighted, because null != 0.0 is true. For
                    // example, weights [0.0, 72.5, null] give a list of size 2.
                    val withWeight = fragment.items.filter { it.weightData?.value != 0.0 }
                    // The only check-in with a recorded weight can't be deleted
                    if (withWeight.size == 1) {
                        // The toast appears only when the selected check-in itself has a non-zero
                        // or null weight, so a zero-weight check-in can still be deleted.
                        if (checkIn.weightData?.value != 0.0) {
                            showToast(fragment, fragment.getString(2132082914))
                            return
                        }
                    }
                    // Confirmación para borrar
                    val alertDialog = AlertDialobOject(
                        title = fragment.getString(2132083379),
                        message = "",
                        positiveString = fragment.getString(2132088875),
                        negativeString = fragment.getString(2132085818),
                        positiveAction = DialogAction(3),
                        negativeAction = DispatchLambda(25, fragment, checkIn),
                        isGoProTheming = false
                    )
                    // The fragment and check-in are carried only by the negative action,
                    // DispatchLambda kind 25; the positive action, DialogAction(3), holds neither.
                    showAlertDialog(fragment, alertDialog, false, 6)
                }

            }
            5 -> {
                val activity = fragment.activity
                if (activity != null) {
                    // activity is null once the fragment is detached, and then the click does
                    // nothing.
                    activity.finish()
                }
            }
            6 -> {
                val viewModel = fragment.viewModel
                // The photo share is launched without waiting for it, so the share menu opens at
                // once.
                viewModel.viewModelScope.launch {
                    viewModel.shareCheckInPhoto()
                }
                // The !! throws if the fragment's view and binding are already gone.
                val binding = fragment.binding!!
                val viewPager = binding.viewPager as ViewPager2
                showShareMenu(
                    fragment,
                    ShareMenuFunctionalities(
                        view,
                        viewPager,
                        ShowRecordsActions(fragment, 0),
                        ShowRecordsActions(fragment, 1),
                        ShowRecordsActions(fragment, 2),
                        ShowRecordsActions(fragment, 3),
                        ShowRecordsActions(fragment, 4),
                        ShowRecordsActions(fragment, 5),
                        null,
                        "com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.CheckInsActivity",
                        false
                    ),
                    true,
                    -1
                )
            }
            else -> {
                val callback1 = RecordsResultCallback(fragment, 2)
                // Each switch starts from the view model's current flag, so the popup shows the
                // present chart state.
                val firstItem = PopupMenuSwitchItem(
                    0,
                    fragment.getString(2132088705),
                    callback1,
                    true,
                    fragment.viewModel.showFirstValue,
                    false
                )
                val callback2 = RecordsResultCallback(fragment, 3)
                val secondItem = PopupMenuSwitchItem(
                    0,
                    fragment.getString(2132084367),
                    callback2,
                    true,
                    fragment.viewModel.showSecondValue,
                    false
                )
                val list = listOf(firstItem, secondItem)
                // requireContext throws IllegalStateException if the fragment is not attached.
                val context = fragment.requireContext()
                showSwitchPopupMenu(fragment, context, list, view)
            }
        }
    }
}
