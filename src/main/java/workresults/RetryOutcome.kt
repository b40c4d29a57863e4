package workresults

import androidx.work.ListenableWorker

/** The outcome a constraint-tracking worker sets when its constraints are unmet: WorkManager's [ListenableWorker.Result.Retry]. */
typealias RetryOutcome = ListenableWorker.Result.Retry
