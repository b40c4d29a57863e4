/*
 * Waits briefly, updates the fragment's content visibility on the main thread, then checks with a
 * HEAD request whether the themed proxy address answers. A successful response loads that proxy
 * address through BlogLoadUrlCoroutine, while any other status loads the plain url directly. Any
 * exception along the way, including from the network call or the main-thread steps, falls back to
 * WebViewLoadUrlRetryCoroutine with the plain url.
 */
package app.blog

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import android.webkit.WebView
import app.notifications4.isDarkMode
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Request

class BlogContentLoader(
    private val webView: WebView,
    private val fragment: BlogFragment,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            delay(DELAY_BEFORE_LOAD)
            withContext(Dispatchers.Main, BlogContentVisibilityCoroutine(fragment))
            val theme = if (fragment.isDarkMode()) "dark" else "light"
            // For example, url "post" in dark mode gives BASE_URL followed by "post&theme=dark";
            // url is appended as given, without encoding.
            val newUrl = "$BASE_URL$url$THEME_PARAM$theme"
            Log.d("newURl", "newUrl -> $BASE_URL$url")

            val request = Request.Builder()
                .url(newUrl)
                .method("HEAD", null)
                .build()

            // execute() blocks the calling coroutine's thread until the response arrives.
            val response = fragment.httpClient.newCall(request).execute()

            // Load the proxied page when it answers, otherwise the original URL
            if (response.isSuccessful) {
                withContext(Dispatchers.Main, BlogLoadUrlCoroutine(webView, fragment, newUrl))
            } else {
                withContext(Dispatchers.Main, WebViewLoadUrlCoroutine(webView, url))
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main, WebViewLoadUrlRetryCoroutine(webView, url))
        }
    }

    private companion object {
        const val DELAY_BEFORE_LOAD = 250L
        const val BASE_URL = "https://proxy.learning.example/api/v1/blog-content?url="
        const val THEME_PARAM = "&theme="
    }
}
