/*
 * Suspend function object that hides the fragment's blog WebView and then loads url into the
 * separately supplied webView.
 */
package app.blog

import android.webkit.WebView
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogFragment
import kotlinx.coroutines.CoroutineScope

class BlogLoadUrlCoroutine(
    private val webView: WebView?,
    private val fragment: BlogFragment,
    private val url: String
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        (fragment.binding?.blogPublucWebView as WebView?)?.setVisibleOrGone(false)
        // Yields null when webView is null, and Unit after the load starts.
        return webView?.loadUrl(url)
    }
}
