package app.social.routes

/** A destination of the social navigation back stack. */
interface NavRoute
