/*
 * Runs one of four fragment-bound actions chosen by branch: opening the terms page in a web view,
 * reloading account data behind a loading dialog, copying the user ID, or asking to confirm
 * account deletion. The secondary constructors fix branch 2 and 3. The primary constructor accepts
 * any branch. The shared loadingDelegate holds a different type per branch, so each branch must be
 * paired with the matching state value. Every branch dereferences params.fragment with !!.
 */
package app.ui.callbacks2

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.lifecycle.liveData
import app.account.AccountLiveDataBlock
import app.coroutines.observeLiveData
import app.meal.LanguageConstants
import app.ui.actions.DismissCallback
import app.ui.hiltbase.LoadingDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.WebViewOnboardingActivity
import app.notifications4.copyToClipboard
import app.notifications4.showAlertDialog
import app.notifications4.showToast
import app.notifications4.hasFragmentNetworkTransport

class DialogActionLambda(
    private val branch: Int,
    private val loadingDelegate: MutableState<*>,
    private val context: Context,
    private val params: ComposeParams
) : () -> Unit {

    // Constructor para la branch 2
    constructor(context: Context, loadingDelegate: MutableState<*>, params: ComposeParams) : this(
        branch = 2,
        loadingDelegate = loadingDelegate,
        context = context,
        params = params
    )

    // Constructor para la branch 3
    constructor(params: ComposeParams, context: Context, loadingDelegate: MutableState<*>) : this(
        branch = 3,
        loadingDelegate = loadingDelegate,
        context = context,
        params = params
    )

    override fun invoke() {
        when (branch) {
            0 -> {
                // The network check comes first; with no network only a toast is shown and no
                // activity starts.
                if (hasFragmentNetworkTransport(params.fragment!!)) {
                    // In this branch the delegate must hold a User. Only the exact language code
                    // "ES" selects the Spanish terms address; any other code gets the default one.
                    val languagecode: String =
                        (loadingDelegate.value as User).language

                    // Any exception thrown while building or launching the web-view intent becomes
                    // a generic error toast instead of propagating.
                    try {
                        val languageCompanion = LanguageConstants.Companion
                        val uri: String = if (languagecode == "ES") {
                            "https://app.example/es/terminos-condiciones/"
                        } else {
                            "https://app.example/terms-of-service/"
                        }

                        val intent = Intent(context, WebViewOnboardingActivity::class.java)
                        intent.putExtra("url", uri)
                        params.fragment!!.startActivity(intent)
                    } catch (e: Exception) {
                        showToast(
                            params.fragment!!,
                            context.getString(R.string.error_ocurred)
                        )
                    }
                } else {
                    showToast(
                        params.fragment!!,
                        context.getString(R.string.check_your_internet)
                    )
                }
            }

            // Here the delegate must hold a LoadingDialog, which is shown on the parent fragment
            // manager with an empty tag before the account load starts.
            1 -> {
                (loadingDelegate.value as LoadingDialog)
                    .show(params.fragment!!.parentFragmentManager, "")
                val accountViewModel = params.accountViewModel!!
                // The liveData builder runs AccountLiveDataBlock in the view model's coroutine
                // context. Observing with viewLifecycleOwner ties delivery to the fragment's view,
                // and results go to an ActionCallback built from the same state and params.
                val data = liveData(
                    context = accountViewModel.coroutineContext,
                    block = AccountLiveDataBlock(accountViewModel, null)
                )
                data.observeLiveData(
                    params.fragment!!.viewLifecycleOwner,
                    ActionCallback(1, loadingDelegate, context, params)
                )
            }

            2 -> {
                // The delegate must hold a User here; its userID is copied, with the context
                // passed as both the first and third argument.
                copyToClipboard(
                    context,
                    (loadingDelegate.value as User).userID,
                    context
                )
                // Only show a toast for Android 12 and lower.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    showToast(
                        params.fragment!!,
                        context.getString(R.string.message_id_copied)
                    )
            }

            else -> {
                // Branch 3 and any value other than 0, 1 and 2 land here. Online, a delete-account
                // dialog is shown with CaloriesState over the same params and state as its
                // onDismiss handler. Offline, a retry dialog with a red positive button and
                // DismissCallback handlers is shown instead.
                if (hasFragmentNetworkTransport(params.fragment!!)) {
                    showAlertDialog(
                        params.fragment!!,
                        AlertDialobOject(
                            title = context.getString(R.string.delete_account),
                            message = context.getString(R.string.warning_delete_account),
                            titlePositiveButton = context.getString(R.string.delete_account),
                            titleNegativeButton = context.getString(2132083256),
                            btnNegative = DismissCallback(24),
                            onDismiss = CaloriesState(params, loadingDelegate, 2)
                        )
                    )
                } else {
                    showAlertDialog(
                        params.fragment!!,
                        AlertDialobOject(
                            title = context.getString(R.string.check_your_internet),
                            message = context.getString(R.string.to_eliminate_your_account),
                            titlePositiveButton = context.getString(R.string.try_again),
                            btnNegative = DismissCallback(25),
                            onDismiss = DismissCallback(26),
                            btnPositiveRed = true
                        )
                    )
                }
            }
        }
    }
}
