/*
 * Calls fetchData, storeData and fetchSummary on the repository in that order. A fetch or summary
 * Error returns a new Error carrying the same failure. The store result has empty branches, so a
 * failed store does not stop the summary step. Only when the summary succeeds is a fetch event
 * started and the step-one data returned. Any Exception thrown along the way becomes Error(e).
 */
package app.diet.sync

import app.sync3.DailyRecordSync
import app.sync3.HealthConnectRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.HealthConnectDataResponse
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches Health Connect data, stores it, fetches the summary and logs a fetch event in the background.
 */
class HealthConnectSync(
    private val dataSource: HealthConnectRepository,
    private val eventLogger: DailyRecordSync
) {

    suspend operator fun invoke(): Response<HealthConnectDataResponse> {
        return try {
            // Step 1: Fetch Health Connect data from source
            val fetchResult = dataSource.fetchData()

            when (fetchResult) {
                is Response.Success -> {

                    // This data, not the summary, is what a successful call returns.
                    val dataHealthConnect = fetchResult.data

                    // Step 2: Store the fetched data
                    val storeResult = dataSource.storeData()

                    when (storeResult) {
                        is Response.Success<*> -> {


                        }

                        is Response.Error -> {

                        }
                    }

                    // Step 3: Fetch the summary
                    val fetchSummaryResult = dataSource.fetchSummary()

                    when(fetchSummaryResult) {
                        is Response.Success -> {

                            val summaryData = fetchSummaryResult.data

                            // Together with endDate, this sets the date range passed to the event
                            // logger.
                            val startDate =  dateFromOffset(-4)
                            val endDate = Date()

                            // The logger runs in a new IO scope that is not awaited, so invoke
                            // returns Success without waiting. Exceptions thrown inside this job
                            // are not caught by the surrounding try.
                            CoroutineScope(Dispatchers.IO).launch {
                                eventLogger.invoke(
                                    "health_connect_fetch_data",
                                    startDate,
                                    endDate
                                )
                            }

                            println("health connect fetch data")

                            return Response.Success(dataHealthConnect)
                        }

                        is Response.Error -> {
                            return Response.Error(fetchSummaryResult.failure)
                        }
                    }

                }

                is Response.Error -> {
                    return Response.Error(fetchResult.failure)
                }
            }
        } catch (e: Exception) {
            // This also catches storeData exceptions, and CancellationException, since it is an
            // Exception subtype.
            Response.Error(e)
        }
    }
}
