package androidx.health.platform.client.proto

typealias m_2 = DataProto.AggregateDataRow

fun DataProto.AggregateDataRow.t(): Map<String, Long> = longValuesMap

fun DataProto.AggregateDataRow.r(): Map<String, Double> = doubleValuesMap

fun DataProto.AggregateDataRow.q(): List<DataProto.DataOrigin> = dataOriginsList

fun DataProto.DataOrigin.r(): String = applicationId
