package migration

import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import holders.SyncHolder

/**
 * What the purchase data migration (PurchaseMigrationLambda) works with: the daily-record sync that
 * re-syncs the recent records, and the user repository whose preferences hold the migration flags
 * it clears once every step succeeded.
 */
class PurchaseDataMigrator(
    override val dailyRecordSync: DailyRecordSync,
    val dataRepository: UserRepository2,
) : SyncHolder
