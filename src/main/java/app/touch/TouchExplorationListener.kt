package app.touch

import androidx.core.view.accessibility.AccessibilityManagerCompat

/**
 * Told when touch exploration turns on or off (onTouchExplorationStateChanged(enabled)), as the
 * dropdown end icon's accessibility holder listens for it: androidx.core's
 * [AccessibilityManagerCompat.TouchExplorationStateChangeListener].
 */
typealias TouchExplorationListener = AccessibilityManagerCompat.TouchExplorationStateChangeListener
