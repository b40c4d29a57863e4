/*
 * Bundles several PriveRiaBottomSheet callbacks into one function object, with the constructor's
 * branch choosing which body invoke runs. Branches 0 and 1 read a serializable value from the
 * sheet's arguments and return it. Branches 2, 3 and any other value act on the sheet by
 * dismissing it, starting an activity or updating its view model, and they return Unit. An
 * instance holds only the sheet and the branch, so each call works on the sheet's state at that
 * moment.
 */
package app.paywall3

import android.content.Intent
import android.os.Build
import app.menu.coroutines.SerializableCompat
import app.paywall4.PriveRiaEvent
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PriveRiaBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

class ActionCallback(
    private val sheet: PriveRiaBottomSheet,
    private val branch: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (branch) {
            0 -> {
                // Returns the family-plan event. If the sheet has no arguments, or the lookup
                // gives null or a value that is not a PriveRiaEvent, the elvis falls back to
                // FAMILY_PLAN_JOIN_MASTER.
                val priveRiaMethod = sheet.arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        SerializableCompat.getPriveRiaMethod(args)
                    } else {
                        // Below API 33 the untyped getSerializable is used with a safe cast, so a
                        // stored value of another type becomes null and takes the default.
                        args.getSerializable("FAMILY_PLAN_METHOD") as? PriveRiaEvent
                    }
                } ?: PriveRiaEvent.FAMILY_PLAN_JOIN_MASTER
                return priveRiaMethod
            }

            1 -> {
                // Same pattern as branch 0, but for the source, which defaults to MENU_ACTIVITY.
                val source = sheet.arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        SerializableCompat.getSource(args)
                    } else {
                        args.getSerializable("PriveRiaBottomSheetSource") as? PriveRiaSource
                    }
                } ?: PriveRiaSource.MENU_ACTIVITY
                return source
            }

            2 -> {
                val source = sheet.secondaryArgs.value
                if (source == PriveRiaSource.CHANGE_SUBSCRIPTION || source == PriveRiaSource.REACTIVATE_SUBSCRIPTION) {
                    if (source == PriveRiaSource.REACTIVATE_SUBSCRIPTION) {
                        sheet.dismiss()
                    } else {
                        // CLEAR_TASK combined with NEW_TASK drops the current task, so
                        // MenuActivity starts as the only activity in it.
                        val intent =
                            Intent(sheet.context, MenuActivity::class.java).apply {
                                flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        sheet.startActivity(intent)
                    }
                } else {
                    // For any other source, including null, the discount is cleared and the user
                    // refreshed before showPromo is set to true.
                    sheet.viewModel.discountFlow.value = null
                    sheet.viewModel.refreshUser(
                        sheet.requireActivity().application,
                        false,
                        sheet.mMenuSharedViewModels.userLiveData.value as User?
                    )
                    sheet.viewModel.showPromo.value = true
                }
                return Unit
            }

            3 -> {
                sheet.paywallShareDataRepository.postEvent(null)
                sheet.paywallShareDataRepository.clearEvent(null)
                sheet.dismiss()
                return Unit
            }

            else -> {
                sheet.startActivity(
                    Intent(sheet.requireContext(), PayWallActivity::class.java)
                )
                return Unit
            }
        }
    }
}
