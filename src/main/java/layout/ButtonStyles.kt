// Java-callable form of the Color-taking material3 ButtonDefaults functions (their JVM names are mangled).
package layout

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object ButtonStyles {
    /**
     * ButtonDefaults.buttonColors from packed Color values, with the compiled default mask: bit 1 leaves the content
     * color, bit 3 the disabled content color at the theme's default (bit 0, bit 2 likewise for the container colors).
     */
    @JvmStatic fun colors(containerColor: Long, contentColor: Long, disabledContainerColor: Long, composer: Composer, mask: Int): ButtonColors =
        (@Composable {
            val defaults = ButtonDefaults.buttonColors()
            ButtonDefaults.buttonColors(
                containerColor = if (mask and 1 != 0) defaults.containerColor else Color(containerColor.toULong()),
                contentColor = if (mask and 2 != 0) defaults.contentColor else Color(contentColor.toULong()),
                disabledContainerColor = if (mask and 4 != 0) defaults.disabledContainerColor else Color(disabledContainerColor.toULong()),
                disabledContentColor = defaults.disabledContentColor,
            )
        } as (Composer, Int) -> ButtonColors)(composer, 0)
}
