package app.sync3

import kotlinx.coroutines.CoroutineScope

/** Wraps the repository's mail-sync 
 * coroutine launch. */
class MailSyncCoroutine(
    private val repository: UserRepository2,
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(repository) {
        // The scope is unused; the sync runs in the caller's coroutine.
        mailSyncRepository.sync()
    }
}
