/*
 * Wraps one of several no-argument actions on the login options sheet in a function object, chosen
 * by [kind], so it can be handed to observers and dialog buttons. Kinds 0 and 5 return argument
 * flags, defaulting to false when the arguments or key are absent. The other kinds change the view
 * model's rememberSession, start its timer, observe the session, or close the sheet and navigate,
 * and then return Unit.
 */
package app.adapter

import androidx.core.os.bundleOf
import app.fasting.FunctionObserverAdapter
import app.ui.compose2.findNavController
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginOptionsFragment

class LoginOptionsFunction(
    private val fragment: LoginOptionsFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return fragment.arguments?.getBoolean("ARGS_IS_FROM_WELCOME",false)?:false
            }
            1 -> {
                // Ties the session observer to the view lifecycle, and each value goes to
                // LoginOptionsResultHandler kind 3, which restarts onboarding on true.
                return fragment.viewModel.observeSession().observe(fragment.viewLifecycleOwner, FunctionObserverAdapter(LoginOptionsResultHandler(fragment, 3), 15))
            }
            2 -> fragment.viewModel.startTimer(System.currentTimeMillis(),true)
            3 -> {
                // Only when the lazy flag is true is the sheet dismissed and the destination
                // opened with both bundle flags set to false; otherwise nothing happens.
                if (fragment.loginOptionsLazy.value) {
                    fragment.dismiss()
                    findNavController(fragment).navigate(2131427638, bundleOf("isRedoingDiet" to false, "isShowingDiscount" to false), null)
                }
            }
            4 -> fragment.viewModel.rememberSession = false
            5 -> return fragment.arguments?.getBoolean("ARGS_CUSTOM_PROVIDER",false)?:false
            6 -> fragment.viewModel.rememberSession = false
            7 -> {
                fragment.viewModel.rememberSession = true
                fragment.loadUserSession()
            }
            else -> {
                if (fragment.loginOptionsLazy.value) {
                    fragment.dismiss()
                    findNavController(fragment).navigate(2131427638, bundleOf("isRedoingDiet" to false, "isShowingDiscount" to false), null)
                }
            }
        }
        return Unit
    }
}
