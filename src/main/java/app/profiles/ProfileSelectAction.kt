package app.profiles

import profilemodel.Profile

/**
 * Click action of one profile in the feed share sheet (feed3 ItemListRenderer): hands the row's
 * profile to the sheet's toggle callback, as FeedShareUiKt's `onClick = { onToggleProfile(profile) }`.
 * [kind] 1 is the carousel card, 2 the search-list row; both do the same.
 */
class ProfileSelectAction(
    val onSelect: (Profile) -> Unit,
    val profile: Profile,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(profile)
    }
}
