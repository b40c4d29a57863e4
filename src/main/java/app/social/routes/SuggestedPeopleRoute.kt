package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The people suggested to the user. */
@Serializable
data object SuggestedPeopleRoute : NavRoute, NavKey
