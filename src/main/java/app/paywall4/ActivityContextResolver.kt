package app.paywall4

import android.content.Context
import androidx.activity.ComponentActivity
import extensions.findActivity as findHostActivity

/**
 * The activity that hosts a screen's context (a Compose LocalContext, a view's context), which the
 * screens scope their shared view models to; null when the context leads to no activity. The names
 * are the ones the screens look it up by.
 */
object ActivityContextResolver {
    @JvmStatic
    fun findActivity(context: Context): ComponentActivity? = context.findHostActivity()

    @JvmStatic
    fun findComponentActivity(context: Context): ComponentActivity? = findActivity(context)

    @JvmStatic
    fun resolve(context: Context): ComponentActivity? = findActivity(context)

    @JvmStatic
    fun resolveActivity(context: Context): ComponentActivity? = findActivity(context)

    @JvmStatic
    fun toComponentActivity(context: Context): ComponentActivity? = findActivity(context)
}
