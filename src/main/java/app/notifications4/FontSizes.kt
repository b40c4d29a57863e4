package app.notifications4

import androidx.compose.runtime.Composer
import ui.density.DimensionConverter

/**
 * The font scaled sizes under the name the compiled Java screens call them by (MealDayHeader's
 * PREMIUM badge label): [NotificationUtils.toScaledSize], as the packed TextUnit the Java code
 * holds in a long.
 */
object FontSizes {

    @JvmStatic
    fun fontSize(composer: Composer, size: Int): Long =
        DimensionConverter.pack(NotificationUtils.toScaledSize(composer, size))
}
