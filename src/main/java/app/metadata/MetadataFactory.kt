package app.metadata

/**
 * Builds the metadata object of one role of a kind-switched callback class
 * (ActivityMigrationLoadingBinding answers with a ContextBinding of the repository's context).
 */
interface MetadataFactory {
    fun createMetadata(): Any
}
