package observers

import android.os.Bundle
import android.view.animation.Animation
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.notifications4.setKeepScreenOn
import app.notifications4.showMessageBanner
import app.notifications4.translateAuthError
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdateEmailFragment
import com.google.firebase.auth.FirebaseAuthUserCollisionException

/**
 * Result of an account request, by kind; 25 (the only one) is [UpdateEmailFragment]'s email change:
 * on success the check-your-email screen follows, on failure a banner says why. [shake] is the
 * animation the form's fields get.
 */
class ResponseObserver(
    val kind: Int,
    val fragment: UpdateEmailFragment,
    val shake: Animation,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val response = value as Response<*>
        fragment.loadingHelper?.let {
            it.dismiss()
            fragment.loadingHelper = null
        }
        fragment.setKeepScreenOn(false)
        when (response) {
            is Response.Success -> {
                fragment.logEvent(null, "debug_update_email_success")
                fragment.findNavController().navigate(R.id.checkYourEmailVerificationFragment)
            }
            is Response.Error -> {
                val failure = response.failure
                fragment.logEvent(
                    Bundle().apply { putString("failure_type", failure.javaClass.simpleName) },
                    "debug_update_email_error",
                )
                val message = when {
                    failure is Failure.ErrorWithMessage && failure.customMessage == "networkConnection" ->
                        fragment.getString(R.string.network_connection_message)
                    failure is FirebaseAuthUserCollisionException ->
                        fragment.getString(R.string.new_email_used_by_another_user_message)
                    else -> fragment.requireContext().translateAuthError(fragment.getFailureMessage(failure))
                }
                fragment.showMessageBanner(fragment.binding!!.root, message)
            }
        }
    }
}
