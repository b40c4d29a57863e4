/*
 * Handles taps on the sync-plan screen, with the kind choosing the action: kinds 0 to 2 open
 * dialogs, 3 asks for confirmation before a sync, 4 navigates up, and the rest share the plan. The
 * confirmation alert wires ObvaBexLambda kind 2 as its confirm action and kind 0 as its cancel
 * action. Sharing depends on obvaBexLiveData. With no value, it first loads the plan through
 * planRepository and passes the result to DispatchingObserver(9). Otherwise it sends the plan's
 * deep link as plain text and schedules ObvaBexRunnable to hide the progress bar.
 */
package draleto.domain.coach

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view.SyncPlanFragment

import app.fasting.DispatchingObserver
import app.obvabex.ObvaBexConfirmFragment
import app.obvabex.ObvaBexRetryFragment
import app.obvabex.ObvaBexInfoFragment
import navhost.getNavController
import app.coroutines.observeWith
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.notifications4.showNoInternetDialog
import androidx.lifecycle.liveData

/**
 * Each kind matches the index given to a view in ObvaBexObserver kind 0. Every kind of 5 or above
 * is handled as the layoutPrimary tap.
 */
class ObvaBexClickListener(val fragment: SyncPlanFragment, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            0 ->{
                val customDialog = ObvaBexConfirmFragment()
                customDialog.arguments = Bundle()
                // Kind 0 gives the confirm dialog an empty Bundle. All three dialogs use the
                // parent fragment manager and an empty tag.
                customDialog.show(fragment.parentFragmentManager, "")
            }
            1 -> {ObvaBexInfoFragment().show(fragment.parentFragmentManager, "")}
            2 -> {ObvaBexRetryFragment().show(fragment.parentFragmentManager, "")}
            3 -> {
                // When offline, only the no-internet dialog appears, and the progress bar stays as
                // it was.
                if(!fragment.draletoUtilsRefactor.isInternetAvailable()){
                    fragment.showNoInternetDialog()
                }else{
                    // The progress bar is shown before the dialog opens. Cancel (ObvaBexLambda 0)
                    // hides it, and confirm (ObvaBexLambda 2) starts the sync.
                    fragment.binding.include.groupProgressBarDefault.setVisibleOrGone(true)
                    val alertDialogObject = AlertDialobOject(
                        title = fragment.getString(R.string.tr),
                        message = fragment.getString(R.string.lokhara),
                        view = fragment.getString(R.string.carcon_funciones),
                        negativeButton = fragment.getString(R.string.cancelar),
                        function = ObvaBexLambda(fragment, 2),
                        negativeAction = ObvaBexLambda(fragment, 0),
                        showDialog = false
                    )
                    fragment.showAlertDialog(alertDialogObject)
                }


            }
            4 -> {getNavController(fragment).navigateUp()}
            else -> {
                // layoutPrimary stays disabled in the load branch; only the share branch turns it
                // back on.
                fragment.binding.layoutPrimary.isEnabled = false
                val context = fragment.requireContext()
                when(fragment.viewModel().obvaBexLiveData.value){
                    null -> {
                        // The loading dialog shows before the load starts.
                        fragment.loadingDialog.show(fragment.parentFragmentManager, "")
                        val viewModel = fragment.viewModel()
                        val data = liveData(viewModel.coroutineContext) { emit(viewModel.planRepository()) }
                        data.observeWith(fragment.viewLifecycleOwner, DispatchingObserver(9, fragment, context))
                    }
                    else ->{
                        fragment.binding.include.groupProgressBarDefault.setVisibleOrGone(true)
                        // Any non-null value is assumed to be a ObvaBex. Another type throws
                        // ClassCastException.
                        val plan = fragment.viewModel().obvaBexLiveData.value as ObvaBex
                        // plan.accessDeepLink is the format argument of the clta string, so the
                        // shared text is that string with the link filled in.
                        val deepLink = context.getString(R.string.clta, plan.accessDeepLink)
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, deepLink)
                            putExtra(Intent.EXTRA_TITLE, context.getString(R.string.n))
                            type = "text/plain"
                        }
                        context.startActivity(Intent.createChooser(sendIntent, context.getString(2132083529)))
                        // After 2000 ms on the main thread, ObvaBexRunnable kind 0 hides the
                        // progress bar shown above, whether or not the chooser has closed.
                        Handler(Looper.getMainLooper()).postDelayed(ObvaBexRunnable(fragment, 0), 2000)
                        fragment.binding.layoutPrimary.isEnabled = true
                    }
                }

            }
        }
    }

}
