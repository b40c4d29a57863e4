@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package E3

import androidx.health.connect.client.records.SeriesRecord

internal typealias s0_2 = SeriesRecord<*>

internal fun SeriesRecord<*>.c(): List<*> = samples
