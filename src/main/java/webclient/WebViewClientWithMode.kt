package webclient

import android.webkit.WebViewClient

/**
 * The WebViewClient that the two web view activities set on their WebView: [mode] 1 for
 * WebViewActivity, 2 for WebViewOnboardingActivity. Setting a client keeps the pages that the
 * loaded url links to inside the activity's WebView instead of handing them to a browser; the
 * activities give it nothing else, so neither mode overrides more of WebViewClient.
 */
class WebViewClientWithMode(val mode: Int) : WebViewClient()
