/*
 * Supplies the save label, white text at 16sp, shown on the screen's buttons.
 */
package app.ui.callbacks3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R

internal object ButtonLabelComposable {
    @Composable
    internal fun RowScope.ButtonLabel() {
        Text(
            text = stringResource(R.string.save),
            color = colorResource(R.color.white),
            fontSize = 16.sp
        )
    }
}
