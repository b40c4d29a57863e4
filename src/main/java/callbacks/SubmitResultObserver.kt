package callbacks

import androidx.lifecycle.Observer
import app.subscription.cancel.ShowBenefitsLostValueProvider
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.ShowBenefitsLostFragment

/**
 * The result of the cancellation answer that ShowBenefitsLostClickListener (mode 1, [kind] 27)
 * submits from [fragment]: the loading it showed stops and the store's subscription page opens
 * ([ShowBenefitsLostValueProvider] mode 2), from which the fragment leaves the flow on return.
 * Guess: the page opens whatever the result (a failed submit is reported by the view model's own
 * error path), and [answer] is not read again.
 */
class SubmitResultObserver(
    val kind: Int,
    val fragment: ShowBenefitsLostFragment,
    val answer: String
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.setLoading(false)
        ShowBenefitsLostValueProvider(fragment, 2).invoke()
    }
}
