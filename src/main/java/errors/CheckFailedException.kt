package errors

/** The exception a failed argument check throws (Guava's Preconditions.checkArgument throws IllegalArgumentException). */
typealias CheckFailedException = IllegalArgumentException
