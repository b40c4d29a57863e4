package app.camera2.bannerpost

import androidx.camera.core.impl.DeferrableSurface

/** Whether the deferrable surface has been closed, under the name the compiled read uses ([DeferrableSurface.isClosed]). */
val DeferrableSurface.closed: Boolean
    get() = isClosed
