/*
 * Carries the sheet's external sign-in outcomes back into its view model and keeps its layout
 * clear of the system bars. A Google result is logged with its result code and hides the progress
 * bar. Only RESULT_OK goes on to read the account, store its ID token in the view model and call
 * loadUserSession. The insets handler moves the bottom inset into either the root padding or the
 * container margins, depending on passwordFlowEnabled.
 */
package app.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.notifications4.dpToPx
import app.notifications4.setVisibleOrGone
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.units.Dimensions
import app.viewmodel.facebookSignIn
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginOptionsFragment

/**
 * Handles the Google sign-in activity result and the Facebook login's answer, and applies window
 * insets to the login options layout. [kind] is the registration's (0: the sheet's Facebook login,
 * its only one).
 */
class LoginOptionsResultListener(
    private val fragment: LoginOptionsFragment,
    private val kind: Int = 0
) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener, FacebookCallback<LoginResult> {

    /** The Facebook login (registered with kind 0) succeeded: sign in with its access token. */
    override fun onSuccess(result: LoginResult) {
        fragment.viewModel.facebookSignIn(result.accessToken)
    }

    /** The Facebook login was cancelled: its loading dialog goes. */
    override fun onCancel() {
        fragment.loadingDialog?.dismissAllowingStateLoss()
    }

    /** The Facebook login failed: its loading dialog goes and the error is reported. */
    override fun onError(error: FacebookException) {
        fragment.loadingDialog?.dismissAllowingStateLoss()
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    override fun onActivityResult(result: ActivityResult) {
        val analytics = fragment.analytics
        val resultCode = result.resultCode
        if (analytics != null) {
            val bundle = Bundle()
            bundle.putString("signinnn", resultCode.toString())
            analytics.logEvent("SignInGoogleRESPONSE", bundle)
        }
        System.out.println("result.resultttCODE $resultCode")
        // The progress bar is hidden for every result code, including a cancelled sign-in.
        fragment.binding.progressBar.setVisibleOrGone(false)
        if (resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                // getResult throws ApiException when Google sign-in failed; then the exception is
                // only reported and recorded, and no session load starts.
                val account = task.getResult(ApiException::class.java)!!
                System.out.println("firebaseAuthWithGoogle:" + account.id)
                fragment.analytics?.logEvent("SignInGoogleRESPONSEOK", Bundle())
                fragment.viewModel.googleIdToken = account.idToken!!
                fragment.loadUserSession()
            } catch (e: ApiException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                System.out.println(e.toString())
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 519: system bars, 2: navigation bars
        val systemBars = insets.getInsets(519)
        val navigationBars = insets.getInsets(2)
        // With the password flow the bottom inset becomes the root's bottom padding; otherwise it
        // becomes the options container's bottom margin, and the event code gets 35 dp plus the
        // navigation bar height as its margin.
        if (fragment.passwordFlowEnabled.value) {
            val root = fragment.binding.root
            val bottom = Dimensions.withInset(25.0f, navigationBars.bottom)
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, bottom)
        } else {
            val container = fragment.binding.optionsContainer
            val params = container.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = Dimensions.withInset(25.0f, navigationBars.bottom)
            container.layoutParams = params
            val eventCode = fragment.binding.eventCode
            val eventCodeParams = eventCode.layoutParams as ViewGroup.MarginLayoutParams
            eventCodeParams.bottomMargin = dpToPx(35.0f) + navigationBars.bottom
            eventCode.layoutParams = eventCodeParams
        }
        // The view takes the system bars' top inset as top padding, and its bottom padding is
        // zeroed because the bottom space is handled above; the insets are returned unconsumed, so
        // child views still receive them.
        view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, 0)
        return insets
    }
}
