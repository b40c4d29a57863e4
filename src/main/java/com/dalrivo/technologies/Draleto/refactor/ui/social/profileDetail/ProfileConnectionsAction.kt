package com.dalrivo.technologies.Draleto.refactor.ui.social.profileDetail

import app.feed4.ConnectionTab
import profilemodel.Profile
import profilemodel.ProfileRelationship

/** What the profile connections screen (followers and following) asks its view model to do. */
sealed interface ProfileConnectionsAction {
    /** Open the connections of [profileId], as [currentUserId] sees them, at [initialTab]. */
    data class Load(
        val profileId: String,
        val currentUserId: String,
        val initialTab: ConnectionTab,
        val profile: Profile?,
    ) : ProfileConnectionsAction

    data class SelectTab(val tab: ConnectionTab) : ProfileConnectionsAction

    /** The search text of [tab] changed. */
    data class QueryChanged(val tab: ConnectionTab, val query: String) : ProfileConnectionsAction

    /** The search of [tab] was submitted. */
    data class Search(val tab: ConnectionTab, val query: String) : ProfileConnectionsAction

    /** The list of [tab] reached its end: load its next page. */
    data class LoadMore(val tab: ConnectionTab) : ProfileConnectionsAction

    data class Follow(val profile: Profile) : ProfileConnectionsAction

    /** Remove [profile] from the user's followers. */
    data class RemoveFollower(val profile: Profile) : ProfileConnectionsAction

    data class Unfollow(val profile: Profile) : ProfileConnectionsAction

    /** Take back the removal of [profile] while its row is still shown. */
    data class UndoRemove(val profile: Profile) : ProfileConnectionsAction

    /** [profile], a suggested profile, was followed from the suggestions. */
    data class SuggestionFollowed(val profile: Profile) : ProfileConnectionsAction

    /** The follow states known elsewhere in the app, by profile id, to show in the lists. */
    data class SyncRelationships(val relationships: Map<String, ProfileRelationship>) : ProfileConnectionsAction

    /** Try the failed load again. */
    data object Retry : ProfileConnectionsAction

    /** Hide the failure shown. */
    data object DismissFailure : ProfileConnectionsAction
}
