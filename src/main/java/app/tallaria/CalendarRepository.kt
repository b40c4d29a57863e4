package app.tallaria

import app.sync3.AuthRepository2

/**
 * What the plan calendar reads besides the daily records: [dao], the regular items repository,
 * gives the repetitive regular items whose dates mark days of the calendar as not empty
 * (AuthRepository2.fetchDailyRecordsNotEmpty). SwitchingProvider builds it for PlanDataLoader
 * from AppComponent's regular items repository.
 */
class CalendarRepository(val dao: AuthRepository2)
