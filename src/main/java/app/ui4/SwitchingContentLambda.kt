/*
 * Composable content that shows one of several sheets, chosen by kind. The same visible flag and
 * onDismiss callback are passed to whichever sheet is shown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui4

import zalretec.ZalreTecSheet
import cpd.FycCpdSheet
import createfood.BelraVoScreens.BelraVoSheet as BodyMeasureContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import settings.FycSettingsSheet
import weeklyplan.FycWeeklyPlanSheet

class SwitchingContentLambda(
    val visible: Boolean,
    val onDismiss: () -> Unit,
    changed: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Kinds 1 and 2 both show the body-measure content, and kinds 4 and 5 both show the weekly
        // plan sheet. Any value other than 0 to 5 shows the settings sheet.
        when (kind) {
            0 -> ZalreTecSheet(visible, onDismiss, p0, updateChangedFlags(1))
            1 -> BodyMeasureContent(visible, onDismiss, p0, updateChangedFlags(1))
            2 -> BodyMeasureContent(visible, onDismiss, p0, updateChangedFlags(1))
            // This sheet alone is given 49 as its changed flags instead of 1.
            3 -> FycCpdSheet(visible, onDismiss, p0, updateChangedFlags(49))
            4 -> FycWeeklyPlanSheet(visible, onDismiss, p0, updateChangedFlags(1))
            5 -> FycWeeklyPlanSheet(visible, onDismiss, p0, updateChangedFlags(1))
            else -> FycSettingsSheet(visible, onDismiss, p0, updateChangedFlags(1))
        }
    }
}
