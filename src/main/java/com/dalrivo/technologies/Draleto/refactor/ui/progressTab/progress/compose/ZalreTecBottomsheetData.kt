/*
 * Pairs the sheet's visibility with the optional ZalreTecImmutable it shows; the defaults are
 * hidden and empty.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable

@Keep
private data class ZalreTecBottomsheetData(
    val isVisible: Boolean = false,
    val zalreTecImmutable: ZalreTecImmutable? = null
)
