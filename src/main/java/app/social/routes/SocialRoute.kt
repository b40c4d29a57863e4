package app.social.routes

/** A social destination reached from outside the social tab (profile created, new post, image). */
interface SocialRoute
