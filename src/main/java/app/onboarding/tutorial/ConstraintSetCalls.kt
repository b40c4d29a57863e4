package app.onboarding.tutorial

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

// The ConstraintSet calls of SheetActionHandler's selector rows, in the form its ten sites call them: take the row's
// constraints, move the row's icon vertically, put them back.

/** Copies [layout]'s current constraints into this set (ConstraintSet.clone). */
internal fun ConstraintSet.c(layout: ConstraintLayout) = clone(layout)

/**
 * The icon's vertical bias inside its row: 0.5 centres it in the 52 dp selector without labels, 0.2 lifts it above the
 * label in the 60 dp one (ConstraintSet.setVerticalBias, the bias first as the sites pass it).
 */
internal fun ConstraintSet.l(bias: Float, viewId: Int) = setVerticalBias(viewId, bias)

/** Applies this set to [layout] (ConstraintSet.applyTo). */
internal fun ConstraintSet.a(layout: ConstraintLayout) = applyTo(layout)

/**
 * LiveData.observe in the static form SheetActionHandler (kind 2) calls it through app.coroutines.UiHelpers:
 * the sheet observes the menu's navigation events with [observer] for as long as [owner] lives.
 */
internal fun <T> app.coroutines.UiHelpers.Companion.observe(
    liveData: androidx.lifecycle.LiveData<T>,
    owner: androidx.lifecycle.LifecycleOwner,
    observer: androidx.lifecycle.Observer<in T>,
) = liveData.observe(owner, observer)
