package app.coach.chat

import androidx.navigation3.runtime.NavKey

/** Pushed on the coach chat's back stack while the realtime connection is offline. */
data object OfflineState : NavKey
