package E3

import androidx.health.connect.client.records.Record

typealias p0_2 = Record
