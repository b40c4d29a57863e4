package app.coach.chat

import androidx.navigation3.runtime.NavKey

/** Pushed on the coach chat's back stack when the realtime connection comes online. */
data object OnlineState : NavKey
