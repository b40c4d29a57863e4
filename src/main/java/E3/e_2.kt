package E3

import androidx.health.connect.client.records.BloodPressureRecord
import java.time.Instant

typealias e_2 = BloodPressureRecord

val BloodPressureRecord.a: Instant get() = time
