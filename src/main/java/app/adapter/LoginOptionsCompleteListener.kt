/*
 * Runs a follow-up step on the screen that created it once a Play services Task finishes. [kind]
 * decides how [callbacks] and [payload] are cast and used. Kind 0 starts Google sign-in on the
 * login options sheet, and kind 1 hands an Intent to an IntentLauncher. Kind 2 and any other value
 * launch the client's sign-in intent through that fragment's result launcher. The task's outcome
 * is never read, so the step runs after success and failure alike.
 */
package app.adapter

import android.content.ComponentCallbacks
import android.content.Intent
import app.launcher.IntentLauncher
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginOptionsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ChangeProviderFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ConfirmYourIdentityFragment

class LoginOptionsCompleteListener<T>(
    private val callbacks: ComponentCallbacks,
    private val payload: Any?,
    private val kind: Int
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        // Each kind's casts must match what its creator passed, or a ClassCastException is thrown
        // when the task completes.
        when (kind) {
            0 -> {
                (callbacks as LoginOptionsFragment).launchGoogleSignIn(payload as GoogleSignInClient)
            }
            1 -> (callbacks as IntentLauncher).launchIntent(payload as Intent)
            2 -> {
                val fragment = callbacks as ChangeProviderFragment
                val signInClient = payload as GoogleSignInClient

                // If the fragment is no longer attached to its host, the intent is dropped rather
                // than launched.
                if(fragment.isAdded){
                    fragment.activityResultLauncher.launch(signInClient.signInIntent, null)

                }



            }
            else -> {
                val fragment = callbacks as ConfirmYourIdentityFragment
                val signInClient = payload as GoogleSignInClient

                if(fragment.isAdded){
                    fragment.activityResultLauncher.launch(signInClient.signInIntent, null)

                }



            }
        }
    }
}
