/*
 * Adapts a two-argument function into a call of ProgressTrackerContent. The first argument is
 * taken as the Composer, and the stored view models, enabled flag and action handler are passed
 * through together with a changed mask computed on each call, so a composable host can invoke it
 * as content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressTrackerViewModel
import progressui.ProgressActionHandler
import app.menu.coroutines.UserDataViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Composable lambda rendering [ProgressTrackerContent]; both kinds render the same content.
 */
class MenuSheetContentLambda(
    private val menuSharedViewModel: UserDataViewModel,
    private val progressViewModel: ProgressTrackerViewModel,
    private val planViewModel: PlanViewModel,
    private val enabled: Boolean,
    private val onAction: ProgressActionHandler,
    changedFlags: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * p2 is never read, and the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // If the host passes anything other than a Composer as p1, this cast throws
                // ClassCastException.
                val composer = p1 as Composer
                val changed = updateChangedFlags(585)
                val onAction = this.onAction
                ProgressTrackerContent(menuSharedViewModel, progressViewModel, planViewModel, enabled, onAction, composer, changed)
            }
            else -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(585)
                val onAction = this.onAction
                ProgressTrackerContent(menuSharedViewModel, progressViewModel, planViewModel, enabled, onAction, composer, changed)
            }
        }
        return Unit
    }
}
