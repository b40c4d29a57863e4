package app.social.routes

/** The social search graph's route, under the name the back stack actions and the route registry use. */
typealias SearchRoute = Search
