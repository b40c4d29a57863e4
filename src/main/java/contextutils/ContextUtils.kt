package contextutils

import android.content.Context
import androidx.activity.ComponentActivity
import extensions.findActivity as findHostActivity

/** Context helpers that the progress screens call by name. */
object ContextUtils {
    /** The activity that [context] belongs to, unwrapping context wrappers; null when there is none. */
    @JvmStatic
    fun findActivity(context: Context): ComponentActivity? = context.findHostActivity()
}
