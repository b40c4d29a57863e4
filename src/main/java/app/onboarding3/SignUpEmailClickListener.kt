/*
 * Handles the two buttons of the sign-up email step. Mode 0 validates the trimmed email and, when
 * it passes, stores it in the view model's last pair and moves to the password screen. Any other
 * mode disables the next button and goes back. Both act only while the email fragment is still the
 * current destination, so a repeated tap after navigation has moved on does nothing.
 */
package app.onboarding3

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.animation.AnimationUtils
import app.notifications4.setVisibleOrGone
import app.ui.compose2.findNavController
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.SignUpEmailFragment
import androidx.navigation.fragment.NavHostFragment

class SignUpEmailClickListener(
    private val fragment: SignUpEmailFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (fragment.findNavController().currentDestination?.id == R.id.signUpEmailFragment) {
                    val emailValue = fragment.binding!!.edtEmail.text.toString().trim()
                    // An empty value, or one not matching Android's EMAIL_ADDRESS pattern, shows
                    // and shakes the error container and stays on this screen.
                    if (emailValue.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(
                            emailValue
                        ).matches()
                    ) {
                        val gridLayoutAnimation = AnimationUtils.loadAnimation(
                            fragment.context,
                            R.anim.shake
                        )
                        println("email is not valid")
                        fragment.binding!!.errorContainer.setVisibleOrGone(true)
                        fragment.binding!!.errorContainer.startAnimation(gridLayoutAnimation)
                    } else {
                        // INVISIBLE hides the error but keeps its space in the layout.
                        fragment.binding!!.errorContainer.visibility = View.INVISIBLE
                        // Only the first element is replaced; the second one already in lastPair
                        // is kept.
                        val (_, passwordHolder) = fragment.viewModel.value.lastPair
                        fragment.viewModel.value.lastPair =
                            Pair(emailValue, passwordHolder)
                        val arguments = Bundle()
                        fragment.findNavController().navigate(R.id.action_signInEmailFragment_to_signInPasswordFragment, arguments, null)
                    }
                }
            }

            else -> {
                if (NavHostFragment.findNavController(fragment).currentDestination?.id == R.id.signUpEmailFragment) {
                    fragment.binding!!.nextButton.setEnabled(false)
                    NavHostFragment.findNavController(fragment).popBackStack()
                }
            }
        }
    }
}
