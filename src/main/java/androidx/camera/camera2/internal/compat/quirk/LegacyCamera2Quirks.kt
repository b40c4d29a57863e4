package androidx.camera.camera2.internal.compat.quirk

import androidx.camera.core.impl.Quirk

// Camera2 device quirks that the camera quirk loader (com.bumptech.glide.d_2) enables and that the served CameraX
// camera2 artifact no longer declares. Each one only marks its device condition in the quirk list.

/** Marks a camera whose still captures may get no response (the loader enables it on back cameras of Exynos 7420 devices). */
class CaptureNoResponseQuirk : Quirk

/** Marks a LEGACY-level camera whose output configurations may be null. */
class LegacyCameraOutputConfigNullPointerQuirk : Quirk

/** Marks a camera whose surfaces need cleaning up after a legacy session closes (enabled only through the quirk settings). */
class LegacyCameraSurfaceCleanupQuirk : Quirk

/** Marks a LEGACY-level camera whose reported capture state may be wrong. */
class IncorrectCaptureStateQuirk : Quirk
