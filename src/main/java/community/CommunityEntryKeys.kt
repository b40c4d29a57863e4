package community

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey

/**
 * The fixed lambdas of the community's route table (UiHelpersKt's CommunityNavigationHost): the fallback for a key
 * no entry is registered for, and each route's content key. They are navigation3's own defaults (entryProvider's
 * fallback, addEntryProvider's clazzContentKey), kept once here so every composition hands the same instances to
 * the builder.
 */
internal object CommunityEntryKeys {
    val fallback: (NavKey) -> NavEntry<NavKey> = { key -> throw IllegalStateException("Unknown screen $key") }
    val main: (NavKey) -> Any = { contentKey(it) }
    val detail: (NavKey) -> Any = { contentKey(it) }
    val action: (NavKey) -> Any = { contentKey(it) }
    val sheet: (NavKey) -> Any = { contentKey(it) }

    /** navigation3's default content key (internal there): the key's text paired with its class. */
    private fun contentKey(key: Any): Any = Pair(key.toString(), key::class.toString())
}
