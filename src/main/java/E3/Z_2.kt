@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package E3

import androidx.health.connect.client.records.IntervalRecord
import java.time.Instant
import java.time.ZoneOffset

internal typealias Z_2 = IntervalRecord

internal fun IntervalRecord.b(): Instant = startTime

internal fun IntervalRecord.f(): Instant = endTime

internal fun IntervalRecord.g(): ZoneOffset? = endZoneOffset

internal fun IntervalRecord.h(): ZoneOffset? = startZoneOffset
