package app.priveria

import android.os.Handler

/**
 * The adapter's main-thread handler ([PlanAdapter.mainHandler]), under the name
 * MealItemViewHolder2.clearCallbacks removes the adapter's pending animation runnables from (the
 * rows post and cancel the adapter's runnables on mainHandler, as MealItemTouchListener does).
 */
internal val PlanAdapter.timerHandler: Handler get() = mainHandler
