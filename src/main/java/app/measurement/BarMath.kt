package app.measurement

import java.util.Collections

/**
 * The measurement config's flag registry (ActivityLifecycleTask reads its flags here). The flag
 * suppliers FeatureProvider and CodecSupportProvider read [items] before they read a flag, so that
 * the registry is set up first. Guess: the list of the flag definitions; nothing adds to it yet.
 */
object BarMath {
    @JvmField
    val items: MutableList<Any?> = Collections.synchronizedList(ArrayList())

    /** The same list under the name ComponentFactory reads (as [MeasurementFlags]). */
    @JvmStatic
    val all: MutableList<Any?>
        get() = items
}
