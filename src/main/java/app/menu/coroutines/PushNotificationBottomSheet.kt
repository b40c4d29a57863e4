/*
 * Shows a notification's web page inside a bottom sheet, with a Compose placeholder until the page
 * loads. onCreateView builds the view binding by hand, and onViewCreated then runs setupViews
 * followed by setupListeners. setupViews builds the page URL from the notification id and the
 * current theme. When the page finishes loading, the placeholder and WebView swap visibility, and
 * an injected script reports the page height back through AndroidInterface so the WebView can be
 * resized. onDestroyView sets _binding to null, so callbacks posted to the main thread read
 * _binding and stop when it is null.
 */
package app.menu.coroutines

import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DataPushCustom
import app.ui.drawable.UpdateDescriptionBinding
import app.notifications4.isDarkMode
import app.notifications4.setOptionalGroupVisible
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

class PushNotificationBottomSheet : BaseBottomSheet() {

    override fun setupObservers() {

    }

    override fun setupListeners() {
        binding.closeButton.setOnClickListener{
            dismiss()
        }
        binding.webView.setOnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            println("onScrollChanged for the web ")
        }
        // While a finger is down or moving, the parent is asked not to intercept touches, so the
        // sheet's own drag does not take the gesture. ACTION_UP lets the parent intercept again.
        // Returning false leaves the event to the view's normal handling.
        binding.shimmerL.setOnTouchListener { view, event ->
            println("Touch event captured by phColle")
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    view.parent.requestDisallowInterceptTouchEvent(true) // Evita que otros interfieran
                }
                MotionEvent.ACTION_UP -> {

                    view.parent.requestDisallowInterceptTouchEvent(false) // Permite otros eventos otra vez
                }
            }
            false
        }
        // Does the same for the WebView, so vertical scrolling inside the page stays with the page
        // instead of dragging the sheet.
        binding.webView.setOnTouchListener { view, event ->
            println("EVENT TOUCH")
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    println("ACTION_DOWN : ACTION_MOVE ")
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    println("ACTION_UP ")

                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
    }

    override fun setupViews() {
        println("dataPushCustom $dataPushCustom")
        val isDarkTheme = isDarkMode() // Call the extension function

        // The theme goes into the URL's query so the page can style itself; in dark mode the query
        // is "theme=dark".
        val theme = if (isDarkTheme) "dark" else "light"
        // For a notification id of 42 in light mode, the URL ends in "/42?theme=light".
        val itemUrl = "https://functions.example/pushNotificationToBottomSheetHtml/${dataPushCustom.notificationId}?theme=${theme}"

        println("URRRL ${itemUrl}")

        // Remote WebView debugging is switched on only when the app's debuggable flag is set.
        if (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        with(binding){
            webView.loadUrl(itemUrl)
            webView.settings.javaScriptEnabled = true
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.setVerticalScrollBarEnabled(false)
            webView.settings.setSupportZoom(true)

            webView.setBackgroundColor(Color.TRANSPARENT)
            // phColle is switched on and the WebView off here; onPageFinished reverses both.
            phColle.setOptionalGroupVisible(true)
            webView.setOptionalGroupVisible(false)

            webView.webChromeClient = object : WebChromeClient() {}

            // Both methods are called from script on a thread that is not the main thread, so each
            // one posts its work to the main looper before touching views or the dialog.
            webView.addJavascriptInterface(object {
                @JavascriptInterface
                fun reportHeight(height: Int) {
                    Handler(Looper.getMainLooper()).post {
                        // The page can report a height after the view is destroyed; in that case
                        // _binding is null and the post does nothing.
                        val currentWebView = _binding?.webView ?: return@post
                        currentWebView.layoutParams = currentWebView.layoutParams.apply {
                            // The height arrives in CSS pixels and is scaled by the screen
                            // density. For example, 600 at a density of 2.75 sets 1650 px.
                            this.height = (height * currentWebView.resources.displayMetrics.density).toInt()
                        }
                    }
                }

                @JavascriptInterface
                fun closeDialog() {
                    Handler(Looper.getMainLooper()).post {
                        dismiss() // Cierra el BottomSheet desde la web
                    }
                }
            }, "AndroidInterface")

            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Log.d("WebView", "Página cargada completamente")

                    // The page can finish loading after the view is destroyed, so the swap happens
                    // only while the binding exists.
                    _binding?.let {
                        it.phColle.setOptionalGroupVisible(false)
                        it.webView.setOptionalGroupVisible(true)
                    }

                    // The script sends document.documentElement.scrollHeight once right away,
                    // again on load and resize, and again whenever body children change. This
                    // keeps the WebView as tall as its content.
                    view?.evaluateJavascript("""
                (function() {
                    var sendHeight = function() {
                        var height = document.documentElement.scrollHeight;
                        window.AndroidInterface.reportHeight(height);
                    };
                    var observer = new MutationObserver(sendHeight);
                    observer.observe(document.body, { childList: true, subtree: true, attributes: false });
                    window.addEventListener('load', sendHeight);
                    window.addEventListener('resize', sendHeight);
                    sendHeight(); // Primera ejecución
                })();
            """.trimIndent(), null)
                }

                // Returning true cancels every navigation the page starts, so the WebView stays on
                // the notification page.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return true
                }

            }
            phColle.setContent { PreviewWebView() }
        }
    }

    /**
     * Read from the arguments on first use, in setupViews. The sheet must be created with a
     * Serializable DataPushCustom under "dataPushCustom"; otherwise the cast throws.
     */
    val dataPushCustom: DataPushCustom by lazy {
        arguments?.getSerializable("dataPushCustom") as DataPushCustom
    }

    /**
     * Set to true by the dialog's show listener, which is installed in onCreateDialog.
     */
    var wasShown = false

    val createdAtMillis = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog builds the dialog, so the dialog takes this
        // theme.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialogThemeWithLargeCornersAndLightStatusBar
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast expects the base class to return a BottomSheetDialog, and throws otherwise.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            wasShown = true
        }
        return dialog
    }
    private var _binding: UpdateDescriptionBinding? = null
    /**
     * Throws if read while _binding is null, that is, after onDestroyView. Asynchronous callbacks
     * therefore read _binding instead.
     */
    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the root is later cast to FrameLayout, so the layout's root
        // must be one.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.update_description, null, false)

        // Each required child is looked up in turn; the first one missing is reported
        var missingId = R.id.phColle
        val phColle = ViewBindings.findChildViewById<ComposeView>(view, missingId)
        if (phColle != null) {
            missingId = R.id.bodyLayout
            val bodyLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
            if (bodyLayout != null) {
                missingId = R.id.closeButton
                val closeButton = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (closeButton != null) {
                    missingId = R.id.shimmerL
                    val shimmerL = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                    if (shimmerL != null) {
                        missingId = R.id.divider
                        val divider = ViewBindings.findChildViewById<View>(view, missingId)
                        if (divider != null) {
                            missingId = R.id.webView
                            val webView = ViewBindings.findChildViewById<WebView>(view, missingId)
                            if (webView != null) {
                                // Vincular el binding manualmente
                                val root = view as FrameLayout
                                _binding = UpdateDescriptionBinding(root, phColle, bodyLayout, closeButton, shimmerL, divider, webView)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // The message names the first missing child, for example the full resource name of divider
        // when it is the first one absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupListeners reads the same binding, which exists by this point because onCreateView
        // either set it or threw.
        setupViews()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so nothing holds the destroyed hierarchy. Until the next onCreateView,
        // only null-checked reads of _binding are allowed.
        _binding = null
    }

    /** The shared menu view model ([mMenuSharedViewModels]), as BaseDialogFragment names it; MenuSelectionHandler stores the selection there. */
    fun getMMenuSharedViewModels(): UserDataViewModel = mMenuSharedViewModels
}
