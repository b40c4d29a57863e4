package app.plan.state

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/** A finished challenge: idle, or ready with the [ChallengeResultReady.dailyRecord] the plan reloads (then back to idle). */
sealed interface ChallengeResult

data object ChallengeResultIdle : ChallengeResult

data class ChallengeResultReady(val dailyRecord: DailyRecord) : ChallengeResult
