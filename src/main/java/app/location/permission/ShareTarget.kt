package app.location.permission

/** What the share sheet shares: a group, a profile, a post or a comment. */
sealed interface ShareTarget
