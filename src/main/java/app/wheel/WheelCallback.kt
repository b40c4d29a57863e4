/*
 * Abstract zero-argument Unit function type for subclasses to implement.
 */
package app.wheel

import kotlin.jvm.internal.Lambda

abstract class WheelCallback protected constructor() : Lambda<Unit>(0), () -> Unit
