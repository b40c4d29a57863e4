package app.sync3

class ListFlushLambda(
    private val owner: DailyRecordSync,
    private val added: ArrayList<Weight>,
    private val removed: ArrayList<Weight>,
) : suspend (jm.F_2) -> Unit {

    override suspend fun invoke(scope: jm.F_2) {
        val dao = owner.dailyMealsSyncHelper
        // Both lists go to the same helper: added through saveAllSafely, removed through
        // insertAll.
        dao.saveAllSafely(added)
        dao.insertAll(removed)
    }
}
