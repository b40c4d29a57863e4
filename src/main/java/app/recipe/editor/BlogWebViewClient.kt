/*
 * Routes WebView page events to one of four owners, where the integer mode decides which owner
 * type target is cast to and which branch of each callback runs. Mode 0 only flips a compose
 * boolean when a page finishes. Mode 1 drives a Facebook WebDialog: it shows and hides its
 * spinner, reveals its views, sorts redirects into success, cancel or error, and forwards load and
 * SSL errors. Mode 2 swaps a blog fragment's placeholder for its web view and keeps every link
 * navigation in app code. Mode 3 reveals a push notification sheet, sends links to activities and
 * watches requests for an openview marker.
 */
package app.recipe.editor

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import app.blog.BlogContentLoader
import app.menu.coroutines.MenuSelectionHandler
import app.menu.coroutines.PushNotificationBottomSheet
import app.notifications4.isDarkMode
import app.notifications4.setVisibleOrGone
import com.facebook.FacebookDialogException
import com.facebook.FacebookRequestError
import com.facebook.FacebookSdk
import com.facebook.FacebookServiceException
import com.facebook.internal.Utility
import com.facebook.internal.WebDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DataPushCustom
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogActivity
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogFragment
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * WebViewClient shared by several screens. [mode] selects the behaviour:
 * 0 = compose page-loaded state, 1 = Facebook web dialog, 2 = blog fragment,
 * 3 = push notification sheet. [target] is the owner matching that mode.
 */
