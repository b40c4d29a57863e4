package app.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/** Compose UI's composition locals under the names the compiled composables read them by. */
object LocalDensityProvider {

    /** LocalDensity. */
    @JvmStatic
    val localDensity: ProvidableCompositionLocal<Density> get() = LocalDensity
}
