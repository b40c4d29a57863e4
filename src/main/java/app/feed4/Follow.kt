/*
 * A ProfileIntent that carries a single Profile.
 */
package app.feed4

import profilemodel.Profile

data class Follow(val profile: Profile) : ProfileIntent
