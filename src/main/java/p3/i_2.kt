package p3

import androidx.health.connect.client.aggregate.AggregateMetric

typealias i_2 = AggregateMetric<*>
