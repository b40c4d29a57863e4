package E3

import androidx.health.connect.client.records.StepsCadenceRecord
import java.time.Instant

typealias A0_2 = StepsCadenceRecord.Sample

val StepsCadenceRecord.Sample.a: Instant get() = time

val StepsCadenceRecord.Sample.b: Double get() = rate
