package app.notifications4

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The click listener of setDebouncedClickListener: a click runs [action] only when [interval] ms
 * have passed since the last accepted click and [lifecycleOwner] is at least started.
 */
class PlanMode(
    private val interval: Long,
    private val view: View,
    private val lifecycleOwner: LifecycleOwner,
    private val action: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        val now = System.currentTimeMillis()
        if (now - lastClickTime < interval) return
        lastClickTime = now
        action(v ?: view)
    }
}
