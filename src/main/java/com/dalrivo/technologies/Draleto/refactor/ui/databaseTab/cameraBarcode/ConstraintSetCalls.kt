package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

// The ConstraintSet calls of BarcodeAndDraletoBelderiaFragment's mode switch
// (constrainBarcodeControls / constrainDraletoControls), in the form its sites call them: take the
// overlay's constraints, pin the journey overlay's start and end to the active control column,
// put them back.

/** Copies [layout]'s current constraints into this set (ConstraintSet.clone). */
internal fun ConstraintSet.c(layout: ConstraintLayout) = clone(layout)

/** Connects [startSide] of [startId] to [endSide] of [endId] (ConstraintSet.connect; 6 start, 7 end). */
internal fun ConstraintSet.d(startId: Int, startSide: Int, endId: Int, endSide: Int) =
    connect(startId, startSide, endId, endSide)

/** Applies this set to [layout] (ConstraintSet.applyTo). */
internal fun ConstraintSet.a(layout: ConstraintLayout) = applyTo(layout)
