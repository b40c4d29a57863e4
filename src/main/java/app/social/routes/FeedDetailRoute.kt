package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** Guess: the feed's detail entry (the feed display's detail destination); it carries no data, as its only use is as the entry's key class. */
@Serializable
data object FeedDetailRoute : NavRoute, NavKey
