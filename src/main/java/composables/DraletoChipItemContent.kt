package composables

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.TextKt
import app.ui.lambdas.BorderStrokeHolder
import com.facebook.appevents.i_2
import androidx.compose.foundation.layout.RowScope
import unnamed.TextStyles
import androidx.compose.ui.platform.LocalContext

class DraletoChipItemContent(
    val titleRes: Int,
    val color: Long
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ): Unit {
        // A value of 16 under mask 0x51 means the inputs are unchanged, so text creation is
        // skipped while the composer is skipping.
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val title: String = composer.consume(LocalContext).resources.getString(titleRes)
            val defaultStyle: TextStyle = TextStyle.Default
            // Only the custom style is passed to Text. The default style read above goes unused.
            val style: TextStyle = TextStyles.textStyle()
            val holder: BorderStrokeHolder = i_2.E()
            // The title shows on a single line in the given color. The trailing integers are the
            // changed and default masks for the many optional parameters.
            TextKt.Text(title, null, color, holder, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, style, composer, 4096, 24576, 114674)
        }
        return Unit
    }
}
