/*
 * Reacts to sign-in events on the login options sheet, with one branch per [kind]. The branches
 * start sign-in, prepare Google sign-in, swap the event code for the code field, restart
 * onboarding, handle the authentication response and its errors, and act on the user-session
 * check. Each branch casts the [p1] value it receives from an observer or dialog to the type it
 * expects, so the kind must match the source. The loading dialog and the remoteConfig dialog are
 * shared state: branches show or dismiss them, and loadingShown is reset whenever the loading one
 * is dismissed. Dialog buttons call back into LoginOptionsFunction and PlanActionCallback, and
 * Google sign-out continues in LoginOptionsCompleteListener.
 */
package app.adapter

import android.app.LocaleManager
import android.content.Intent
import android.os.Build
import android.os.LocaleList
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.os.bundleOf
import app.notifications4.dismissDialogFragment
import app.notifications4.fadeIn
import app.notifications4.hideKeyboard
import app.notifications4.isFragmentResumed
import app.notifications4.isFragmentUsable
import app.notifications4.setSecondaryGroupVisible
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.notifications4.showDialogFragmentSafely
import app.notifications4.showErrorDialog
import app.plan.coroutines.PlanActionCallback
import app.viewmodel.authenticate
import finders.ViewFinder
import app.analytics.extensions.logSimpleEvent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginOptionsFragment
import java.util.Locale

