package com.dalrivo.technologies.Draleto.refactor.ui.planTab.calorieMacroTracking

import androidx.activity.ComponentActivity

/**
 * The calorie and macro cycling screen's activity (manifest entry; FeatureProvider.createCalorieMacrosIntent
 * starts it with extra_launch_mode and extra_source). Its callers only finish it with a result
 * (FallbackState kind 28) or open the paywall from it; the flow's root composable is not in the tree,
 * so it sets no content of its own.
 */
class CalorieMacrosCyclingActivity : ComponentActivity()
