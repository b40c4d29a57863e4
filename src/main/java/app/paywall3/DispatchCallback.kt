/*
 * Acts as one shared callback object for many Android and Jetpack listener interfaces, choosing
 * its behavior from the `kind` number given at construction and casting `target` to whatever type
 * that behavior needs. Camera-side methods build lists of capture request items, optionally chain
 * a wait on a capture result with a timeout, queue images coming from an image reader, and pass
 * future completers on to sessions, controllers or holders. UI-side methods handle Google sign-in
 * activity results for the provider-change, identity-confirmation and new-password screens, move
 * views clear of window insets, and label search tabs. The two constructor fields are the only
 * state, and buildRequests, apply, onImageAvailable and onConfigureTab ignore `kind`. If a `kind`
 * is paired with the wrong `target` type, a ClassCastException is thrown at the first cast in the
 * branch that runs.
 */
package app.paywall3

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.camera.core.Logger
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.SubscriptionExpiredAndCancelFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ChangeProviderFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ConfirmYourIdentityFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.NewPasswordProviderFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.CancelationFormLinkFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.ShowBenefitsLostFragment
import account.AccountViewModel
import app.bundles.BundleFactory
import app.camera.AePreCaptureState
import app.camera.AePrecaptureController
import app.camera.CameraController
import app.camera.CaptureResultHolder
import app.camera.CaptureSession
import app.camera.PostCaptureState
import app.camera.ResultChecker
import app.camera.ScreenFlashUiListener
import app.camera.StillCaptureCallback
import app.camera.StillCaptureSink
import app.camera.ZslControl
import app.camera.requests.RequestBuilder
import app.camera.requests.RequestItem
import app.camera.requests.RequestSource
import app.concurrent.FutureAdapter
import app.concurrent.ImmediateFutures
import app.concurrent.ResultConsumerFactory
import app.concurrent.ResultList
import app.concurrent.TimeoutResolver
import app.coroutines.UiHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.exercise.search.ExerciseSearchBottomSheet
import app.paywall5.FreeTrialDialogFragment
import app.meal.AuthProvider
import app.notifications4.setVisibleOrGone
import app.notifications4.showMessageBanner
import app.notifications4.showToast
import app.ui.compose2.findNavController
import app.ui.hiltbase.LoadingDialog
import app.ui.providers.ChangeProviderObserver
import app.ui.providers.ProviderResultObserver
import app.util2.CaptureBatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import media.player.EventRunnable
import androidx.navigation.fragment.NavHostFragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.contentView

/**
 * `target` is the object the chosen behavior works on, and `kind` selects the branch in
 * attachCompleter, onActivityResult and onApplyWindowInsets. Any value with no explicit case falls
 * through to each method's `else` branch, so an unexpected `kind` runs that branch and usually
 * fails on its cast.
 */
