package healthimport

/** State of a Health Connect import; [error] is the import's failure, e.g. Failure.HealthConnectNoData when nothing was read. */
data class ImportUiState(
    val error: Throwable? = null
)
