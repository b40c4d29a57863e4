package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The groups suggested to the user. */
@Serializable
data object SuggestedGroupsRoute : NavRoute, NavKey
