package flow

/** `flow.Collector` of the weight interval coroutine (WeightIntervalLambda): kotlinx's [kotlinx.coroutines.flow.FlowCollector]. */
typealias Collector<T> = kotlinx.coroutines.flow.FlowCollector<T>
