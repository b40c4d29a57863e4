package app.social.routes

/**
 * The name the social root's saved-state route registry (app.segmented.SwitchLambda) gives the
 * messages graph [Messages], the one route pushed on the root back stack that it does not list
 * under its own name.
 */
typealias PhosphorusProperty = Messages
