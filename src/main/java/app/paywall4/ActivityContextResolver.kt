package app.paywall4

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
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

    /**
     * A full-width line of [bgColor], [value] dp thick (guess: its one caller, the column under an
     * animated item in VisibilityContent, passes 0, the hairline).
     */
    @Composable
    fun divider(value: Float, bgColor: Color) {
        HorizontalDivider(thickness = value.dp, color = bgColor)
    }

    /** An empty gap [height] dp tall between the items of a column. */
    @Composable
    fun verticalSpacer(height: Int) {
        Spacer(Modifier.height(height.dp))
    }
}
