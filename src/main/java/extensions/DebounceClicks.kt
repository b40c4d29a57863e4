package extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.notifications4.setDebouncedClickListener

/**
 * Sets a click listener on [view] that ignores taps within [interval] ms of the last one while
 * [lifecycleOwner] lives (the view-first form of [setDebouncedClickListener]).
 */
fun afterDebounceClicks(interval: Long, view: View, lifecycleOwner: LifecycleOwner, action: (View) -> Unit) =
    view.setDebouncedClickListener(interval, lifecycleOwner, action)
