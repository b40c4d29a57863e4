/*
 * Supplies the Compose text shown inside a button row, picked by a fixed mode, with three
 * ready-made instances in the companion object for reuse.
 */
package app.paywall5

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R

class ButtonContentLambda(private val mode: Int) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Modes 0 and 1 draw a string resource at 16 sp, in white and black respectively; any
        // other mode draws a fixed literal with default color and size.
        when (mode) {
            0 -> {
                Text(
                    text = stringResource(R.string.btn_mostrar_dialogo),
                    color = colorResource(R.color.White),
                    fontSize = 16.sp
                )
            }
            1 -> {
                Text(
                    text = stringResource(R.string.ver_datos_corporales),
                    color = colorResource(R.color.Black),
                    fontSize = 16.sp
                )
            }
            else -> {
                Text(text = "Mostrar Diálogo")
            }
        }
    }

    companion object {
        val button = ButtonContentLambda(0)
        val textButton = ButtonContentLambda(1)
        /**
         * Mode 2 has no branch of its own, so it takes the else case.
         */
        val dialogButton = ButtonContentLambda(2)
    }
}
