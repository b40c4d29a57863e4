package app.social.screens

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import app.social.routes.EditGroupRoute
import app.social.routes.GroupDetailRoute
import app.social.routes.GroupMembersRoute
import app.social.routes.ImageDetail
import app.social.routes.InviteFriendsRoute
import app.social.routes.ManageGroupRoute
import app.social.routes.RankingRoute

/**
 * The fixed lambdas of the group flow's route table (SharedTransitionScreen): the fallback for a
 * key no entry is registered for, and each route's content key. They are navigation3's own
 * defaults (entryProvider's fallback, addEntryProvider's clazzContentKey), kept once here so every
 * composition hands the same instances to the builder.
 */
internal object ComposeStateHolder {
    val fallback: (NavKey) -> NavEntry<NavKey> = { key -> throw IllegalStateException("Unknown screen $key") }
    val groupDetailKey: (GroupDetailRoute) -> Any = { contentKey(it) }
    val inviteFriendsKey: (InviteFriendsRoute) -> Any = { contentKey(it) }
    val editGroupKey: (EditGroupRoute) -> Any = { contentKey(it) }
    val manageGroupKey: (ManageGroupRoute) -> Any = { contentKey(it) }
    val rankingKey: (RankingRoute) -> Any = { contentKey(it) }
    val groupMembersKey: (GroupMembersRoute) -> Any = { contentKey(it) }
    val imageDetailKey: (ImageDetail) -> Any = { contentKey(it) }

    /** navigation3's default content key (internal there): the key's text paired with its class. */
    private fun contentKey(key: Any): Any = Pair(key.toString(), key::class.toString())
}
