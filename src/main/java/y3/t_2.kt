@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package y3

import androidx.health.connect.client.impl.platform.aggregate.LocalTimeRange
import java.time.LocalDateTime

internal typealias t_2 = LocalTimeRange

internal val LocalTimeRange.a: LocalDateTime get() = startTime

internal val LocalTimeRange.b: LocalDateTime get() = endTime
