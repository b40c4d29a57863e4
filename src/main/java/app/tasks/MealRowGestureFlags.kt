package app.tasks

import app.priveria.MealItemViewHolder2

/**
 * The plan row's gesture flag under the name SwitchRunnable's long-press kinds (24, 25) set:
 * the holder keeps it as [MealItemViewHolder2.isSwiping].
 */
var MealItemViewHolder2.swiping: Boolean
    get() = isSwiping
    set(value) {
        isSwiping = value
    }
