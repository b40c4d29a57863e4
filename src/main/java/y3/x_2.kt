@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package y3

import androidx.health.connect.client.impl.platform.aggregate.TimeRange

internal typealias x_2 = TimeRange<*>
