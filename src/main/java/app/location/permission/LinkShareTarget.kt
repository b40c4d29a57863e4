package app.location.permission

/** A ready link as the share sheet shares it: [value] is the whole link, with no post behind it. */
data class LinkShareTarget(
    val value: String
) : ShareTarget
