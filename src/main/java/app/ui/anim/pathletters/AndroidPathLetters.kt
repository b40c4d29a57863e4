package app.ui.anim.pathletters

import android.graphics.RectF
import androidx.compose.ui.graphics.AndroidPath
import java.util.WeakHashMap

// ArcDrawLambda builds its border paths with AndroidPath.arcTo inlined: it reads the path's
// internalPath and its private, lazily created rectF under these names.

/** AndroidPath.internalPath, the platform path the arcs are added to. */
val AndroidPath.path: android.graphics.Path
    get() = internalPath

private val pathRects = WeakHashMap<AndroidPath, RectF>()

/** AndroidPath's private reusable rectF; kept per path here since the library's field is private. */
var AndroidPath.rect: RectF?
    get() = pathRects[this]
    set(value) {
        pathRects[this] = value
    }
