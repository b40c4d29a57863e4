/*
 * Feeds each chat id requested for reload into a kind-0 CoachStateCollector, which loads that
 * chat.
 */
package app.coach2

import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment

class ChatReloadCollector(private val fragment: DraletoCoachFragment) {
    suspend fun collectReloads() {
        fragment.draletoCoachSharedDataRepository.requireLoadChatAgain.collect(CoachStateCollector(fragment, 0))
    }
}
