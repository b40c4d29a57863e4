/*
 * Click handling for the benefits-lost screen, chosen by mode. Mode 0 pops the back stack. Mode 1
 * reads the answer and comment from the arguments, turns loading on and submits them, leaving the
 * result to SubmitResultObserver. Any other mode leaves the flow according to the isFromPaywall
 * and isFromSplash values.
 */
package app.subscription.cancel

import android.content.Intent
import android.view.View
import callbacks.SubmitResultObserver
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.ShowBenefitsLostFragment
import app.coroutines.observeLiveData
import androidx.navigation.fragment.findNavController

class ShowBenefitsLostClickListener(val fragment: ShowBenefitsLostFragment, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val fragment = fragment
                fragment.findNavController().popBackStack()
            }

            1 -> {
                val f = fragment
                // Missing arguments or keys are submitted as empty strings rather than blocking
                // the click.
                val answer = f.arguments?.getString("ARGS_ANSWER") ?: ""
                val comentary = f.arguments?.getString("ARGS_COMENTARY") ?: ""
                // Nothing here turns loading off again; the fragment and answer are handed to the
                // observer instead.
                f.setLoading(true)
                println("asnwer $answer")
                f.accountViewModel.value.submitAnswer(answer, comentary).observeLiveData(
                    f.viewLifecycleOwner,
                    SubmitResultObserver(27, f, answer)
                )
            }

            else -> {
                val fragment = fragment
                // Both flags true opens the menu activity, and only isFromPaywall true finishes
                // the activity. In every other case, including null values, the click does
                // nothing.
                if (fragment.isFromPaywall.value == true && fragment.isFromSplash.value == true) {
                    fragment.startActivity(Intent(fragment.requireContext(), MenuActivity::class.java))
                } else if (fragment.isFromPaywall.value == true) {
                    fragment.activity?.finish()
                }
            }
        }
    }
}
