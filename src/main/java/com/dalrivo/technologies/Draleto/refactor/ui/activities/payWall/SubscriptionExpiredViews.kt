package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.platform.ComposeView

// The names under which SubscriptionExpiredAndCancelFragment reads the views of its binding
// (fragment_subscription_expired_and_cancel.xml): the compose slot that shows the animation, the
// button whose text and click the fragment sets, and the text view that opens the nutrition link.

/** The ComposeView that shows the photo animation. */
val BlogBinding.extraView: ComposeView get() = composeView

/** The screen's button (button_3). */
val BlogBinding.labelView: AppCompatButton get() = button

/** The clickable text view (button_cancel) that opens the link and takes the flow's text. */
val BlogBinding.contentView: TextView get() = linkView