class LoginOptionsResultHandler(
    private val fragment: LoginOptionsFragment,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Casts of p1 are unchecked, so a wrong type, or null where a non-null type is cast (kinds 3,
     * 4, 5 and 7), throws.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // When the utilities refuse to start sign-in, only an alert is shown and
                // authentication is not attempted.
                if(!fragment.draletoUtilsRefactor.canStartSignIn()){
                    showAlertDialog(
                        fragment,
                        AlertDialobOject(
                            title = fragment.getString(2132082856),
                            message = fragment.getString(2132083361),
                            drawableName = 2131231975,
                            confirmButtonText = fragment.getString(2132082756),
                            cancelable = true
                        )
                    )
                }

                else {
                    // The loading dialog is added only while the fragment is resumed and the
                    // dialog exists but is not yet added, so it is never added twice;
                    // authentication starts either way.
                    if (isFragmentResumed(fragment) && fragment.loadingSignInView?.isAdded == false) {
                        fragment.loadingSignInView?.let {
                            fragment.analytics?.logSimpleEvent("logingAppleOption")
                            showDialogFragmentSafely(fragment, fragment.loadingSignInView!!,"loadingSignInView", true)
                        }

                    }
                    fragment.viewModel.authenticate(
                        activity =fragment.requireActivity()
                        )
                }
            }
            1 -> {
                // The client is built from the fragment's sign-in options and signed out first,
                // which clears any previously chosen Google account before sign-in starts.
                val signInClient = GoogleSignIn.getClient(fragment.requireActivity(), fragment.mGoogleSignInOptions)
                try {
                    // When sign-out completes, LoginOptionsCompleteListener kind 0 calls
                    // launchGoogleSignIn with this client; because the listener is scoped to the
                    // activity, it is removed when that activity stops.
                    signInClient.signOut()
                        .addOnCompleteListener(fragment.requireActivity(), LoginOptionsCompleteListener(fragment,signInClient,0))
                }
                catch (e: Exception){
                    Log.e("Error","fail", e)

                    // If setting up the sign-out throws, sign-in is launched directly so the user
                    // still reaches the Google flow.
                    fragment.launchGoogleSignIn(signInClient)

                }



            }
            2 -> {
                fragment.binding.eventCode.setVisibleOrGone(false)
                fragment.binding.code.setVisibleOrGone(true)
                fragment.binding.code.fadeIn()

            }
            3 -> {
                // p1 is the session value observed through LoginOptionsFunction kind 1: true
                // replaces this screen with OnBoardingActivity and finishes the current activity,
                // while false does nothing.
                val isRedoing = p1 as Boolean

                if (isRedoing) {
                    val intent = Intent(fragment.requireContext(), OnBoardingActivity::class.java)
                    fragment.startActivity(intent)
                    fragment.activity?.finish()
                }
            }
            4 -> {

                val resp = p1 as Response<*>
                // An open remoteConfig dialog is closed before the response is examined, but only
                // while the fragment is resumed.
                if(isFragmentResumed(fragment) && fragment.remoteConfig != null && fragment.remoteConfig!!.isAdded){
                    fragment.remoteConfig?.dismissDialogFragment()


                }
                when (resp) {
                    is Response.Success<*> -> {
                        // On success the loading dialog is shown if it is not already added, then
                        // the timer starts with the current time and false, whereas
                        // LoginOptionsFunction kind 2 passes true.
                        if(fragment.loadingSignInView?.isAdded == false) {
                            fragment.loadingSignInView?.let {
                                fragment.analytics?.logSimpleEvent("signInIsSuccessful")
                                showDialogFragmentSafely(fragment, fragment.loadingSignInView!!,"loadingSignInView", true)
                            }
                        }
                        fragment.viewModel.startTimer(System.currentTimeMillis(),false)

                    }
                    is Response.Error -> {

                        // An error response is only printed to standard output, and no dialog is
                        // changed.
                        System.out.println(resp.failure)
                    }
                }
            }
            5 -> {


                // p1 is the onboarding mode flag: on true the keyboard is hidden, and nothing
                // further happens for either value.
                val onboardingnMode = p1 as Boolean
                if(onboardingnMode){

                    hideKeyboard(fragment)

                    if (!isFragmentUsable(fragment, fragment)) return Unit
                }






            }
            6 -> {
                // p1 is an optional error, and null skips the whole branch, including the cleanup.
                val error = p1 as Throwable?
                if (error != null) {
                    val failure = error.message.toString()
                    System.out.println(failure)
                    // While the fragment is resumed, both dialogs are cleared before any error
                    // dialog can appear, and loadingShown is reset only together with the loading
                    // dialog's dismissal.
                    if(isFragmentResumed(fragment)){
                        if(fragment.remoteConfig != null && fragment.remoteConfig!!.isAdded) {
                            fragment.remoteConfig?.dismissDialogFragment()
                        }
                        if(fragment.loadingSignInView?.isAdded == true) {
                            fragment.loadingSignInView?.let {
                                fragment.analytics?.logSimpleEvent("failureLiveData1")
                                it.dismissDialogFragment()
                            }
                            fragment.loadingShown = false
                        }
                    }
                    error.printStackTrace().also { System.out.println("FAILURE ${it}") }

                    when {
                        // The tests run in order and only the first match shows a dialog; an error
                        // matching none shows nothing but still goes through the cleanup below.
                        error is Failure.DataNotFound -> {
                            // The dialog is skipped when the fragment is no longer usable; its
                            // button runs LoginOptionsFunction kind 3, which dismisses the sheet
                            // and navigates when the lazy flag is true.
                            if (!isFragmentUsable(fragment, fragment)) return Unit
                            showErrorDialog(
                                fragment,
                                title = fragment.getString(2132083758),
                                message = fragment.getString(2132085836),
                                buttonText = fragment.getString(2132082756),
                                buttonFunction = LoginOptionsFunction(fragment,3)
                            )
                        }
                        // This case needs the exact message text as well as a usable fragment; any
                        // other authentication error moves on to the next test.
                        error is Failure.AuthentifationError && error.customMessage== "An account already exists with the same email address but different sign-in credentials. Sign in using a provider associated with this email address." && isFragmentUsable(fragment, fragment)   -> {

                            showAlertDialog(
                                fragment,
                                AlertDialobOject(
                                    title = fragment.getString(2132082760),
                                    message = fragment.getString(2132082761),
                                    drawableName = 2131231975,
                                    confirmButtonText = fragment.getString(2132082756),
                                    cancelable = true
                                )
                            )
                        }

                        // Cancel turns rememberSession off through LoginOptionsFunction kind 4,
                        // and the positive button runs PlanActionCallback kind 5 with this error;
                        // remoteConfig is closed here even when the fragment is not resumed.
                        error is Failure.UserSessionsError -> {
                            System.out.println("failureeeeee")
                            if(fragment.remoteConfig != null && fragment.remoteConfig!!.isAdded) {
                                fragment.remoteConfig?.dismissDialogFragment()
                            }
                            showAlertDialog(
                                fragment,
                                AlertDialobOject(
                                    title = fragment.getString(2132088578),
                                    message = "",
                                    drawableName = 2131231736,
                                    confirmButtonText = fragment.getString(2132087597),
                                    cancelFunction = LoginOptionsFunction(fragment,4),
                                    positiveButtonFunction = PlanActionCallback(5,fragment, error),
                                )
                            )

                        }

                    }


                    // This cleanup runs for every non-null error after the dialog choice: the
                    // secondary group is hidden, and while the fragment is resumed the loading
                    // dialog is checked and dismissed again.
                    setSecondaryGroupVisible(fragment,false)
                    if(isFragmentResumed(fragment)){
                        if(fragment.loadingSignInView?.isAdded == true) {
                            fragment.loadingSignInView?.let {
                                fragment.analytics?.logSimpleEvent("UserSessionsError1")
                                it.dismissDialogFragment()
                            }
                            fragment.loadingShown = false
                        }

                    }
                }

            }
            7 -> {
                // p1 is the response of the user-session check.
                val resp = p1 as Response<*>
                when (resp) {
                    is Response.Success ->  {
                        System.out.println("checkUserSession -> OK")
                        // Assigning value directly requires the main thread, and Success(false) is
                        // posted here before the screen is left.
                        fragment.viewModel.responseLiveData.value = Response.Success(false)

                        val prefs = ViewFinder.getPreferences(fragment.requireContext())
                        var gson = com.google.gson.Gson()

                        // On API 33 and newer the stored APP_LANGUAGE tags go through the platform
                        // LocaleManager, and older versions go through AppCompatDelegate; in both
                        // cases the tags are lowercased first, so "PT-BR" becomes "pt-br".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                            val appLanguageString = prefs.getString("APP_LANGUAGE", "") ?: ""
                            // The previous locales are read before the new ones are set, and are
                            // used only for the print below.
                            val currentAppLocales = fragment.requireContext().getSystemService(LocaleManager::class.java)!!.applicationLocales
                            fragment.requireContext().getSystemService(LocaleManager::class.java)!!.applicationLocales = LocaleList.forLanguageTags(appLanguageString.lowercase(Locale.ROOT))


                            System.out.println("currentAppLocales ${currentAppLocales}")
                        } else {
                            val appLanguageString = prefs.getString("APP_LANGUAGE", "")
                            val appLocale = LocaleListCompat.forLanguageTags((appLanguageString ?: "").lowercase(Locale.ROOT))

                            AppCompatDelegate.setApplicationLocales(appLocale)
                        }

                        // NEW_TASK together with CLEAR_TASK removes the existing task's
                        // activities, so MenuActivity starts as the root of a fresh task.
                        val intent = Intent (fragment.requireContext(),MenuActivity::class.java).also { it.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
                        intent.putExtra("ARGS_IS_FROM_LOGIN",true)
                        fragment.startActivity(intent)
                        fragment.activity?.finish()
                        // The secondary group and the dialogs are cleaned up after the new
                        // activity is started and this one is asked to finish.
                        setSecondaryGroupVisible(fragment,false)
                        if(fragment.loadingSignInView?.isAdded == true) {
                            fragment.loadingSignInView?.let {
                                fragment.analytics?.logSimpleEvent("checkUserSession")
                                it.dismissDialogFragment()
                            }
                            fragment.loadingShown = false
                        }
                        if(fragment.remoteConfig != null && fragment.remoteConfig!!.isAdded) {
                            fragment.remoteConfig?.dismissDialogFragment()
                        }


                    }
                    is Response.Error -> {
                        // A session failure shows an alert whose cancel registers the session
                        // observer (LoginOptionsFunction kind 1) and whose positive button starts
                        // the timer with true (kind 2); the loading and remoteConfig dialogs are
                        // then dismissed.
                        if ((resp.failure is Failure.UserSessionsError)) {
                            showAlertDialog(
                                fragment,
                                AlertDialobOject(
                                    title = "",
                                    message = fragment.getString(2132088578),
                                    drawableName = 2131231975,
                                    confirmButtonText = fragment.getString(2132087597),
                                    cancelFunction = LoginOptionsFunction(fragment,1),
                                    positiveButtonFunction = LoginOptionsFunction(fragment,2),
                                )
                            )
                            if(fragment.loadingSignInView?.isAdded == true) {
                                fragment.loadingSignInView?.let {
                                    fragment.analytics?.logSimpleEvent("UserSessionsErrorErrorError")
                                    it.dismissDialogFragment()
                                }
                                fragment.loadingShown = false
                            }
                            if(fragment.remoteConfig != null && fragment.remoteConfig!!.isAdded) {
                                fragment.remoteConfig?.dismissDialogFragment()
                            }

                        }
                        else{

                            // Any other failure shows no dialog and only dismisses the loading and
                            // remoteConfig dialogs.
                            if(fragment.loadingSignInView?.isAdded == true) {
                                fragment.loadingSignInView?.let {
                                    fragment.analytics?.logSimpleEvent("UserSessionsErrorErrorError")
                                    it.dismissDialogFragment()
                                }
                                fragment.loadingShown = false
                            }
                            if(fragment.remoteConfig != null && fragment.remoteConfig!!.isAdded) {
                                fragment.remoteConfig?.dismissDialogFragment()
                            }
                        }

                    }
                }
            }
            else -> {
                // Any other kind opens an ActionCallback dialog under the tag
                // LoginEmailBottomSheet, passing the current passwordFlowEnabled value as
                // ARGS_CUSTOM_PROVIDER.
                val args = bundleOf("ARGS_CUSTOM_PROVIDER" to (fragment.passwordFlowEnabled.value))
                val bottomSheet = ActionCallback()
                bottomSheet.arguments = args
                showDialogFragmentSafely(fragment, bottomSheet,"LoginEmailBottomSheet", true)
            }
        }
        return Unit
    }
}
