package app.adapter

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.notifications4.hideKeyboard
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginEmailFragment

/**
 * LoginEmailFragment's clicks; k selects the button: 0 is continue, any other value is back.
 * Guess: continue takes the typed email on as the saved-email restore (ComposerScope kind 23) does.
 */
class BadgeType(
    val fragment: LoginEmailFragment,
    val k: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (k) {
            0 -> {
                val binding = fragment.binding ?: return
                // Trimmed so spaces typed around the email do not reach the password step.
                val email = binding.etEmail.text.toString().trim()
                if (email.isEmpty()) return
                hideKeyboard(fragment)
                fragment.viewModel.credentials = Pair(email, "")
                NavHostFragment.findNavController(fragment).navigate(2131427558)
            }
            else -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
