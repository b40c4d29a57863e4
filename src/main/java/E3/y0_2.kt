package E3

import androidx.health.connect.client.records.SpeedRecord
import androidx.health.connect.client.units.Velocity
import java.time.Instant

typealias y0_2 = SpeedRecord.Sample

val SpeedRecord.Sample.a: Instant get() = time

val SpeedRecord.Sample.b: Velocity get() = speed
