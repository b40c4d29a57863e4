package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The group's monthly ranking. */
@Serializable
data object RankingRoute : NavRoute, NavKey
