/*
 * Suspend function object that, when run in a coroutine, shows the fragment's ComposeView and
 * hides its blog WebView.
 */
package app.blog

import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogFragment
import kotlinx.coroutines.CoroutineScope

class BlogContentVisibilityCoroutine(private val fragment: BlogFragment) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        (fragment.binding?.composeView as ComposeView?)?.setVisibleOrGone(true)
        // Returns null when the binding or WebView is absent, otherwise Unit.
        return (fragment.binding?.blogPublucWebView as WebView?)?.setVisibleOrGone(false)
    }
}
