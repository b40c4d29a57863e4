package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/** How varied the planner makes the user's meals; [type] is the value the diet stores and the planner reads. */
enum class VarietyLevel(val type: String) {
    LOW("low"),
    MEDIUM("moderate"),
    HIGH("high")
}
