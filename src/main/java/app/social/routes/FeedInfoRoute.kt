package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** Guess: the feed's info entry (the feed display's info destination); it carries no data, as its only use is as the entry's key class. */
@Serializable
data object FeedInfoRoute : NavRoute, NavKey
