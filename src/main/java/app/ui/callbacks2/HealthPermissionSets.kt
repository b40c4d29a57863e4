package app.ui.callbacks2

import app.permission.FilterSets

/**
 * The names ScreenCallback's Health Connect cases read the app's permission sets under
 * (FilterSets, imported there as HealthPermissions).
 */

/** Read and write of body fat: what the switch asks for when body fat tracking is on. */
val FilterSets.bodyFatPermissions: Set<String> get() = fatPermissions

/** Read and write of weight (the weight setting's set), which the weight import checks a grant against. */
val FilterSets.weightPermissions: Set<String> get() = fourthSettingPermissions
