/*
 * Supplies the sheet body as a ColumnScope lambda for ModalBottomSheet content.
 */
package paywall

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.sheets.SheetBody

val SheetContent: @Composable ColumnScope.() -> Unit = {
    SheetBody(modifier = null)
}
