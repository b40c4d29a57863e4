package app.fasting2

import android.content.Context
import app.shared.helpers.TextFieldCompose

/**
 * The fasting screens' widget refresher: FastingViewModel redraws the fasting widget through
 * widgetUpdater after its fasts change, and PayWallViewModel takes it too (SwitchingProvider2's
 * cases 13 and 39).
 */
class LocaleProvider(private val context: Context) {

    val widgetUpdater = WidgetUpdater()

    inner class WidgetUpdater {
        /** Redraws the placed fasting widgets, if any. */
        fun updateWidgets() = TextFieldCompose.updateFastingWidget(context)
    }
}
