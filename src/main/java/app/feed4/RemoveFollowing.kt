/*
 * Profile intent asking to remove the given profile from those followed.
 */
package app.feed4

import profilemodel.Profile

data class RemoveFollowing(val profile: Profile) : ProfileIntent
