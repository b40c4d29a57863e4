package paywall

/**
 * One selectable reason in the subscription feedback list, with its checked state and an id for
 * analytics.
 */
data class ManageSubscriptionHelpUsToImprove(
    val id: Int,
    val isChecked: Boolean,
    val text: String?,
    val firebaseId: String
) {
    /** The survey's order: the reason's number, its text, whether it is ticked, its analytics value. */
    constructor(itemId: Int, text: String?, isChecked: Boolean, value: String) : this(itemId, isChecked, text, value)

    /** The reason's number; 8 is "other", which asks for the user's own words. */
    val itemId: Int get() = id

    /** The reason as analytics records it ([firebaseId]). */
    val value: String get() = firebaseId

    companion object {
        /** [option] ticked or unticked, as the survey's checkbox click stores it. */
        fun copyWithChecked(option: ManageSubscriptionHelpUsToImprove, checked: Boolean) = option.copy(isChecked = checked)
    }

    /** Whether the reason is ticked ([isChecked]), as the survey's row click toggles it. */
    val isSelected: Boolean get() = isChecked
}
