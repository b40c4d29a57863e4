package invites

/**
 * Guess: the invites screen's state: the received and sent invite pages, which tab shows, and
 * whether more of each tab's invites are loading.
 */
data class InvitesState(
    /** Guess: the tab shown, 0 for received invites and 1 for sent invites. */
    val selectedTab: Int = 0,
    val receivedInvites: List<Any?> = emptyList(),
    val sentInvites: List<Any?> = emptyList(),
    val isLoadingMoreReceived: Boolean = false,
    val isLoadingMoreSent: Boolean = false,
) {
    /** True when the sent invites tab is shown. */
    fun isSentTab(): Boolean = selectedTab == 1
}
