package p3

import androidx.health.connect.client.aggregate.AggregationResult

typealias j_2 = AggregationResult
