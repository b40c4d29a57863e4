package streams

/**
 * `streams.EndOfFileException`, thrown by MultiSourceAdapter's byte reads when the stream ends
 * before a byte is read: [java.io.EOFException].
 */
typealias EndOfFileException = java.io.EOFException
