package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Starts activity [T] with the extras that [extras] puts in its bundle; with [clearActivities]
 * the task is cleared first (NEW_TASK | CLEAR_TASK, as the app's other restarts of MainActivity
 * do), so the new activity is the only one. FasticMainFragment opens the plan tab with it and
 * finishes its own activity afterwards.
 */
inline fun <reified T : Activity> Activity.openNewActivity(
    clearActivities: Boolean = false,
    extras: Bundle.() -> Unit = {},
) {
    val intent = Intent(this, T::class.java).putExtras(Bundle().apply(extras))
    if (clearActivities) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}
