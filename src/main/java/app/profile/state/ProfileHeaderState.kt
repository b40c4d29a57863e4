package app.profile.state

/**
 * The profile header's state: [showAddButton] draws the add-photo button that opens the picker
 * (app.ui.callbacks2.PaywallContentLambda). Only that flag is known from the callers (guess).
 */
data class ProfileHeaderState(
    val showAddButton: Boolean,
)
