/*
 * Handles clicks on the new-password provider screen: flavor 0 goes back, and any other value
 * starts a provider change. The change path matches the Firebase current user's second
 * providerData entry to an AuthProvider by providerId. Only on a match does it read the three
 * password fields, show a loading dialog once and call viewModel.reauthenticate with the account
 * provider from mUserViewModel. The returned LiveData is observed with CalorieCyclingResult flavor
 * 0 for the view's lifetime.
 */
package app.ui.providers

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.meal.AuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.NewPasswordProviderFragment
import app.ui.hiltbase.LoadingDialog
import app.notifications4.hideKeyboard
import app.notifications4.isKeyboardVisible
import app.notifications4.showToast

class ProviderChangeClickHandler(
    val fragment: NewPasswordProviderFragment,
    val flavor: Int,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        when (flavor) {
            0 -> {
                fragment.findNavController().popBackStack()
            }
            else -> {
                val auth = FirebaseAuth.getInstance()
                val currentUser = auth.currentUser
                val currentProviderEntry =
                    currentUser
                        ?.providerData
                        ?.getOrNull(1)
                        ?.providerId
                val provider =
                    AuthProvider.entries.firstOrNull {
                        it.providerId == currentProviderEntry
                    }

                fragment.logEvent(
                    Bundle().apply {
                        putBoolean("has_user", currentUser != null)
                        // A null id is logged as "unknown" so the key is always present.
                        putString("provider_id", currentProviderEntry ?: "unknown")
                        putBoolean("keyboard_visible", fragment.isKeyboardVisible())
                    },
                    "debug_change_provider_click",
                )

                if (provider != null) {
                    if (fragment.isKeyboardVisible()) {
                        // The keyboard is hidden before the loading dialog appears.
                        fragment.hideKeyboard()
                    }
                    val currentPass =
                        fragment.binding.updatePasswordEditTextCurrentPassword.text
                            .toString()
                    val newPass =
                        fragment.binding.updatePasswordEditTextNewPassword.text
                            .toString()
                    val repeatPass =
                        fragment.binding.updatePasswordEditTextConfirmPassword.text
                            .toString()
                    // mUserViewModel must be set, since !! throws on null; when getAccountProvider
                    // returns null, no request is sent and no dialog is shown.
                    val oldProvider = fragment.mUserViewModel!!.getAccountProvider()
                    if (oldProvider != null) {
                        val requestBundle = Bundle().apply { putString("remove_provider", oldProvider) }
                        // Only field lengths are logged, never the text typed into them.
                        requestBundle.putInt("email_length", currentPass.length)
                        requestBundle.putInt("new_password_length", newPass.length)
                        requestBundle.putInt("confirm_password_length", repeatPass.length)
                        fragment.logEvent(requestBundle, "debug_change_provider_request")
                        // The null check keeps repeated taps from opening a second dialog.
                        if (fragment.loadingHelper == null) {
                            val dialog = LoadingDialog.newInstance()
                            fragment.loadingHelper = dialog
                            dialog.show(fragment.childFragmentManager, "")
                        }
                        // Arguments go in this order: pending credential, current, new and
                        // repeated password, old provider, then true.
                        val statusLiveData =
                            fragment.viewModel.reauthenticate(
                                fragment.viewModel.pendingCredential,
                                currentPass,
                                newPass,
                                repeatPass,
                                oldProvider,
                                true,
                            )
                        statusLiveData.observe(fragment.viewLifecycleOwner, CalorieCyclingResult(fragment, 0))
                    }
                } else {
                    fragment.logEvent(null, "debug_change_provider_missing_provider")
                    // Shown when no AuthProvider matches the user's provider entry.
                    fragment.showToast("Ocurrió un error, intentelo más tarde")
                }
            }
        }
    }
}
