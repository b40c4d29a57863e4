package app.notifications4

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity

// UI helpers that need an activity's stored state. Java callers reach them as UiExtensionsKt.

/**
 * A session is active once an app launch has been recorded (the login check and
 * AppPreferences.refreshSession write it); the launcher refreshes it before it opens the menu.
 */
fun isSessionActive(activity: BaseActivity): Boolean = activity.sharedPreferences.getLastAppLaunch() != -1L
