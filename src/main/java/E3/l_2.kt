package E3

import androidx.health.connect.client.records.CyclingPedalingCadenceRecord
import java.time.Instant

typealias l_2 = CyclingPedalingCadenceRecord.Sample

val CyclingPedalingCadenceRecord.Sample.a: Instant get() = time

val CyclingPedalingCadenceRecord.Sample.b: Double get() = revolutionsPerMinute
