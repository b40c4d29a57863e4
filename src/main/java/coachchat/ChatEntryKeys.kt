package coachchat

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey

/**
 * The fixed lambdas of the coach's route table (UiHelpersKt's CoachNavigationHost): the fallback for a key no entry
 * is registered for, and each route's content key. They are navigation3's own defaults (entryProvider's fallback,
 * addEntryProvider's clazzContentKey), kept once here so every composition hands the same instances to the builder.
 */
internal object ChatEntryKeys {
    val fallback: (NavKey) -> NavEntry<NavKey> = { key -> throw IllegalStateException("Unknown screen $key") }
    val chatList: (NavKey) -> Any = { contentKey(it) }
    val chatHistory: (NavKey) -> Any = { contentKey(it) }
    val chat: (NavKey) -> Any = { contentKey(it) }
    val newChat: (NavKey) -> Any = { contentKey(it) }

    /** navigation3's default content key (internal there): the key's text paired with its class. */
    private fun contentKey(key: Any): Any = Pair(key.toString(), key::class.toString())
}
