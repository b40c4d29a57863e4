package storestate

/**
 * The state of a DataStore's in-memory cache, as DataStore keeps it internally: each state carries
 * the data version it was read at.
 */
sealed class StoreState(val version: Int)

/** Nothing has been read yet. */
class UninitializedState private constructor() : StoreState(-1) {
    companion object {
        @JvmField
        val INSTANCE = UninitializedState()
    }
}

/** Data read at [version]; [hashCode] is the value's hash when it was read. */
class DataState(val value: Any?, val hashCode: Int, version: Int) : StoreState(version)

/** Reading failed with [readException]; a later read may recover. */
class ErrorState(val readException: Throwable, version: Int) : StoreState(version)

/** The store is closed for good with [finalException]. */
class FinalState(val finalException: Throwable) : StoreState(Int.MAX_VALUE)

/** A version seen without its data; never expected in the cache. */
class UnexpectedState(version: Int) : StoreState(version)
