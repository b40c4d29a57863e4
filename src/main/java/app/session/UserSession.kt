package app.session

/** The signed-in user's session, as the social screens (ManageGroup) take it: app.permission's [UserSession]. */
typealias UserSession = app.permission.UserSession
