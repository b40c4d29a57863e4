/*
 * Handles LiveData emissions for the fasting main screen, and the selector picks one of two
 * handlers. Selector 0 takes the Response of fast creation. On success it stores the new Fast,
 * cancels any countdown, requests health permissions and crossfades the views; on error it shows a
 * toast. Both cases then re-enable the action layout that was disabled before creation. Any other
 * selector takes the in-progress fast from fastsState, rebuilds views and listeners, fades the
 * content in and nulls the mediator's value.
 */
package app.fasting

import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticMainFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import app.notifications4.fadeIn
import app.notifications4.showToast

class FastingChangeObserver(private val fragment: FasticMainFragment, private val selector: Int) : Observer<Any?> {
    override fun onChanged(resp: Any?) {
        when (selector) {
            0 -> {
                // The cast throws ClassCastException for anything that is not a Response, so
                // selector 0 may only observe Response emissions.
                when (val response = resp as Response<*>) {
                    is Response.Success -> {
                        fragment.fast = response.data as Fast
                        fragment.countDownTimer?.cancel()
                        fragment.countDownTimer = null
                        fragment.requestHealthPermissions()
                        println("SucessFastCreated")
                        fragment.crossfadeViews(user = fragment.mUserViewModel!!)
                    }
                    is Response.Error -> {
                        response.failure.printStackTrace()
                        val errorMessage = fragment.getString(R.string.error_general_try_later)
                        showToast(fragment, errorMessage)
                    }
                }
                fragment.binding.fastActionLayout.isEnabled = true
                fragment.binding.fastActionLayout.alpha = 1f
            }
            else -> {
                if (!fragment.draletoUtilsRefactor.isUserSignedIn()) {
                    val errorMessage = fragment.getString(R.string.error_sign_in_to_continue)
                    showToast(fragment, errorMessage)
                }
                val fasts = fragment.fastingViewModel.fastsState.value

                // This gives null when fastsState is null or holds no fast whose status is exactly
                // "inProgress", and fragment.fast then becomes null.
                val lastFragMnet = fasts?.find {
                    it.status == "inProgress"
                }
                fragment.fast = lastFragMnet
                println("fastInPRogres $lastFragMnet")
                fragment.setupViews()
                fragment.setupListeners()


                fragment.binding.fastingContent.fadeIn()

                fragment.fastingViewModel.mediatorLiveData!!.value = null
            }
        }
    }
}