class DispatchCallback(
    val target: Any,
    val kind: Int
) : OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy, RequestBuilder,
    ActivityResultCallback<Any>, CallbackToFutureAdapter.Resolver<Any?>, AsyncFunction<Any?, Any?>,
    ImageReaderProxy.OnImageAvailableListener {

    /**
     * Only the sink is kept, as `target`, together with kind 13, so attachCompleter later takes
     * its branch that submits a still capture with the completer.
     */
    constructor(pipeline: CameraController, captureSink: StillCaptureSink) : this(captureSink, 13)

    /**
     * Adds one RequestItem for each batch position i, paired with ids[i], and returns the list the
     * consumer builds. For example, a batch of size 2 with ids [7, 9] yields items (index 0, id 7)
     * and (index 1, id 9). `ids` must hold at least batch.size entries.
     */
    override fun buildRequests(template: Int, batch: CaptureBatch, ids: IntArray): ResultList {
        val builder = ResultConsumerFactory.newConsumer()
        for (i in 0 until batch.size) {
            // The cast runs inside the loop, so an empty batch never touches `target` and just
            // returns an empty built list.
            val target = this.target as RequestSource
            builder.add(RequestItem(template, batch, i, target, ids[i]))
        }
        return builder.build()
    }

    override fun apply(input: Any?): ListenableFuture<Any?> {
        // Input is read as a nullable Boolean, and input of any other type throws
        // ClassCastException here. Only `true` starts a wait, while `false` and null both fall
        // through to the immediate null future.
        val shouldWait = input as Boolean?
        val pipeline = this.target as CameraController
        if (shouldWait == true) {
            // Waits for a matching capture result, bounded by the pipeline timeout
            val timeoutNanos = pipeline.timeoutNanos
            // The checker is built with a fixed argument and wrapped by the holder, which is then
            // registered as a result listener on the session so it sees incoming capture results.
            val checker = ResultChecker(24)
            // The conversion truncates. For example, a timeout of 1,500,000 ns becomes 1 ms, and
            // anything under 1,000,000 ns becomes 0 ms.
            val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val resultHolder = CaptureResultHolder(checker)
            val session = pipeline.session
            session.addResultListener(resultHolder)
            val listenerRunnable = EventRunnable(21, session, resultHolder)
            val future = resultHolder.future
            // The runnable is queued on the session's executor when the holder's future finishes,
            // whether it succeeded, failed or was cancelled.
            future.addListener(listenerRunnable, session.executor)
            // The holder's future is not returned directly. It is wrapped with the pipeline's
            // scheduler and the millisecond timeout, and callers get the future FutureAdapter
            // builds from that resolver.
            return FutureAdapter.getFuture(TimeoutResolver(future, pipeline.scheduler, timeoutMillis, 1))
        }
        return ImmediateFutures.NULL
    }

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        val target = this.target as ZslControl
        try {
            // A null image means nothing is available yet, and the method then returns without
            // queuing anything.
            val capturedImage = imageReader.acquireLatestImage()
            if (capturedImage != null) {
                target.buffer.enqueue(capturedImage)
                return
            }
        } catch (e: IllegalStateException) {
            Logger.e("ZslControlImpl", "Failed to acquire latest image IllegalStateException = ${e.message}")
        }
    }

    /**
     * Called by CallbackToFutureAdapter with the completer of the future it is building. The
     * returned string is only a debug label for that future. Each branch hands the completer to
     * another object that finishes it later. Kind 12 is the exception: it completes the future
     * itself before returning.
     */
    override fun attachCompleter(action: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            9 -> {
                val target = this.target as CaptureSession
                // The completer is not used on the calling thread. It goes to the session's
                // executor inside an EventRunnable.
                target.executor.execute(EventRunnable(15, target, action))
                "updateSessionConfigAsync"
            }
            11 -> {
                val target = this.target as AePreCaptureState
                // The completer is handed to metering control first, and then the state's
                // `triggered` flag is set.
                target.session.meteringControl.scheduleBy(action)
                target.flags.triggered = true
                "AePreCapture"
            }
            12 -> {
                val target = this.target as PostCaptureState
                // Capture control is released and the future is resolved with null at once, so it
                // is already done when this method returns.
                target.session.captureControl.release()
                action.set(null)
                "invokePostCaptureFuture"
            }
            13 -> {
                (this.target as StillCaptureSink).submit(StillCaptureCallback(action, 0))
                "submitStillCapture"
            }
            15 -> {
                val holder = this.target as CaptureResultHolder
                // Stores the completer on the holder. The future stays pending until code holding
                // the holder completes `result`.
                holder.result = action
                "waitFor3AResult"
            }
            16 -> {
                // The completer is published through the AtomicReference so another thread can
                // pick it up. `set` replaces any listener that was stored before.
                val listener = ScreenFlashUiListener(action, 1)
                @Suppress("UNCHECKED_CAST")
                (this.target as AtomicReference<Any?>).set(listener)
                "OnScreenFlashUiApplied"
            }
            else -> {
                val cc = this.target as AePrecaptureController
                // Any `kind` not listed above reaches this branch, which requires an
                // AePrecaptureController target.
                cc.executor.execute(EventRunnable(22, cc, action))
                "triggerAePrecapture"
            }
        }
    }

    override fun onActivityResult(obj: Any) {
        // Kinds 3, 4 and 5 process Google sign-in results, and any other kind handles the
        // cancellation-form link result. Each branch compares the result code with -1, which is
        // Activity.RESULT_OK.
        when (this.kind) {
            3 -> {
                val activityResult = obj as ActivityResult
                val fragment = this.target as ChangeProviderFragment
                val binding = fragment.binding
                checkNotNull(binding)
                // The progress bar is hidden before the result code is checked, so it also
                // disappears when the user cancels sign-in.
                setVisibleOrGone(binding.progressBar as ProgressBar, false)
                if (activityResult.resultCode == -1) {
                    val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                    try {
                        // getResult rethrows a failed sign-in as ApiException, which the catch
                        // below handles. The `!!` on the ID token further down throws
                        // NullPointerException, which that catch does not handle.
                        val googleSignInAccount = signedInAccountFromIntent.getResult(ApiException::class.java)
                        checkNotNull(googleSignInAccount)
                        val account = googleSignInAccount as GoogleSignInAccount
                        Log.d("ChangeProviderFragment", "firebaseAuthWithGoogle:${account.id}")
                        val credential = GoogleAuthProvider.getCredential(account.idToken!!, null as String?)
                        val firebaseAuth = FirebaseAuth.getInstance()
                        val firebaseUser = firebaseAuth.currentUser
                        val providerData = firebaseUser?.providerData
                        // The provider id comes from the second providerData entry of the current
                        // Firebase user. It is null when nobody is signed in.
                        val providerId = if (firebaseUser == null || providerData == null) {
                            null
                        } else {
                            val userInfo = providerData[1]
                            userInfo?.providerId
                        }
                        // A null or unknown provider id matches nothing, which leads to the
                        // missing-provider toast below.
                        val currentProvider = AuthProvider.PROVIDERS.find { it.getProviderKey().equals(providerId) }
                        val targetEmail = account.email
                        val providerKey = currentProvider?.getProviderKey()
                        // Example: key "google.com" gives "switch_google". A key such as
                        // "password", or no match at all, gives "link_provider". The same label is
                        // later passed to ChangeProviderObserver.
                        val analyticsFlow = if (providerKey == "google.com") "switch_google" else "link_provider"
                        val eventBundle = Bundle().apply {
                            putString("main_provider", providerId ?: "unknown")
                            putString("flow", analyticsFlow)
                            val emailLength = if (targetEmail == null) {
                                0
                            } else {
                                targetEmail.length
                            }
                            putInt("new_email_length", emailLength)
                        }
                        fragment.logEvent(eventBundle, "debug_change_provider_google_request")
                        // There are three outcomes: no matching provider (error toast), a Google
                        // provider (reauthenticate, then switch) and any other provider (sign in
                        // with the new credential).
                        if (currentProvider == null) {
                            fragment.logEvent(null, "debug_change_provider_missing_provider")
                            val string = fragment.getString(R.string.error_general)
                            showToast(fragment, string)
                        } else if (currentProvider.getProviderKey() == "google.com") {
                            // This branch depends on a pendingCredential already stored on the
                            // AccountViewModel. Kind 4 sets `pendingCredential` and
                            // `currentGoogleToken` on its own view model after a matching identity
                            // check. Without that credential, the user only gets an error toast.
                            val reauthCredential = (fragment.viewModel.value as AccountViewModel).pendingCredential
                            if (reauthCredential != null) {
                                // A loading dialog is created only when none is held, so a
                                // repeated result does not stack dialogs. The same guard appears
                                // in the other-provider branch.
                                if (fragment.loadingDialog == null) {
                                    val loadingDialog = LoadingDialog.newInstance()
                                    fragment.loadingDialog = loadingDialog
                                    loadingDialog.show(fragment.getChildFragmentManager(), "")
                                }
                                val accountViewModel = fragment.viewModel.value as AccountViewModel
                                val currentGoogleToken =
                                    (fragment.viewModel.value as AccountViewModel).currentGoogleToken
                                // The new Google credential, the stored reauth credential, the
                                // target email and the saved Google token all go to the view
                                // model. The returned LiveData is observed for the lifetime of the
                                // fragment's view.
                                val flow = accountViewModel.reauthenticateProviderAndThen(
                                    credential,
                                    reauthCredential,
                                    targetEmail,
                                    currentGoogleToken
                                )
                                val viewLifecycleOwner = fragment.getViewLifecycleOwner()
                                UiHelpers.observeLiveData(
                                    flow,
                                    viewLifecycleOwner,
                                    ChangeProviderObserver(fragment, analyticsFlow, 0)
                                )
                            } else {
                                fragment.logEvent(null, "debug_change_provider_missing_google_account")
                                showToast(fragment, fragment.getString(R.string.error_general))
                            }
                        } else {
                            if (fragment.loadingDialog == null) {
                                val loadingDialog2 = LoadingDialog.newInstance()
                                fragment.loadingDialog = loadingDialog2
                                loadingDialog2.show(fragment.getChildFragmentManager(), "")
                            }
                            val accountViewModel2 = fragment.viewModel.value as AccountViewModel
                            // For a provider other than Google, the new credential is used to sign
                            // in directly, together with the current provider key and the target
                            // email.
                            val flow2 = accountViewModel2.signInWithCredentialFlow(
                                credential,
                                currentProvider.getProviderKey(),
                                targetEmail
                            )
                            val viewLifecycleOwner2 = fragment.getViewLifecycleOwner()
                            UiHelpers.observeLiveData(
                                flow2,
                                viewLifecycleOwner2,
                                ChangeProviderObserver(fragment, analyticsFlow, 1)
                            )
                        }
                    } catch (ex: ApiException) {
                        // A failed sign-in is logged with the exception class and message,
                        // recorded in Crashlytics and printed. The user sees no message, though
                        // the progress bar is already hidden.
                        val eventBundle2 = Bundle().apply {
                            putString("exception", ex.javaClass.simpleName)
                            putString("message", ex.message)
                        }
                        fragment.logEvent(eventBundle2, "debug_change_provider_google_exception")
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        println(ex.toString())
                    }
                }
            }

            4 -> {
                val activityResult4 = obj as ActivityResult
                val fragment2 = this.target as ConfirmYourIdentityFragment
                val binding2 = fragment2.binding
                checkNotNull(binding2)
                setVisibleOrGone(binding2.progressBar as ProgressBar, false)
                val resultCode = activityResult4.resultCode
                // Only RESULT_OK continues to the email check. Any other code, such as 0 for a
                // cancelled sign-in, is logged in the `else` branch below.
                if (resultCode == -1) {
                    val signedInAccountFromIntent2 = GoogleSignIn.getSignedInAccountFromIntent(activityResult4.data)
                    try {
                        val googleSignInAccount2 = signedInAccountFromIntent2.getResult(ApiException::class.java)
                        checkNotNull(googleSignInAccount2)
                        val account2 = googleSignInAccount2 as GoogleSignInAccount
                        val email = account2.email
                        Log.d("ChangeProviderFragment", "firebaseAuthWithGoogle:${account2.id}")
                        val idToken = account2.idToken!!
                        val credential2 = GoogleAuthProvider.getCredential(idToken, null as String?)
                        FirebaseAuth.getInstance().currentUser
                        val eventBundle3 = Bundle().apply {
                            val emailLength = if (email == null) {
                                0
                            } else {
                                email.length
                            }
                            putInt("email_length", emailLength)
                        }
                        fragment2.logEvent(eventBundle3, "debug_confirm_identity_google_request")
                        // `mUserViewModel` is asserted non-null. Its email is the address the
                        // chosen Google account must match.
                        val initialEmail = fragment2.mUserViewModel!!.email
                        if (email == initialEmail) {
                            fragment2.logEvent(null, "debug_confirm_identity_google_success")
                            // The credential and raw ID token are saved before navigating. The
                            // kind 3 Google path later reads fields with these names from
                            // AccountViewModel.
                            fragment2.viewModel.pendingCredential = credential2
                            val accountViewModel4 = fragment2.viewModel
                            accountViewModel4.currentGoogleToken = idToken
                            val bundle = Bundle()
                            NavHostFragment.findNavController(fragment2)
                                .navigate(R.id.actionGoogleAuthToNewPassword, bundle, null)
                        } else {
                            fragment2.logEvent(null, "debug_confirm_identity_google_mismatch")
                            val binding3 = fragment2.binding
                            checkNotNull(binding3)
                            val root = binding3.root as ConstraintLayout
                            val string2 = fragment2.getString(R.string.error_email_mismatch)
                            // On a mismatch the user stays on this screen and sees a banner in the
                            // root layout. Nothing is stored.
                            showMessageBanner(fragment2, root, string2)
                        }
                    } catch (ex2: ApiException) {
                        val eventBundle4 = Bundle().apply {
                            putString("exception", ex2.javaClass.simpleName)
                            putString("message", ex2.message)
                        }
                        fragment2.logEvent(eventBundle4, "debug_confirm_identity_google_exception")
                        FirebaseCrashlytics.getInstance().recordException(ex2)
                        println(ex2.toString())
                    }
                } else {
                    val eventBundle5 = Bundle().apply {
                        putInt("result_code", resultCode)
                    }
                    fragment2.logEvent(eventBundle5, "debug_confirm_identity_google_cancel")
                }
            }

            5 -> {
                val activityResult5 = obj as ActivityResult
                val fragment3 = this.target as NewPasswordProviderFragment
                // Unlike kinds 3 and 4, this branch leaves the progress bar alone, and a non-OK
                // result is silently ignored.
                if (activityResult5.resultCode == -1) {
                    val signedInAccountFromIntent3 = GoogleSignIn.getSignedInAccountFromIntent(activityResult5.data)
                    try {
                        val googleSignInAccount3 = signedInAccountFromIntent3.getResult(ApiException::class.java)
                        checkNotNull(googleSignInAccount3)
                        val account3 = googleSignInAccount3 as GoogleSignInAccount
                        Log.d("ChangeProviderFragment", "firebaseAuthWithGoogle:${account3.id}")
                        val credential3 = GoogleAuthProvider.getCredential(account3.idToken!!, null as String?)
                        val binding4 = fragment3.binding
                        checkNotNull(binding4)
                        // The email, new password and confirmation are read as entered. Only their
                        // lengths reach the analytics bundle.
                        val obj2 = (binding4.emailInput as EditText).text.toString()
                        val obj3 = (binding4.newPasswordInput as EditText).text.toString()
                        val obj4 = (binding4.confirmPasswordInput as EditText).text.toString()
                        val accountProvider = fragment3.mUserViewModel!!.getAccountProvider()
                        // When the user view model reports no account provider, nothing happens:
                        // no event is logged and no reauthentication starts.
                        if (accountProvider != null) {
                            val eventBundle6 = Bundle().apply {
                                putString("remove_provider", accountProvider)
                                putInt("email_length", obj2.length)
                                putInt("new_password_length", obj3.length)
                                putInt("confirm_password_length", obj4.length)
                            }
                            fragment3.logEvent(eventBundle6, "debug_change_provider_google_request")
                            // The Google credential, the three field values and the provider to
                            // remove all go to the view model. The result is observed with
                            // ProviderResultObserver for the lifetime of the fragment's view.
                            val reauthenticate = fragment3.viewModel.reauthenticate(
                                credential3,
                                obj2,
                                obj3,
                                obj4,
                                accountProvider,
                                false
                            )
                            val viewLifecycleOwner3 = fragment3.getViewLifecycleOwner()
                            UiHelpers.observeLiveData(reauthenticate, viewLifecycleOwner3, ProviderResultObserver(fragment3, 1))
                        }
                    } catch (ex3: ApiException) {
                        val eventBundle7 = Bundle().apply {
                            putString("exception", ex3.javaClass.simpleName)
                            putString("message", ex3.message)
                        }
                        fragment3.logEvent(eventBundle7, "debug_change_provider_google_exception")
                        FirebaseCrashlytics.getInstance().recordException(ex3)
                        println(ex3.toString())
                    }
                }
            }

            else -> {
                val activityResult7 = obj as ActivityResult
                val fragment4 = this.target as CancelationFormLinkFragment
                // Only RESULT_OK moves on to the cancellation survey, and any other result leaves
                // the user on the link screen.
                if (activityResult7.resultCode == -1) {
                    findNavController(fragment4).navigate(R.id.action_link_to_cancellation_survey, null, null)
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kinds 0 and the `else` case return CONSUMED, so child views receive no further insets.
        // Kind 6 returns the insets unchanged, so they keep being dispatched.
        return when (this.kind) {
            0 -> {
                val fragment = this.target as SubscriptionExpiredAndCancelFragment
                val insets2 = insets.getInsets(519)
                val insets3 = insets.getInsets(2)
                println("insetsBtttomNavigation view " + insets.getInsets(8))
                println("insetsSystemBars view " + insets2)
                val binding = fragment.binding
                checkNotNull(binding)
                val titleView = binding.actionView as TextView
                val layoutParams2 = titleView.layoutParams as ConstraintLayout.LayoutParams
                // The top margin comes from BundleFactory.toMargin, using 50 and the top of the
                // first inset set. Its exact formula is outside this method.
                layoutParams2.topMargin = BundleFactory.toMargin(
                    50.0f,
                    insets2.top
                )
                titleView.setLayoutParams(layoutParams2)
                checkNotNull(binding)
                val footerView = binding.contentView as TextView
                val layoutParams4 = footerView.layoutParams as ConstraintLayout.LayoutParams
                // The bottom margin uses the raw bottom inset in pixels with no extra spacing.
                layoutParams4.bottomMargin = insets3.bottom
                footerView.setLayoutParams(layoutParams4)
                WindowInsetsCompat.CONSUMED
            }

            6 -> {
                val fragment2 = this.target as FreeTrialDialogFragment
                val bottomInsets = insets.getInsets(2)
                val binding2 = fragment2.binding
                checkNotNull(binding2)
                val descriptionText = binding2.descriptionText as AppCompatButton
                val layoutParams6 = descriptionText.layoutParams as ConstraintLayout.LayoutParams
                // Five dp in pixels, taken from the system display metrics rather than the
                // fragment's context. For example, density 2.0 gives 10.
                val fiveDp = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5.0f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                // The bottom inset is also passed through the dp conversion before the 5 dp is
                // added. At density 2.0, a 48-pixel inset becomes 96 + 10 = 106 pixels of margin.
                layoutParams6.bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    bottomInsets.bottom.toFloat(),
                    Resources.getSystem().displayMetrics
                ).toInt() + fiveDp
                descriptionText.setLayoutParams(layoutParams6)
                // Top and bottom padding on the inset view are cleared, while left and right
                // padding are kept.
                v.setPadding(v.paddingLeft, 0, v.paddingRight, 0)
                insets
            }

            else -> {
                val fragment3 = this.target as ShowBenefitsLostFragment
                val insets5 = insets.getInsets(519)
                val insets6 = insets.getInsets(2)
                println("insetsBtttomNavigation view " + insets.getInsets(8))
                println("insetsSystemBars view " + insets5)
                val binding3 = fragment3.binding
                checkNotNull(binding3)
                val topContainer = binding3.contentView as LinearLayout
                val layoutParams8 = topContainer.layoutParams as ConstraintLayout.LayoutParams
                // Works like kind 0, but with 15 as the first argument to toMargin and the roles
                // of `contentView` and `actionView` swapped.
                layoutParams8.topMargin = BundleFactory.toMargin(
                    15.0f,
                    insets5.top
                )
                topContainer.setLayoutParams(layoutParams8)
                checkNotNull(binding3)
                val navigationContainer = binding3.actionView as AppCompatButton
                val layoutParams10 = navigationContainer.layoutParams as ConstraintLayout.LayoutParams
                // The bottom button's margin equals the bottom inset in pixels, keeping it clear
                // of the bottom edge.
                layoutParams10.bottomMargin = insets6.bottom
                navigationContainer.setLayoutParams(layoutParams10)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * TabLayoutMediator calls this once for each tab position. Each call also hides the sheet's
     * group view and rebuilds the three labels.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val labels = arrayOfNulls<String?>(3)
        val sheet = this.target as ExerciseSearchBottomSheet
        val binding = sheet.binding
        checkNotNull(binding)
        setVisibleOrGone(binding.group as Group, false)
        labels[0] = sheet.getString(R.string.all)
        labels[1] = sheet.getString(R.string.my_exercises)
        // Position 2 always gets empty text, while positions 0 and 1 use string resources.
        labels[2] = ""
        tab.setText(labels[position])
    }

}
