/*
 * Handles results delivered to the login-password fragment, with k picking the callback. k 0
 * handles the login Response: success applies the stored APP_LANGUAGE locale and restarts into
 * MenuActivity on a cleared task, while errors go to Crashlytics and become an inline error or an
 * alert. k 1 and k 2 open OnBoardingActivity on true, k 3 retries attemptLogin(false), k 4 handles
 * the session check behind a loading guard, and other k start the timer or show a not-found
 * dialog. Its dialogs use LoginPasswordAction as button actions, which observe sessions back
 * through this class with k 1 or 2.
 */
package app.adapter

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.meal.AuthProvider
import app.notifications4.dismissDialogFragment
import app.notifications4.setSecondaryGroupVisible
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import preferences.sharedPreferences
import app.popup.DialogAction as AlertAction
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginPasswordFragment

// k selects which of the fragment's result callbacks runs.
class LoginPasswordResultHandler(
    val fragment: LoginPasswordFragment,
    val k: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (k) {
            0 -> {
                if (value is Response.Success<*>) {
                    fragment.binding!!.errorContainer.setVisibleOrGone(false)
                    // The isAdded check keeps the dismiss from running on a loading dialog that is
                    // not attached.
                    if (fragment.loadingView.isAdded) {
                        fragment.loadingView.dismissDialogFragment()
                    }
                    // The locale comes from the APP_LANGUAGE preference and is lowercased before
                    // use, e.g. a stored "ES" is applied as "es"; a null value falls back to the
                    // empty default.
                    val langCode =
                        fragment.requireContext().sharedPreferences().getString("APP_LANGUAGE", "")
                    Gson()
                    // On API 33 and later the platform LocaleManager sets the app locales; older
                    // versions go through AppCompatDelegate's per-app locale support.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val currentAppLocales =
                            fragment.requireContext().getSystemService(android.app.LocaleManager::class.java)!!
                                .applicationLocales
                        fragment.requireContext()
                            .getSystemService(android.app.LocaleManager::class.java)!!.applicationLocales = android.os.LocaleList(
                            java.util.Locale.forLanguageTag((langCode ?: "").lowercase())
                        )
                        // currentAppLocales was read before the assignment, so the printed list is
                        // the one in effect before this login.
                        println("currentAppLocales " + currentAppLocales)
                    } else {
                        val activityAppLocale: LocaleListCompat =
                            LocaleListCompat.forLanguageTags((langCode ?: "").lowercase())
                        AppCompatDelegate.setApplicationLocales(activityAppLocale)
                    }
                    fragment.startActivity(
                        Intent(fragment.requireContext(), MenuActivity::class.java).apply {

                            // NEW_TASK with CLEAR_TASK makes MenuActivity the root of a fresh
                            // task, so back cannot return to the login screens; finish() below
                            // also ends the hosting activity.
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("ARGS_IS_FROM_LOGIN", true)
                        }
                    )
                    fragment.activity?.finish()
                    fragment.setContinueEnabled(false)
                } else if (value is Response.Error) {
                    // On any error, continue is disabled and the failure is printed and sent to
                    // Crashlytics before the UI reacts.
                    fragment.setContinueEnabled(false)
                    value.failure.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(value.failure)
                    if (fragment.loadingView.isAdded) {
                        fragment.loadingView.dismissDialogFragment()
                    }

                    when (value.failure) {
                        is Failure.UserSessionsError -> {
                            // Session on another device: the inline error is hidden and a dialog
                            // opens whose main button runs LoginPasswordAction k 2 (observe the
                            // session, then handler k 2) and whose secondary action runs k 3,
                            // attemptLogin(justLogIn = true).
                            fragment.binding!!.errorContainer.setVisibleOrGone(false)
                            val dialog = AlertDialobOject(
                                title = fragment.getString(R.string.finish_on_another_device),
                                message = "",
                                iconResId = R.drawable.verificado,
                                buttonText = fragment.getString(R.string.close_session_and_continu),
                                onButtonClick = LoginPasswordAction(fragment, 2),
                                onSecondaryAction = LoginPasswordAction(fragment, 3)
                            )
                            showAlertDialog(fragment, dialog)

                        }

                        is Failure.AuthentificationErrorProvider -> {
                            var provider = value.failure.provider

                            // The provider id is looked up in AuthProvider.parser.providers; with
                            // no match the label falls back to R.string.unknow, and the same label
                            // fills both placeholders of text_login_wrong_password.
                            val providerLabel = fragment.requireContext().getString(AuthProvider.parser.providers.find { it.providerId == provider }?.labelRes ?:R.string.unknow)
                            var text=fragment.requireContext().getString(R.string.text_login_wrong_password, providerLabel, providerLabel)
                            fragment.binding!!.errorContainer.setVisibleOrGone(false)
                            fragment.binding!!.errorContainer.setVisibleOrGone(true)
                            val shakeAnimation =
                                AnimationUtils.loadAnimation(fragment.context, R.anim.shake)
                            fragment.binding!!.errorContainer.startAnimation(shakeAnimation)
                            fragment.binding!!.errorText.text =text
                        }

                        else -> {
                            val m = value.failure.message

                            // Known failure messages are matched by exact text and mapped to
                            // localized strings; any other message is shown as it is, and a null
                            // message becomes a_error_occurred.
                            var errorMessage = when (m) {
                                "A network error (such as timeout, interrupted connection or unreachable host) has occurred." -> {
                                    fragment.getString(R.string.networkErrorMessage)
                                }

                                "There is no user record corresponding to this identifier. The user may have been deleted." -> {
                                    fragment.getString(R.string.account_not_found)
                                }

                                "The password is invalid or the user does not have a password." -> {
                                    fragment.getString(R.string.text_error_login)
                                }

                                else -> {
                                    value.failure.message
                                        ?: fragment.getString(R.string.a_error_occurred)
                                }
                            }
                            println("login error message")
                            println(errorMessage)
                            // The choice compares the mapped text with text_error_login, so only
                            // the wrong-password case goes to the inline error with a shake; any
                            // other message, such as the network one, opens a login_failed alert
                            // whose button runs AlertAction(16).
                            if (errorMessage == fragment.getString(R.string.text_error_login)) {
                                fragment.binding!!.errorContainer.setVisibleOrGone(true)
                                val shakeAnimation =
                                    AnimationUtils.loadAnimation(fragment.context, R.anim.shake)
                                fragment.binding!!.errorContainer.startAnimation(shakeAnimation)
                                fragment.binding!!.errorText.text =
                                    fragment.getString(R.string.text_error_login)
                            } else {
                                fragment.binding!!.errorContainer.setVisibleOrGone(false)
                                val dialog = AlertDialobOject(
                                    title = fragment.getString(R.string.login_failed),
                                    body = errorMessage,
                                    drawable = R.drawable.warning,
                                    positiveButtonText = fragment.getString(R.string.ok),
                                    onClickListenerPossitiveButton = AlertAction(
                                        16
                                    ),
                                    isCancelable = true
                                )

                                showAlertDialog(fragment, dialog)
                            }
                        }
                    }

                }
            }

            1 -> {
                // value must be a non-null Boolean or the cast fails; true starts
                // OnBoardingActivity and then finishes the current activity, while false does
                // nothing.
                if (value as Boolean) {

                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            OnBoardingActivity::class.java
                        )
                    )
                    fragment.activity?.finish()
                }
            }

            2 -> {
                // Same as k 1; LoginPasswordAction k 2 observes with this handler and k 0 with the
                // k 1 handler.
                if (value as Boolean) {

                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            OnBoardingActivity::class.java
                        )
                    )
                    fragment.activity?.finish()
                }
            }

            3 -> {
                // Retries login with false, while LoginPasswordAction k 3 passes justLogIn = true.
                fragment.attemptLogin(false)
            }

            4 -> {
                if (value is Response.Success<*>) {
                    // Guards against handling the session result more than once
                    if (fragment.loading) return
                    // loading is set before any other work and this branch never resets it, so a
                    // second Success delivered to the same fragment is ignored.
                    fragment.loading = true
                    println("checkUserSession -> OK")
                    // Success(false) is written back into responseLiveData before the locale is
                    // applied and the activity switches.
                    fragment.viewModel.responseLiveData.value =
                        Response.Success(false)
                    val langCode =
                        fragment.requireContext().sharedPreferences().getString("APP_LANGUAGE", "")
                    Gson()
                    // Same locale handling and MenuActivity restart as the k 0 success path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val currentAppLocales =
                            fragment.requireContext().getSystemService(android.app.LocaleManager::class.java)!!
                                .applicationLocales
                        fragment.requireContext()
                            .getSystemService(android.app.LocaleManager::class.java)!!
                            .applicationLocales = android.os.LocaleList(
                            java.util.Locale.forLanguageTag((langCode ?: "").lowercase())
                        )
                        println("currentAppLocales " + currentAppLocales)
                    } else {
                        val activityAppLocale: LocaleListCompat =
                            LocaleListCompat.forLanguageTags((langCode ?: "").lowercase())
                        AppCompatDelegate.setApplicationLocales(activityAppLocale)
                    }
                    fragment.startActivity(
                        Intent(fragment.requireContext(), MenuActivity::class.java).apply {

                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("ARGS_IS_FROM_LOGIN", true)
                        }
                    )
                    fragment.activity?.finish()
                    fragment.setSecondaryGroupVisible(false)
                    // Here loadingView is reached through safe calls and dismissed only if it is
                    // attached.
                    if (fragment.loadingView?.isAdded == true) {
                        fragment.loadingView?.dismissDialogFragment()
                    }

                } else if (value is Response.Error) {
                    // Only a session conflict opens a dialog: its main button runs
                    // LoginPasswordAction k 0 (observe the session, handler k 1) and its secondary
                    // action k 1 restarts the timer with isFromOtp = true. The loading dialog is
                    // dismissed on every error, and loading is not set here.
                    if (value.failure is Failure.UserSessionsError) {

                        val dialog = AlertDialobOject(
                            title = "",
                            message = fragment.getString(R.string.finish_on_another_device),
                            iconResId = R.drawable.warning,
                            buttonText = fragment.getString(R.string.close_session_and_continu),
                            onButtonClick = LoginPasswordAction(fragment, 0),
                            onSecondaryAction = LoginPasswordAction(fragment, 1)
                        )

                        showAlertDialog(fragment, dialog)
                    }
                    if (fragment.loadingView?.isAdded == true) {
                        fragment.loadingView?.dismissDialogFragment()
                    }
                }
            }

            else -> {
                // Default k: success starts the timer from the current time with isFromOtp =
                // false; an error disables continue, and only DataNotFound opens a dialog whose
                // button runs AlertAction(15).
                if (value is Response.Success<*>) {
                    fragment.viewModel.startTimer(System.currentTimeMillis(), isFromOtp = false)
                } else if (value is Response.Error) {
                    fragment.setContinueEnabled(false)
                    val failure = value.failure
                    Log.d("failureee", failure.message.toString())
                    if (failure is Failure.DataNotFound) {
                        val dialog = AlertDialobOject(
                            title = fragment.getString(R.string.could_not_verify_account),
                            body = fragment.getString(R.string.we_did_not_find_any_account_linked_to_your_email),
                            drawable = R.drawable.warning,
                            positiveButtonText = fragment.getString(R.string.ok),
                            onClickListenerPossitiveButton = AlertAction(15),
                            isCancelable = true
                        )

                        showAlertDialog(fragment, dialog)
                    }
                }
            }
        }

    }
}
