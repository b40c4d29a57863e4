package S0

/**
 * The slider defaults under their compiled name (GoalScreensKt's deficit slider takes its colours from `S0.f3_2.b`):
 * Material 3's [androidx.compose.material3.SliderDefaults].
 */
typealias f3_2 = androidx.compose.material3.SliderDefaults
