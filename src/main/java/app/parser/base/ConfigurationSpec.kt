package app.parser.base

typealias ConfigurationSpec = androidx.savedstate.serialization.SavedStateConfiguration
