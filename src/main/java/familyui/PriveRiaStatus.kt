package familyui

import java.io.Serializable

/** The state of the family plan ("PriveRia") on the paywall; the paywall's intent carries it (ARGS_FAMILY_PLAN_STATE). */
sealed interface PriveRiaStatus : Serializable

/** No family-plan action is running. */
data object PriveRiaIdle : PriveRiaStatus

/** The user joined a family plan (the paywall was opened from its settings). */
data object Joined : PriveRiaStatus

/** The family plan's reminder opened the paywall. */
data object Reminder : PriveRiaStatus
