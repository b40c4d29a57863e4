/*
 * Click handling for the cancellation link screen, chosen by mode. Mode 0 and unknown modes pop
 * the back stack. Mode 1 opens an external cancellation form in a viewing app, choosing the
 * Spanish page for language "ES" and the English page otherwise. Mode 2 submits the answer and
 * comment, starts the paywall and finishes the current activity.
 */
package app.subscription.cancel

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.CancelationFormLinkFragment
import app.notifications4.showToast
import app.coroutines.observeLiveData
import androidx.navigation.fragment.findNavController
import app.ui.observers.SuggestionResultObserver

class CancelationFormLinkClickListener(val fragment: CancelationFormLinkFragment, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.findNavController().popBackStack()
            }

            1 -> {
                val fragment = fragment
                try {
                    // A null view model or any language other than "ES" falls through to the
                    // English page.
                    val language = fragment.mUserViewModel?.language
                    val uri = Uri.parse(
                        if (language == "ES") "https://cancel-form-es.example/"
                        else "https://cancel-form-en.example/"
                    )
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    fragment.showToast(fragment.getString(2132088566))
                }
            }

            2 -> {
                val fragment = fragment
                val answer = fragment.answer.value
                val comment = fragment.comment.value
                println("asnwer $answer")
                // The submission is observed on viewLifecycleOwner, so observing ends with the
                // view; the paywall launch below does not wait for the result.
                fragment.accountViewModel.value.submitAnswer(answer, comment).observeLiveData(
                    fragment.viewLifecycleOwner,
                    SuggestionResultObserver(4)
                )
                val payWallIntent = Intent(fragment.requireContext(), PayWallActivity::class.java)
                payWallIntent.putExtra("SHOW_SUBSCRIPTION_EXPIRED", true)
                payWallIntent.putExtra("ARGS_SOURCE", "CANCEL")
                fragment.startActivity(payWallIntent)
                // Finishing right after startActivity leaves the paywall on top with this activity
                // gone, so back from the paywall does not return here.
                fragment.activity?.finish()
            }

            else -> {
                fragment.findNavController().popBackStack()
            }
        }
    }
}
