/*
 * Two click actions for the change-provider fragment, each a no-argument function that first logs
 * an analytics event carrying the current provider. The Google handler starts a Google sign-out
 * whose completion goes to a listener. The password handler navigates to one of two dialogs.
 */
package app.ui.providers

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ChangeProviderFragment
import app.adapter.LoginOptionsCompleteListener

class ChangeProviderClickHandler(
    private val fragment: ChangeProviderFragment,
    private val currentProvider: String,
) : () -> Unit {

    override fun invoke() {
        val params = Bundle().apply {
            putString("current_provider", currentProvider)
        }
        fragment.logEvent(params, "debug_change_provider_google_click")

        val mGoogleSignInClient = GoogleSignIn.getClient(
            fragment.requireActivity(),
            fragment.googleSignInOptions
        )

        try {
            // The listener is registered with the activity, so it is removed when that activity
            // stops. Only exceptions thrown synchronously by signOut reach the catch below,
            // because failures of the returned task are delivered to the listener.
            mGoogleSignInClient.signOut()
                .addOnCompleteListener(
                    fragment.requireActivity(),
                    LoginOptionsCompleteListener(fragment, mGoogleSignInClient, 2)
                )
        } catch (e: Exception) {
            Log.e("Error", "fail", e)
            // If sign-out could not be started, this goes straight to the sign-in intent; the
            // isAdded check skips that when the fragment has left its activity.
            if (fragment.isAdded) {
                val signInIntent = mGoogleSignInClient.signInIntent
                fragment.signInLauncher.launch(signInIntent)
            }
        }
    }
}

class ChangeProviderPasswordClickHandler(
    private val currentProvider: String,
    private val fragment: ChangeProviderFragment,
) : () -> Unit {

    override fun invoke() {
        // The logged target comes from the same exact, case-sensitive match on "password" that
        // picks the destination below, so every other provider string takes the non-password path
        // in both places.
        val params = bundleOf(
            "current_provider" to currentProvider,
            "target" to when (currentProvider) {
                "password" -> "update_email"
                else -> "new_password_provider"
            },
        )

        fragment.logEvent(params, "debug_change_provider_password_click")

        // ActionOnlyNavDirections carries only a destination id, so neither dialog receives
        // arguments from here.
        when (currentProvider) {
            "password" -> {
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.updatePasswordDialog))
            }

            else -> {
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.updateEmailDialogFragment))
            }
        }
    }
}
