package app.social.routes

/** The route a profile screen's back stack starts at (ProfileScreenHost.ProfileScreen's startRoute): its callers pass a [NavRoute]. */
typealias ProfileStartRoute = NavRoute
