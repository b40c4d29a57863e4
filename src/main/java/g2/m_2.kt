package g2

import androidx.navigation3.runtime.NavKey

/**
 * The route table UiHelpersKt's CommunityNavigationHost and CoachNavigationHost build from their entry keys' fallback
 * and register each route's content on: navigation3's [androidx.navigation3.runtime.EntryProviderScope] over NavKey.
 */
typealias m_2 = androidx.navigation3.runtime.EntryProviderScope<NavKey>
