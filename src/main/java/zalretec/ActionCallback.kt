/*
 * A click handler whose two branches expect different contents in the captured references, so a
 * caller must pair kind with matching objects. With kind 0, target holds a
 * ProgressTrackerViewModel and planState a ZalreTecUIState. With any other kind, target holds a
 * PayWallViewModel, planState a PriveRia, and inviteFlag a Boolean. Neither branch returns early,
 * so onDone is the last step on every path.
 */
package zalretec

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia
import kotlin.jvm.internal.Ref
import app.paywall3.PayWallViewModel
import app.progress.chart.ProgressTrackerViewModel

// Callback shared by two call sites, selected by kind:
// 0 clears the flag state and restores the anchor on the body measure state,
// any other kind logs the postponed family invite when the flag is set. Both end with onDone.
class ActionCallback(
    val target: Ref.ObjectRef<*>,
    val planState: MutableState<*>?,
    val onDone: () -> Unit,
    val inviteFlag: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The flag is cleared before the view model is checked, so it ends up null even
                // when target is empty.
                inviteFlag.value = null
                val progressTrackerViewModel = target.element as ProgressTrackerViewModel?
                if (progressTrackerViewModel != null) {
                    val currentState = progressTrackerViewModel.syncState.value
                    // If syncState has no value, updatedState is null and setStepsState is still
                    // called with null.
                    val updatedState = currentState?.copy(
                        anchor = (planState?.value as ZalreTecUIState?)?.anchor,
                        isAnchorPending = false
                    )
                    progressTrackerViewModel.setStepsState(updatedState)
                }
                onDone()
            }
            else -> {
                if (inviteFlag.value as Boolean) {
                    val vm = target.element as PayWallViewModel?
                    if (vm != null) {
                        val helper = vm.analyticsHelper
                        if (helper != null) {
                            val planIdentifier = planState?.value as PriveRia?
                            val eventId = planIdentifier?.id!!
                            // Only the bundle building and logging are guarded, so an analytics
                            // failure is printed and onDone still runs.
                            try {
                                Log.d("LogEvent", " ======= familyInviteLater ==========")
                                val bundle = Bundle()
                                bundle.putInt("priveRiaId", eventId)
                                helper.firebaseAnalytics.logEvent(bundle, "familyInviteLater")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Runs whether or not the event was logged, including when the flag is false or
                // the view model or helper is missing.
                onDone()
            }
        }
    }
}
