// Library members under the compiled short names that app.database.coroutines.FunctionDispatcher calls them by; imported by name there.
package app.database.coroutines.vectorletters

import androidx.compose.animation.core.AnimationVector2D

/** The vector's `a`: its first component, [AnimationVector2D.v1]. */
val AnimationVector2D.a: Float get() = v1

/** The vector's `b`: its second component, [AnimationVector2D.v2]. */
val AnimationVector2D.b: Float get() = v2
