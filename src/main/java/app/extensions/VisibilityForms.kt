package app.extensions

import android.view.View
import utils.visibleIf

/** utils.visibleIf under the name RechangeFoodFragment calls it: shown when [condition] holds, else GONE. */
fun View.setVisibleIf(condition: Boolean) = visibleIf(condition)
