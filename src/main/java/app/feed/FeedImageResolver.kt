/*
 * Resolves an image URL to its intrinsic pixel size by loading it through Coil's image loader, and
 * caches the result per trimmed URL, including null for loads that fail or report no usable size.
 * One mutex guards both the result cache and a map of in-flight deferreds. Concurrent callers for
 * the same URL therefore await a single load instead of starting their own. The caller that
 * registers the deferred performs the load, stores the result, and completes the deferred so that
 * joiners resume. On cancellation the in-flight entry is completed with null and removed without
 * caching, so a later call loads again.
 */
package app.feed

import android.content.Context
import android.os.SystemClock
import android.util.Log
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.asLogValue

internal class FeedImageResolver(
    private val context: Context,
) {
    private val mutex = Mutex()
    /**
     * A null value is a cached miss, distinct from an absent key; no entry is ever removed here.
     */
    private val cache = linkedMapOf<String, ImageSize?>()
    /**
     * An entry exists only while its load is running; the loading caller removes it when it
     * finishes or is cancelled.
     */
    private val inFlight = linkedMapOf<String, CompletableDeferred<ImageSize?>>()

    suspend fun resolve(url: String?): ImageSize? {
        // Trimming lets " a.png " and "a.png" share one entry; a null or blank URL returns null
        // without touching the cache.
        val normalizedUrl = url?.trim().orEmpty()
        if (normalizedUrl.isBlank()) {
            return null
        }
        // Short log label: url hash plus the trailing path segment.
        val urlHash = normalizedUrl.hashCode()
        val lastSegment = normalizedUrl.substringBefore('?').substringAfterLast('/')
        val label = lastSegment.ifBlank { "unknown" }.take(40)
        val source = "$urlHash#$label"
        // Concurrent requests for the same url share one load.
        val sharedResult =
            mutex.withLock {
                // containsKey rather than a null check, because a cached null must count as a hit
                // and not trigger a reload.
                if (cache.containsKey(normalizedUrl)) {
                    Log.d("FeedImageResolver", "resolve cache_hit source=$source")
                    return cache[normalizedUrl]
                }
                inFlight[normalizedUrl]?.let {
                    Log.d("FeedImageResolver", "resolve in_flight_join source=$source")
                    // The flag true marks a joiner, which skips the load below.
                    return@withLock it to true
                }
                // Registering under the lock guarantees that only one caller per URL becomes the
                // loader.
                CompletableDeferred<ImageSize?>().also { inFlight[normalizedUrl] = it } to false
            }
        val (resultChannel, isJoiningExistingRequest) = sharedResult
        if (isJoiningExistingRequest) {
            val waitStartedAt = SystemClock.elapsedRealtime()
            // If the loader is cancelled, joiners receive null here rather than waiting
            // indefinitely.
            return resultChannel.await().also { resolved ->
                val waitElapsedMs = SystemClock.elapsedRealtime() - waitStartedAt
                Log.d(
                    "FeedImageResolver",
                    "resolve in_flight_done source=$source waitedMs=$waitElapsedMs result=${resolved.asLogValue()}",
                )
            }
        }
        val startedAt = SystemClock.elapsedRealtime()
        Log.d(
            "FeedImageResolver",
            "resolve start source=$source",
        )
        val resolved =
            runCatching {
                val request =
                    ImageRequest.Builder(context)
                        .data(normalizedUrl)
                        .crossfade(false)
                        .build()
                // Runs inside runCatching, so a thrown exception other than cancellation is logged
                // and treated as a null size.
                when (val result = context.imageLoader.execute(request)) {
                    is SuccessResult -> {
                        val width = result.drawable.intrinsicWidth
                        val height = result.drawable.intrinsicHeight
                        // Drawables without an intrinsic size report non-positive values, which
                        // yield null rather than a bogus size.
                        if (width > 0 && height > 0) ImageSize(width = width, height = height) else null
                    }

                    is ErrorResult -> {
                        null
                    }
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) {
                    // NonCancellable lets the lock and completion run in a cancelled coroutine;
                    // without it, joiners could hang forever. Rethrowing keeps cancellation
                    // propagating, and nothing is cached.
                    withContext(NonCancellable) {
                        mutex.withLock { inFlight.remove(normalizedUrl)?.complete(null) }
                    }
                    throw throwable
                }
                val elapsedMs = SystemClock.elapsedRealtime() - startedAt
                Log.d(
                    "FeedImageResolver",
                    "resolve error source=$source elapsedMs=$elapsedMs message=${throwable.message}",
                    throwable,
                )
            }.getOrNull().also { resolved ->
                mutex.withLock {
                    // Ordinary failures and error results are cached as null, so that URL is never
                    // retried by this instance.
                    cache[normalizedUrl] = resolved
                    inFlight.remove(normalizedUrl)?.complete(resolved)
                }
            }
        Log.d(
            "FeedImageResolver",
            "resolve finish source=$source elapsedMs=${SystemClock.elapsedRealtime() - startedAt} result=${resolved.asLogValue()}",
        )
        return resolved
    }
}
