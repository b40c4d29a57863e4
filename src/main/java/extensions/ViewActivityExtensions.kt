package extensions

import android.view.View
import androidx.activity.ComponentActivity

/** The activity that hosts this view, found through the view's context; null when there is none. */
fun View.findActivity(): ComponentActivity? = context.findActivity()
