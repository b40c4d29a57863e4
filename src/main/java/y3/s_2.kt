@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package y3

import androidx.health.connect.client.impl.platform.aggregate.InstantTimeRange
import java.time.Instant

internal typealias s_2 = InstantTimeRange

internal val InstantTimeRange.a: Instant get() = startTime

internal val InstantTimeRange.b: Instant get() = endTime
