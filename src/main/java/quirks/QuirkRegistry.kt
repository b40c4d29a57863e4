package quirks

import androidx.camera.core.impl.Quirks
import androidx.camera.core.internal.compat.quirk.DeviceQuirks

/** The device quirks CameraX knows for this device (AppHelper asks it for the capture rotation quirk). */
object QuirkRegistry {

    /** Every device quirk that applies here: CameraX's DeviceQuirks.getAll. */
    @JvmStatic
    val quirks: Quirks
        get() = DeviceQuirks.getAll()
}
