/*
 * Sends each held check-in to the repository's remote create call, passing its weight and
 * zalreTecData.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData

class CheckInSaveLambda(
    private val checkIns: ArrayList<CheckInData>,
    private val owner: CheckInRepository
) {
    suspend operator fun invoke(){

        // Calls run in list order, and an empty list sends nothing.
        checkIns.forEach {
            owner.createCheckInRemote(it.weightData, it.zalreTecData)
        }
    }

    }
