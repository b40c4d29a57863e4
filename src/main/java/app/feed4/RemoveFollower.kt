/*
 * Profile intent asking to remove the given profile as a follower.
 */
package app.feed4

import profilemodel.Profile

data class RemoveFollower(val profile: Profile) : ProfileIntent
