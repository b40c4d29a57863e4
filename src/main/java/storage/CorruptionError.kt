package storage

/** The error a DataStore raises when its file cannot be read (ActionLambda kind 24's corruption handler): CorruptionException. */
typealias CorruptionError = androidx.datastore.core.CorruptionException
