package app.analytics3

import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.CollapsingTextHelper

/*
 * Library members under the names AnalyticsBridge's view roles call them by.
 */

/** The font callback's relayout (onTypefaceApplied): [CollapsingTextHelper.recalculate]. */
internal fun CollapsingTextHelper.refresh(forceRecalculate: Boolean) = recalculate(forceRecalculate)

/** The top system-window inset CoordinatorLayout's insets listener tests (onApplyWindowInsets). */
@Suppress("DEPRECATION")
internal fun WindowInsetsCompat.e(): Int = systemWindowInsetTop
