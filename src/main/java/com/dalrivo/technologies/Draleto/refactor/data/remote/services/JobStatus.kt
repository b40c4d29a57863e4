package com.dalrivo.technologies.Draleto.refactor.data.remote.services

/** Where a job that the coach server runs (a meal plan being built) stands when it is polled. */
enum class JobStatus {
    RUNNING,
    DONE,
    ERROR,
}
