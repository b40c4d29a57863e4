package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/** How the planner spreads a generated plan; [value] is sent as the request's generationType. */
enum class GenerationType(val value: String) {
    WEEKS("weeks")
}