class BlogWebViewClient(
    val target: Any,
    val mode: Int
) : WebViewClient() {

    /**
     * Fixes mode 1, so the dialog client is built just from the WebDialog.
     */
    constructor(webDialog: WebDialog) : this(webDialog, 1)

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            1 -> {
                "Webview loading URL: $url"
                val facebookSdk = FacebookSdk
                super.onPageStarted(view, url, favicon)
                val webDialog = target as WebDialog
                // The spinner is shown only while the dialog is still attached; the matching
                // dismiss happens in onPageFinished.
                if (!webDialog.isDetached) {
                    val dialog = webDialog.spinner
                    if (dialog != null) {
                        dialog.show()
                    }
                }
            }
            else -> {
                super.onPageStarted(view, url, favicon)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            // The state is set to true after every finished load and is never reset to false by
            // this client.
            0 -> {
                super.onPageFinished(view, url)
                (target as MutableState<Boolean>).value = true
            }
            1 -> {
                super.onPageFinished(view, url)
                val webDialog = target as WebDialog
                if (!webDialog.isDetached) {
                    val dialog = webDialog.spinner
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                }
                val contentLayout = webDialog.contentFrameLayout
                if (contentLayout != null) {
                    // Colour 0 is fully transparent ARGB, which lets the dialog's web content show
                    // through its frame.
                    contentLayout.setBackgroundColor(0)
                }
                val webView = webDialog.webView
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE)
                }
                val crossImageView = webDialog.crossImageView
                if (crossImageView != null) {
                    crossImageView.setVisibility(View.VISIBLE)
                }
                // The flag is set only after the spinner is hidden and the views are shown, so it
                // marks a dialog that is fully revealed.
                webDialog.isPageFinished = true
            }
            2 -> {
                // A null URL skips this branch completely, including the super call.
                if (url != null) {
                    super.onPageFinished(view, url)
                    val blog = target as BlogFragment

                    // The safe calls mean a null binding skips both visibility changes without
                    // throwing.
                    blog.binding?.composeView?.let { setVisibleOrGone(it, false) }
                    blog.binding?.blogPublucWebView?.let { setVisibleOrGone(it, true) }
                }
            }
            else -> {
                // This branch serves mode 3 and also any mode not listed above; the !! calls throw
                // if the sheet's binding is null.
                super.onPageFinished(view, url)
                println("onPageFinishedSSSSS")
                val pushNotificationBottomSheet = target as PushNotificationBottomSheet
                setVisibleOrGone(pushNotificationBottomSheet.binding!!.composeShimmerLoading, false)
                setVisibleOrGone(pushNotificationBottomSheet.binding!!.flLayout, true)
                setVisibleOrGone(pushNotificationBottomSheet.binding!!.webView, true)
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        when (mode) {
            // Returning false lets the WebView itself load every link in mode 0.
            0 -> { return false }

            2 -> {
                if (view != null) {
                    val urlString = request?.url?.toString()
                    println("CLICKKKKK $urlString")
                    if (urlString != null) {
                        println("webview url -> $urlString")
                        val isSingularURL =
                            urlString.contains("https://mealplanner.sng.example/", false)
                        when {
                            urlString.contains("https://mealplanner.page.example/", false) -> {
                                Intent().setData(Uri.parse(urlString))
                            }

                            isSingularURL -> {
                                Intent().setData(Uri.parse(urlString))
                                println("isSingularURL before")
                            }

                            // A site link containing "aprende" fades the web view out and fetches
                            // the page on an IO coroutine through BlogContentLoader; links that
                            // match no case load in the same view.
                            urlString.contains("mealplanner.example", false) &&
                                urlString.contains("aprende", false) -> {
                                val blog = target as BlogFragment
                                blog.binding?.let {
                                    it.blogPublucWebView.startAnimation(
                                        AnimationUtils.loadAnimation(
                                            blog.requireContext(), R.anim.lag_fade_out_cool
                                        )
                                    )
                                }
                                CoroutineScope(Dispatchers.IO).launch(
                                    block = BlogContentLoader(view, blog, urlString)
                                )
                            }

                            else -> {
                                view.loadUrl(urlString)
                            }
                        }
                    }
                }
                // Mode 2 always reports the navigation as handled, so the WebView never follows a
                // link on its own; any load goes through loadUrl or the loader.
                return true
            }

            3 -> {
                // A missing URL becomes an empty string, fails the scheme check and returns false.
                val urlString = request?.url?.toString() ?: ""
                println("URL_INTECRIP_OverrideUrl $urlString")
                if (urlString.startsWith("http://", false) || urlString.startsWith("https://", false)) {
                    val pushNotificationBottomSheet = target as PushNotificationBottomSheet
                    // Learn pages open in BlogActivity through the proxy base URL. The page URL is
                    // appended after url=, followed by &theme=dark or &theme=light, which depends
                    // on the sheet's dark mode.
                    if (urlString.contains("/aprende/", false) || urlString.contains(
                            "/learn/",
                            false
                        )
                    ) {
                        val theme = if (isDarkMode(pushNotificationBottomSheet)) { "dark" } else { "light" }
                        val baseAprendeUrl =
                            "https://proxy.aprende.mealplanner.example/api/v1/blog-content?url="
                        val intentStr = "$baseAprendeUrl$urlString&theme=$theme"
                        val intent = Intent(
                            pushNotificationBottomSheet.requireContext(),
                            BlogActivity::class.java
                        )
                        intent.putExtra(
                            "ARGS_DATA_CUSTOM",
                            DataPushCustom("", null, null, null, null, null, null, intentStr)
                        )
                        pushNotificationBottomSheet.startActivity(intent)
                    } else {
                        // If view is null, no activity is started here, but the call-to-action
                        // below is still logged.
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                        view?.context?.startActivity(intent)
                    }
                    // Both http(s) branches log the call-to-action with "url" before reporting the
                    // navigation as handled.
                    pushNotificationBottomSheet.draletoAnalyticManager.logNotificationBottomSheetCallToAction(
                        pushNotificationBottomSheet.dataPushCustom.notificationId.toString(), "url"
                    )
                    return true
                }
                return false
            }

            else -> {
                // The framework's default forwards to the String overload, which is how mode 1
                // navigations reach the dialog handling below.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        urlString: String
    ): Boolean {
        when (mode) {
            1 -> {
                "Redirect URL: $urlString"
                val facebookSdk = FacebookSdk
                val url1 = Uri.parse(urlString)
                // Dialog endpoints keep loading inside the web view
                var isOEMUrl = false
                // The path matches with or without a version segment: "/v12.0/dialog/oauth" and
                // "/dialog/share" match, while "/login" does not.
                if (url1.path != null) {
                    val matches = Pattern.matches(
                        "^/(v\\d+\\.\\d+/)??dialog/.*", url1.path!!
                    )
                    isOEMUrl = matches
                }
                val webDialog = target as WebDialog
                // Only redirects to the dialog's expected URL are parsed. The error is read from
                // "error" or else "error_type", and the message from the first present of three
                // keys.
                if (urlString.startsWith(webDialog.expectedRedirectUrl, false)) {
                    val parameters = webDialog.parseResponseUri(urlString)
                    var error = parameters.getString("error")
                    if (error == null) {
                        error = parameters.getString("error_type")
                    }
                    var errorMessage = parameters.getString("error_msg")
                    if (errorMessage == null) {
                        errorMessage = parameters.getString("error_message")
                    }
                    if (errorMessage == null) {
                        errorMessage = parameters.getString("error_description")
                    }
                    val errorCodeString = parameters.getString("error_code")
                    // A missing, empty or non-numeric code leaves -1; for example "190" becomes
                    // 190 and "abc" stays -1.
                    var errorCode = -1
                    if (!Utility.isNullOrEmpty(errorCodeString)) {
                        try {
                            errorCode = errorCodeString!!.toInt()
                        } catch (e: NumberFormatException) { }
                    }
                    // Success needs all three error signals absent. The listenerCalled flag makes
                    // the listener fire at most once, and the dialog is dismissed only on that
                    // call.
                    if (Utility.isNullOrEmpty(error) && Utility.isNullOrEmpty(errorMessage) && errorCode == -1) {
                        val listener = webDialog.onCompleteListener
                        if (listener != null && !webDialog.listenerCalled) {
                            webDialog.listenerCalled = true
                            listener.onComplete(parameters, null)
                            webDialog.dismiss()
                        }
                    } else if (error != null &&
                        (error == "access_denied" || error == "OAuthAccessDeniedException")
                    ) {
                        webDialog.cancel()
                    } else if (errorCode == 4201) {
                        webDialog.cancel()
                    } else {
                        val requestError = FacebookRequestError(errorCode, error, errorMessage)
                        webDialog.sendErrorToListener(FacebookServiceException(requestError, errorMessage))
                    }
                } else if (urlString.startsWith("fbconnect://cancel", false)) {
                    webDialog.cancel()
                } else {
                    // Dialog paths and URLs containing "touch" stay in the web view. Other URLs
                    // open through ACTION_VIEW, and if no activity handles them the web view loads
                    // them itself.
                    if (isOEMUrl || urlString.contains("touch", false)) {
                        return false
                    }
                    try {
                        webDialog.context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                        )
                    } catch (e: ActivityNotFoundException) {
                        return false
                    }
                }
                // Returning true stops the web view from loading the URL after it was handled
                // above.
                return true
            }

            else -> {
                return super.shouldOverrideUrlLoading(view, urlString)
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        when (mode) {
            1 -> {
                // Load errors in mode 1 reach the dialog's listener as a FacebookDialogException
                // with the code, the description and the failing URL.
                super.onReceivedError(view, errorCode, description, failingUrl)
                val facebookException = FacebookDialogException(description, errorCode, failingUrl)
                (target as WebDialog).sendErrorToListener(facebookException)
            }
            else -> { super.onReceivedError(view, errorCode, description, failingUrl) }
        }
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        when (mode) {
            1 -> {
                super.onReceivedSslError(view, handler, error)
                // Cancelling the handler aborts the load; the dialog then reports
                // ERROR_FAILED_SSL_HANDSHAKE with no message and no URL.
                handler.cancel()
                val facebookException = FacebookDialogException(null, ERROR_FAILED_SSL_HANDSHAKE, null)
                (target as WebDialog).sendErrorToListener(facebookException)
            }
            else -> { super.onReceivedSslError(view, handler, error) }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val mode1 = this.mode
        // Only mode 3 inspects requests; the WebView calls this off the UI thread, which is why
        // the menu handler is launched on Dispatchers.Main.
        if (mode1 == 3) {
            val url = request?.url?.toString()
            println("URL_INTECRIP $url")
            if (url != null && url.contains("openview", false)) {
                println("INTERCEPT $url")
                println("Intercepted JSON Request URL -> $url")
                val pushNotificationBottomSheet = target as PushNotificationBottomSheet
                pushNotificationBottomSheet.draletoAnalyticManager.logNotificationBottomSheetCallToAction(
                    pushNotificationBottomSheet.dataPushCustom.notificationId.toString(), "openView"
                )
                val splitItem = url.split(":")
                val splitListString = " split -> $splitItem"
                println(splitListString)
                // The segment after the first colon picks the menu target: "openview:planner"
                // splits into ["openview", "planner"] and passes "planner". A URL without a colon
                // has no index 1, so nothing is launched, though the call-to-action was already
                // logged.
                val itemByIndex1 = splitItem.getOrNull(1)
                if (itemByIndex1 != null) {
                    CoroutineScope(Dispatchers.Main).launch(
                        block = MenuSelectionHandler(pushNotificationBottomSheet, itemByIndex1)
                    )
                }
            }
        }
        // Every mode returns the default response, so interception only observes requests and
        // resources still load normally.
        return super.shouldInterceptRequest(view, request)
    }

    /** The blog fragment's client: mode 2, as BlogFragment installs it on its web view. */
    constructor(blogFragment: BlogFragment) : this(blogFragment, 2)
}
