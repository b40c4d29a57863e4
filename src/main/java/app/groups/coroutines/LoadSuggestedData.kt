/*
 * Carries a request for suggested data for the given profile id.
 */
package app.groups.coroutines

data class LoadSuggestedData(
    val profileId: String
) : BadgeType
