package healthsync

/** State of a Health Connect sync; [error] is the sync's failure, e.g. Failure.HealthConnectNoData when nothing was read. */
data class SyncUiState(
    val error: Throwable? = null
)
