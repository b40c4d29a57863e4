/*
 * Handles clicks on the login-password screen, with k picking the action: leaving the
 * forgot-password destination, toggling password masking, or checking the session for the entered
 * email. The session check reads the email from the view model's credentials, shows the progress
 * bar, and observes the LiveData from checkUserSession against the view lifecycle owner. The
 * toggle and session branches reach the views through fragment.binding with a non-null assertion,
 * so they throw if binding is null when the click arrives.
 */
package app.adapter

import android.text.InputType
import android.util.Log
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.coroutines.observeLiveData
import app.notifications4.hideKeyboard
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginPasswordFragment

// k selects which of the fragment's click actions runs.
class LoginPasswordClickHandler(
    val fragment: LoginPasswordFragment,
    val k: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (k) {
            0 -> {
                // navigateUp runs only while the current destination is forgotPasswordFragment;
                // from any other destination, or with no destination, the click does nothing.
                val dest = NavHostFragment.findNavController(fragment).currentDestination
                if (dest != null && dest.id == R.id.forgotPasswordFragment
                ) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }
            1 -> {
                // Toggles between a visible and a masked password
                if (fragment.binding!!.passwordInput.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // The masked state combines the text class with the password variation, while
                    // the visible state is the bare variation value, which is exactly what the
                    // comparison above tests for.
                    fragment.binding!!.passwordInput.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    fragment.binding!!.visibilityToggle.setImageResource(R.drawable.ic_visibility)
                }
                else {
                    fragment.binding!!.passwordInput.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    fragment.binding!!.visibilityToggle.setImageResource(R.drawable.ic_visibility_off)
                }
                // Puts the cursor after the last character, e.g. index 8 for an 8-character
                // password, so typing continues at the end after the input type changes.
                fragment.binding!!.passwordInput.setSelection(fragment.binding!!.passwordInput.text.length)
            }
            2 -> {
                // Same guard and navigateUp as k 0.
                val dest = NavHostFragment.findNavController(fragment).currentDestination
                if (dest != null && dest.id == R.id.forgotPasswordFragment
                ) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }
            else -> {
                // The keyboard is hidden before the progress bar appears and the session check
                // starts.
                hideKeyboard(fragment)
                val email = fragment.viewModel.credentials.first
                fragment.binding!!.progressBar.setVisibleOrGone(true)
                // The email is trimmed, so spaces typed around it are not sent to
                // checkUserSession.
                fragment.viewModel.checkUserSession(email.trim().toString())
                    .observeLiveData(fragment.viewLifecycleOwner) { response ->
                        when (response) {
                            is Response.Success -> {
                                fragment.binding!!.progressBar.setVisibleOrGone(false)
                                // Only a true result moves on to onboarding; false or null just
                                // leaves the progress bar hidden.
                                if (response.data == true) {
                                    fragment.navigateToOnBoarding()
                                }
                            }

                            is Response.Error -> {
                                fragment.binding!!.progressBar.setVisibleOrGone(false)
                                Log.d("failureee", response.failure.toString())
                                // Only DataNotFound opens a dialog; any other failure is only
                                // logged after the progress bar is hidden.
                                if (response.failure is Failure.DataNotFound) {
                                    val dialog =
                                        AlertDialobOject(
                                            title = fragment.getString(R.string.could_not_verify_account),
                                            body = fragment.getString(R.string.a_new_verification_code_has_been_sent_to_email),
                                            drawable = R.drawable.verificado,
                                            positiveButtonText = fragment.getString(R.string.continu),
                                            onClickListenerPossitiveButton = {},
                                            isCancelable = true
                                        )

                                    showAlertDialog(
                                        fragment = fragment,
                                        dialog
                                    )
                                }
                            }
                        }
                    }
            }
        }
    }
}
