package utils

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Shows the view when [condition] holds, else removes it from the layout (GONE). */
fun View.visibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/**
 * Sets [view]'s click listener: a click runs [action] only while [owner] is at least started and
 * [intervalMillis] or more after the last click that ran it, so a double tap acts once.
 */
fun setSafeOnClickListener(intervalMillis: Long, view: View, owner: LifecycleOwner, action: () -> Unit) {
    var lastClickMillis = 0L
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickMillis >= intervalMillis && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            lastClickMillis = now
            action()
        }
    }
}
