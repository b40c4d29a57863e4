package models

import com.google.android.datatransport.cct.internal.BatchedLogRequest
import com.google.android.datatransport.cct.internal.LogResponse as CctLogResponse

/** The batch of log requests the CCT backend sends as gzipped JSON: datatransport's [BatchedLogRequest]. */
typealias LogBatchRequest = BatchedLogRequest

/** The CCT backend's reply, carrying when the next request may be made: datatransport's [CctLogResponse]. */
typealias LogResponse = CctLogResponse
