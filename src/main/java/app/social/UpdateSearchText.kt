/*
 * Action carrying a new search input string.
 */
package app.social

data class UpdateSearchText(
    val input: String
) : SocialAction
