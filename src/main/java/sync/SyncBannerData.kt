package sync

/**
 * What the health-sync banner (SyncStatusItem) shows: the provider's name and its sync status
 * (null while syncing, "synced", "failed" or "error"). Guess: the callers read only these two.
 */
data class SyncBannerData(val providerName: String, val status: String?)
