package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/** Java-callable forms of the Density and IntSize members whose JVM names are mangled. */
object DensityJava {
    /** The packed width (high 32 bits) and height (low 32 bits) of an IntSize passed untyped. */
    @JvmStatic fun packedSize(size: Any?): Long = (size as IntSize).packedValue

    /** [px] in dp units under [density] (Density.toDp(Int)), unboxed. */
    @JvmStatic fun toDp(density: Density, px: Int): Float = with(density) { px.toDp().value }
}
