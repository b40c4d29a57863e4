package app.uikit

import androidx.compose.ui.text.font.Font

/** The bundled font with resource id [resId], as Compose's resource [Font]. */
fun fontResource(resId: Int): Font = Font(resId)
