package app.location.permission

/** The feed share sheet's post target is the post share target of [ShareTarget] (post and group ids). */
typealias PostShareTarget = ShareSheetIds
