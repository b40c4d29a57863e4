package app.session2

/**
 * The UUID source that [ProcessDataMapBuilder] is built with (SessionModuleProvider variant 1 hands
 * it in). It holds nothing: ObvaBexMemberProvider kind 0 checks the type and draws each process
 * UUID from [java.util.UUID.randomUUID].
 */
class PlanNotesContinuation
