/*
 * Handles clicks on the sign-in options screen, with mode picking the button. Mode 0 goes back
 * with a haptic tap, 1 starts Google Sign-In, 2 and 3 open the email flow, 4 opens the terms page
 * and any other mode the privacy page. The sign-in modes log the chosen method to analytics before
 * they start. The page modes check for a network first and show a toast when there is none. All
 * the state used here (preferences, analytics, sign-in options, launcher, utilities) is read from
 * the fragment at click time.
 */
package app.onboarding3

import android.content.Intent
import android.view.View

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.WebViewOnboardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialCreateAccountSignInOptionsFragment

import app.notifications4.isFragmentUsable
import app.notifications4.showToast
import app.notifications4.vibrateDoubleClick

class SignInOptionsClickListener(
        val fragment: InitialCreateAccountSignInOptionsFragment,
        val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Vibration follows the user's stored setting. The back press goes through the
                // activity, so it does nothing while the fragment has no activity.
                vibrateDoubleClick(fragment, fragment.mSharedPreferences.isPhoneVibrationEnabled())
                fragment.activity?.onBackPressed()
            }
            1 -> {
                // Email mode is switched off before the Google flow starts, so the fragment holds
                // that state when the launcher's result returns.
                fragment.setEmailMode(isEmailMode = false)
                // Trackea el método de registro (google)
                fragment.draletoAnalyticsManager.logOnboardingStartCreateAccount("google")
                // The client is built from the fragment's googleSignInOptions, and its intent goes
                // to the fragment's launcher, which receives the result. requireActivity throws if
                // the fragment is detached.
                val signInIntent = GoogleSignIn.getClient(fragment.requireActivity(), fragment.googleSignInOptions).signInIntent
                fragment.googleSignInLauncher.launch(signInIntent, null)
            }
            2 -> {
                // When isFragmentUsable returns false, both the analytics event and the navigation
                // are skipped.
                if (isFragmentUsable(fragment, fragment)) {
                    // Trackea el método de registro (email)
                    fragment.draletoAnalyticsManager.logOnboardingStartCreateAccount("email")
                    // ActionOnlyNavDirections carries only the action id and passes no arguments
                    // to the destination.
                    val action = ActionOnlyNavDirections(2131427497)
                    fragment.findNavController().navigate(action)
                }
            }
            // Mode 3 runs exactly the same steps as mode 2.
            3 -> {
                if (isFragmentUsable(fragment, fragment)) {
                    // Trackea el método de registro (email)
                    fragment.draletoAnalyticsManager.logOnboardingStartCreateAccount("email")
                    val action = ActionOnlyNavDirections(2131427497)
                    fragment.findNavController().navigate(action)
                }
            }
            4 -> {
                if (fragment.draletoUtilsRefactor.isNetworkAvailable()) {
                    try {
                        // The stored language picks the page: "ES" gets the Spanish page, and "EN"
                        // or any other code gets the English one.
                        val urlTermsConditions = when (fragment.mSharedPreferences.getAppLanguage()) {
                            "ES" -> "https://app-site.example/es/terminos-condiciones/"
                            "EN" -> "https://app-site.example/terms-of-service/"
                            else -> "https://app-site.example/terms-of-service/"
                        }
                        val intent = Intent(fragment.requireContext(), WebViewOnboardingActivity::class.java)
                        intent.putExtra("url", urlTermsConditions)
                        fragment.startActivity(intent)
                    }catch (e:Exception){
                        // Any exception while building or starting the activity, such as
                        // requireContext on a detached fragment, ends here as a generic error
                        // toast instead of a crash.
                        showToast(fragment, fragment.getString(R.string.ups_hubo_un_error_intentalo_nuevamente))
                    }
                } else {
                    // Without a network no activity starts, and only the connection toast is
                    // shown.
                    showToast(fragment, fragment.getString(R.string.ups_no_tienes_internet_verifica_tu_conexi_n_e_intenta_nuevamente))
                }
            }
            else -> {
                // Same flow as mode 4, with the privacy page in place of the terms page, and the
                // same language fallback to English.
                if (fragment.draletoUtilsRefactor.isNetworkAvailable()) {
                    try {
                        val urlTermsConditions = when (fragment.mSharedPreferences.getAppLanguage()) {
                            "ES" -> "https://app-site.example/es/politica-privacidad/"
                            "EN" -> "https://app-site.example/privacy-policy/"
                            else -> "https://app-site.example/privacy-policy/"
                        }
                        val intent = Intent(fragment.requireContext(), WebViewOnboardingActivity::class.java)
                        intent.putExtra("url", urlTermsConditions)
                        fragment.startActivity(intent)
                    }catch (e:Exception){
                        showToast(fragment, fragment.getString(R.string.ups_hubo_un_error_intentalo_nuevamente))
                    }
                } else {
                    showToast(fragment, fragment.getString(R.string.ups_no_tienes_internet_verifica_tu_conexi_n_e_intenta_nuevamente))
                }
            }
        }
    }
}
