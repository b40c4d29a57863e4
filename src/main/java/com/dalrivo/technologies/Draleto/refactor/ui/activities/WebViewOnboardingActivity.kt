/*
 * Shows the page given by the "url" extra in a JavaScript-enabled WebView, using
 * WebViewClientWithMode(2). The layout is inflated by hand: three child views are looked up in
 * turn, and if one is missing a NullPointerException names the first absent ID. Otherwise the
 * found views are wrapped in G_2. After the same night-mode bar styling as WebViewActivity, it
 * loads the URL or finishes. The icon sends a back press. Unlike WebViewActivity, nothing waits
 * for view-model data and no result is set.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities

import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.common.reflect.G_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import webclient.WebViewClientWithMode

@AndroidEntryPoint
class WebViewOnboardingActivity : BaseActivity() {

    /**
     * Assigned once in onCreate before any view is used.
     */
    private lateinit var binding: G_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views, failing with the name of the first missing one
        val view = layoutInflater.inflate(2131623989, null, false)
        // missingId is moved forward before each lookup, so on failure it holds the first ID that
        // was not found: if the icon exists but the LinearLayout does not, it holds the second ID
        // and webView is null.
        var missingId = 2131427866
        val icon = ViewBindings.findChildViewById<ImageView>(view, 2131427866)
        val webView = if (icon == null) null else {
            missingId = 2131428612
            // The LinearLayout is only checked for presence; it is not kept.
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131428612) == null) null else {
                missingId = 2131432292
                ViewBindings.findChildViewById<WebView>(view, 2131432292)
            }
        }
        if (icon == null || webView == null) {
            // Turns the numeric ID into its resource name for the error message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Requires the inflated root to be a ConstraintLayout, or the cast throws.
        binding = G_2(view as ConstraintLayout, icon, webView, 26)

        //gestion de color de status bar y navigation bar segun el tema del dispositivo
        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val colorActivity = ContextCompat.getColor(applicationContext, R.color.fondoModeDark)
        val colorBars = ContextCompat.getColor(applicationContext, R.color.primaryLight)

        enableEdgeToEdge(
            navigationBarStyle = if (isDarkTheme) {
                SystemBarStyle.dark(colorBars)
            } else {
                SystemBarStyle.light(colorActivity, colorBars)
            }
        )
        setContentView(binding.b_2 as ConstraintLayout)


        (binding.d as WebView).settings.javaScriptEnabled = true
        (binding.d as WebView).webViewClient = WebViewClientWithMode(2)

        intent.getStringExtra("url")?.let {
            (binding.d as WebView).loadUrl(it)
        } ?: finish()

        (binding.c as ImageView).setOnClickListener {
            // Goes through the dispatcher so any registered callbacks run before the default back
            // handling.
            this.onBackPressedDispatcher.onBackPressed()
        }


        setActivityWindowInsetsListenerIme(binding.b_2 as ConstraintLayout)

    }

}
