/*
 * Suspend function object that loads url into webView when invoked, returning null if webView is
 * null.
 */
package app.blog

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope

class WebViewLoadUrlCoroutine(
    private val webView: WebView?,
    private val url: String
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        return webView?.loadUrl(url)
    }
}
