package app.parser.core.interfaces

typealias ConfigurationOwner<T> = kotlinx.serialization.SerializationStrategy<T>
