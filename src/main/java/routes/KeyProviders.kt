package routes

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey

/**
 * The fixed lambdas of the coach's route table (UiLambda's navigation display): the fallback for a key no entry is
 * registered for, and the content key of the main, secondary, chat and overlay routes. They are navigation3's own
 * defaults (entryProvider's fallback, addEntryProvider's clazzContentKey), as community.CommunityEntryKeys keeps
 * them for the community's table.
 */
internal object KeyProviders {
    val FALLBACK: (NavKey) -> NavEntry<NavKey> = { key -> throw IllegalStateException("Unknown screen $key") }
    val MAIN: (NavKey) -> Any = { contentKey(it) }
    val SECONDARY: (NavKey) -> Any = { contentKey(it) }
    val CHAT: (NavKey) -> Any = { contentKey(it) }
    val OVERLAY: (NavKey) -> Any = { contentKey(it) }

    /** navigation3's default content key (internal there): the key's text paired with its class. */
    private fun contentKey(key: Any): Any = Pair(key.toString(), key::class.toString())
}
