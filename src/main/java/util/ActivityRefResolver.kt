package util

import android.content.Context
import androidx.activity.ComponentActivity
import extensions.findActivity

/** Finds the activity that hosts a composition, so screens can share its view models. */
object ActivityRefResolver {

    /** The activity [context] belongs to, or null when there is none. */
    fun resolve(context: Context): ComponentActivity? = context.findActivity()
}
