package androidx.camera.camera2.internal.compat

/** CameraX's camera metadata (camera2-pipe CameraMetadata) under the name the camera quirk loader reads characteristics from. */
typealias CameraCharacteristicsCompat = androidx.camera.camera2.pipe.CameraMetadata
