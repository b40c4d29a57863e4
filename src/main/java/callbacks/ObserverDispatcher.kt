package callbacks

import androidx.lifecycle.Observer
import app.onboarding3.Callback2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialCreateAccountSignInOptionsFragment

/**
 * The LiveData observers of CallbackDispatcher's activity results; [kind] selects the one that
 * runs. Kind 25 takes the Google sign-up's Response of the sign-in options screen. Kinds 21 (the
 * plan after the paywall) and 24 (the premium state after a recipe purchase) are not written yet.
 */
class ObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            25 -> {
                val fragment = target as InitialCreateAccountSignInOptionsFragment
                when (value) {
                    is Response.Success<*> -> Callback2(fragment, 0).invoke(value.data == true)
                    is Response.Error -> {
                        fragment.signInViewModel.setLoading(false)
                        Callback2(fragment, 1).invoke(value.failure)
                    }
                    else -> Unit
                }
            }
            else -> throw IllegalArgumentException("ObserverDispatcher kind $kind has no observer")
        }
    }
}
