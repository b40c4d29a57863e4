package camera

import androidx.camera.core.CameraX

/** The camera runtime whose start-up is labelled "CameraX initInternal": CameraX's [CameraX]. */
typealias CameraRuntime = CameraX
