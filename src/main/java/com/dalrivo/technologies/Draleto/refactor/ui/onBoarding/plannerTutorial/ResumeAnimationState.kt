package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The resume screen's animation values (CountCaloriesTutorialResumeFragment.resumeViewModel), kept in a
 * view model so they outlive a recreated view until the fragment resets them.
 *
 * The reveal (runResumeAnimationSequence) sets [progress], [firstVisible] and [secondVisible], which
 * CountCaloriesTutorialContent observes with observeAsState. The fragment sets the banner and row
 * values from a background coroutine and reads [caloriesValue] inside its ComposeView, so those are
 * snapshot states (safe to write from any thread; the banner recomposes when the intake arrives).
 */
class ResumeAnimationState : ViewModel() {

    /** The calorie arc's fill, 0 until the reveal sets the target. */
    val progress = MutableLiveData(0f)

    /** Whether the header above the arc is shown. */
    val firstVisible = MutableLiveData(false)

    /** Whether the calorie arc is shown. */
    val secondVisible = MutableLiveData(false)

    /** The calories the banner shows; null before the intake is set (the banner then shows 0). */
    val caloriesValue: MutableState<Float?> = mutableStateOf(null)

    /** The range value of the screen's animation; only reset to null in the tree. */
    val rangeValue: MutableState<Float?> = mutableStateOf(null)

    /** The macros value of the screen's animation; only reset to null in the tree. */
    val macrosValue: MutableState<Float?> = mutableStateOf(null)
}
