package app.social.routes

import androidx.navigation3.runtime.NavKey

/** A destination of the social navigation back stack (every route is a navigation3 key). */
interface NavRoute : NavKey
