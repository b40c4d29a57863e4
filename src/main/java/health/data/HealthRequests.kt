package health.data

import androidx.health.platform.client.request.AggregateDataRequest
import androidx.health.platform.client.request.DeleteDataRangeRequest
import androidx.health.platform.client.request.DeleteDataRequest
import androidx.health.platform.client.request.ReadDataRangeRequest
import androidx.health.platform.client.request.UpsertDataRequest

/**
 * The Health Connect requests app.bridge.CallbackDispatcher writes to the service, named by the transaction each
 * kind sends (IHealthDataService): 14 deleteDataRange.
 */
typealias DataRequest = DeleteDataRangeRequest

/** Transaction 16, readDataRange: Health Connect's [ReadDataRangeRequest]. */
typealias RangeRequest = ReadDataRangeRequest

/** Transaction 10, insertData: Health Connect's [UpsertDataRequest]. */
typealias ChangesRequest = UpsertDataRequest

/** Transaction 15, aggregate, built from the aggregate proto: Health Connect's [AggregateDataRequest]. */
typealias ProtoRequest = AggregateDataRequest

/** Transaction 11, deleteData: Health Connect's [DeleteDataRequest]. */
typealias RecordsRequest = DeleteDataRequest
