package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.checkin

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhotoCaptureController
import layouts.ClickableLayoutBinding

/*
 * CheckInCompareFragment's view names over its binding. onCreateView binds the layout by hand into
 * PhotoCaptureController(root, subscription, compareButton, checkInRecycler), the
 * (layout, header, title, list) constructor that keeps header in second and title in first.
 */

/** The included go-premium row (ClickableLayoutBinding of view 2131427866): its container opens the subscription screen. */
val PhotoCaptureController.goToSuscription: ClickableLayoutBinding
    get() = second as ClickableLayoutBinding

/** The compare button (TextView 2131427879): with two check-ins selected it opens the comparison. */
val PhotoCaptureController.goToCompare: TextView
    get() = first as TextView

/** The check-in list (RecyclerView 2131428204), which shows rvCheckInToCompareAdapter. */
val PhotoCaptureController.rvCheckInToCompare: RecyclerView
    get() = third as RecyclerView
