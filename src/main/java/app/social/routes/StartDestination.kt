package app.social.routes

/**
 * A route the social root (UserViewModelScreen) can be asked to open once the profile is loaded, in
 * place of the pending-navigation setup ([FetchProfileLambda]'s start destination). Guess: any social
 * route; the tab's own start passes none.
 */
interface StartDestination : NavRoute
