/*
 * Stores the arguments of an InfoSection call: title, right label, expanded flag, item list,
 * haptic feedback, content, selection and dismiss callbacks, and enabled flag. The section can
 * then be drawn later as a plain two-argument function given a composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui

import androidx.compose.runtime.Composer
import kotlin.Function0
import kotlin.Function1
import kotlin.Function2
import kotlin.Unit
import app.permission.GatedHapticFeedback
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.InfoSection

class TitledListLambda(
    private val title: String,
    private val rightLabel: String,
    private val expanded: Boolean,
    private val items: SnapshotStateList<*>,
    private val hapticFeedback: GatedHapticFeedback,
    private val content: Function2<Composer, Int, Unit>,
    private val onSelect: Function1<Int, Unit>,
    private val onDismiss: Function0<Unit>,
    private val enabled: Boolean,
    private val flags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Arguments go through in constructor order and the composer is passed as received. The
        // lowest bit is set on the stored flags, so Compose treats the call as forced instead of
        // skipping it.
        InfoSection(
            title,
            rightLabel,
            expanded,
            items,
            hapticFeedback,
            content,
            onSelect,
            onDismiss,
            enabled,
            p1,
            updateChangedFlags(flags or 1)
        )
    }
}
