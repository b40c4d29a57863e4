/*
 * Action carrying whether to follow, the acting profile's id and the target profile.
 */
package app.social

import profilemodel.Profile

data class FollowSuggestedPerson(
    val isFollow: Boolean,
    val followerProfileId: String,
    val profile: Profile,
) : SocialAction
