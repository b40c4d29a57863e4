/*
 * Serializable navigation route holding which ConnectionTab to open, FOLLOWERS when none is given.
 */
package app.social.routes

import app.feed4.ConnectionTab
import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavKey

@Serializable
data class Connections(val initialTab: ConnectionTab = ConnectionTab.FOLLOWERS) : NavRoute, NavKey
