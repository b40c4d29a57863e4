/*
 * Runs one of four dialog callbacks on the login-password fragment, chosen by k, as a no-argument
 * function so it can serve as a dialog button action. LoginPasswordResultHandler passes the pairs
 * 2/3 and 0/1 as the main and secondary actions of its session-conflict dialogs.
 */
package app.adapter

import app.fasting.FunctionObserverAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginPasswordFragment

// k selects which of the fragment's dialog actions runs.
class LoginPasswordAction(
    val fragment: LoginPasswordFragment,
    val k: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        when (k) {
            // Both observe branches send each session value to a LoginPasswordResultHandler, whose
            // k 1 and k 2 open OnBoardingActivity when the value is true.
            0 -> fragment.viewModel.observeSession().observe(
                fragment.viewLifecycleOwner,
                FunctionObserverAdapter(
                    LoginPasswordResultHandler(
                        fragment,
                        1
                    ),
                    16
                )
            )

            1 -> fragment.viewModel.startTimer(System.currentTimeMillis(), isFromOtp = true)

            2 -> fragment.viewModel.observeSession().observe(
                fragment.viewLifecycleOwner,
                FunctionObserverAdapter(
                    LoginPasswordResultHandler(
                        fragment,
                        2
                    ),
                    16
                )
            )

            else -> fragment.attemptLogin(justLogIn = true)
        }
        return Unit;
    }
}
