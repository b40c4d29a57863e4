package app.migrations

import androidx.core.content.edit

/**
 * How many times the plan's "adjust servings" banner was closed. BannerClickListener reads the
 * count, adds one and stores the new total each time the banner is closed; 0 before the first.
 */
fun AppPreferences.getAdjustServingsCount(): Int = prefs.getInt("adjustServingsBannerClosed", 0)

fun AppPreferences.setAdjustServingsBannerClosed(count: Int) = prefs.edit { putInt("adjustServingsBannerClosed", count) }
