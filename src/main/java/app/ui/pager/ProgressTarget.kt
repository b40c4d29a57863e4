package app.ui.pager

import app.viewmodel.SessionViewModel

/**
 * Moves the onboarding progress bar to [target] (360 is full), as the pager callback names it; the
 * same as the fragments' showFullProgress, which calls setProgress.
 */
fun SessionViewModel.setProgressTarget(target: Float) = setProgress(target)
