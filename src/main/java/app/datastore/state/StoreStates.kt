package app.datastore.state

/**
 * The states of a DataStore's in-memory cache under the names the data flow's collector
 * (app.rechange.SwitchingCollector, index 10) reads them by: the project's DataStore states of
 * [storestate.StoreState]. The type argument is the stored data's type; the states do not carry it.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias StoreState<T> = storestate.StoreState

/** Data read at a version; its value is what the data flow emits. */
typealias StoreData = storestate.DataState

/** A failed read; the data flow rethrows its error. */
typealias StoreReadFailure = storestate.ErrorState

/** The store closed for good. */
typealias StoreFinal = storestate.FinalState

/** Nothing read yet. */
typealias StoreUninitialized = storestate.UninitializedState

/**
 * Guess: the remaining state that the data flow never expects (a version seen without its data),
 * which it reports as a DataStore bug like [StoreFinal] and [StoreUninitialized].
 */
typealias StoreClosed = storestate.UnexpectedState

/** The exception of a failed read, under the name the data flow reads. */
val storestate.ErrorState.error: Throwable get() = readException
