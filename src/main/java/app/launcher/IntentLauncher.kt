package app.launcher

import android.content.Intent

/**
 * A screen that starts an activity for a result from an intent it is handed once a sign-in task
 * has completed (LoginOptionsCompleteListener kind 1).
 */
interface IntentLauncher {
    fun launchIntent(intent: Intent)
}
