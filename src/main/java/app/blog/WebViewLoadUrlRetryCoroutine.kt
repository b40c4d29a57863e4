/*
 * Suspend function object that loads url into webView, as WebViewLoadUrlCoroutine does; a null
 * webView makes it return null.
 */
package app.blog

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope

class WebViewLoadUrlRetryCoroutine(
    private val webView: WebView?,
    private val url: String
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        return webView?.loadUrl(url)
    }
}
