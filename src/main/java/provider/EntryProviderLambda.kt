@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package provider

import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey

/**
 * The entry provider a navigation host hands to NavDisplay once its routes are registered on [scope]
 * (UiHelpersKt's CommunityNavigationHost and CoachNavigationHost, kind 26): the scope's built provider, as
 * navigation3's entryProvider returns it. [kind] names the call site.
 */
class EntryProviderLambda(
    val scope: EntryProviderScope<NavKey>,
    val kind: Int,
) : (NavKey) -> NavEntry<NavKey> {
    private val provider by lazy { scope.build() }

    override fun invoke(key: NavKey): NavEntry<NavKey> = provider(key)
}
