/*
 * Holds one water widget's state as a mutable, serializable record: intake and goal in
 * millilitres, container size, unit and login flags, and wave-animation timing and offsets.
 * Defaults describe an empty 2000 ml goal of eight 250 ml containers, stamped with creation time.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.widgets.water

import androidx.annotation.Keep
import bundles.BundleUtils
import java.io.Serializable
import java.util.Date

@Keep
data class WaterWidgetData(
    var waterPercentage: Float = 0f,
    var waterConsumedMl: Double = 0.0,
    var waterTotalMl: Double = 2000.0,
    var waterContainerMl: Double = 250.0,
    var waterTotalContainers: Int = 8,
    var containerType: Int = 0,
    var isImperial: Boolean = false,
    var requireUpdate: Boolean = false,
    var isLogged: Boolean = false,
    var lastModified: Long = BundleUtils.currentTimeMillis(),
    var waveAnimStartTime: Long = 0L,
    var waveAnimStartTransY: Float = 0f,
    var waveAnimStartTransX: Float = 0f,
    var waveAnimTargetTransY: Float = 0f,
    var waveAnimTargetTransX: Float = 0f,
    var waveIsAnimating: Boolean = false,
    var waveCurrentSvgResId: Int = 0,
    var lastPercentage: Float = 0f,
    var isInteractionByUser: Boolean = false,
    /** The share still animating in after a tap; the water widget's animation end clears it. */
    var plusPercentage: Float = 0f
) : Serializable {
    /**
     * Rebuilt from lastModified on every read, so it follows later edits; having no backing field,
     * it is not serialized.
     */
    val lastModifierDate: Date get() = Date(lastModified)
}
