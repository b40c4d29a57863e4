package app.ui.density

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/** Compose UI's density local under the name SequenceTransform reads it by. */
object LocalDensityProvider {

    /** LocalDensity. */
    @JvmStatic
    val key: ProvidableCompositionLocal<Density> get() = LocalDensity
}
