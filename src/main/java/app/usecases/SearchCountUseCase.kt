package app.usecases

import app.backup.UserBackupRepository
import javax.inject.Inject

/**
 * The count of the database tab's search screen openings, kept in the app's preferences
 * ("countTimesInBuscarFragment"), which DatabaseViewModel reads through [repository].
 */
class SearchCountUseCase @Inject constructor(val repository: UserBackupRepository.LocalSource)
