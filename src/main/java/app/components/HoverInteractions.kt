package app.components

import androidx.compose.foundation.interaction.HoverInteraction

/** The hover start that app.flows' initState emits and keeps until clearState ends it. */
typealias PendingState = HoverInteraction.Enter

/** The hover end that app.flows' clearState emits for the pending [PendingState]. */
typealias PendingStateChange = HoverInteraction.Exit
