package app.feed

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey

/**
 * The fixed lambdas of the feed's route table (NavContentLambda's nav host): the fallback for a key
 * no entry is registered for, and each route's content key. They are navigation3's own defaults
 * (entryProvider's fallback, addEntryProvider's clazzContentKey), kept once here so every
 * composition hands the same instances to the builder.
 */
internal object FeedEntryKeys {
    val fallback: (NavKey) -> NavEntry<NavKey> = { key -> throw IllegalStateException("Unknown screen $key") }
    val feedRouteKey: (NavKey) -> Any = { contentKey(it) }
    val feedDetailRouteKey: (NavKey) -> Any = { contentKey(it) }
    val feedInfoRouteKey: (NavKey) -> Any = { contentKey(it) }
    val feedImageDetailKey: (NavKey) -> Any = { contentKey(it) }

    /** navigation3's default content key (internal there): the key's text paired with its class. */
    private fun contentKey(key: Any): Any = Pair(key.toString(), key::class.toString())
}
