/*
 * Wraps a Profile as a GroupSearchItem so profiles can appear in mixed search result lists.
 */
package app.groups.coroutines

import profilemodel.Profile

data class ProfileResult(
    val profile: Profile
) : GroupSearchItem()
