package app.coach2

import app.support.notify.DraletoCoachRepositoryImpl

/**
 * Creates a memory note with [content]: [DraletoCoachRepositoryImpl.createMemoryNote] under the
 * name CreateMemoryNoteLambda calls.
 */
suspend fun DraletoCoachRepositoryImpl.createNote(content: String) = createMemoryNote(content)
