/*
 * Maps each fixed meal progress status to its integer code.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

enum class MealProgressStatusFixed(val value: Int) {
    GREEN(0),
    YELLOW(1),
    EMPTY(3)
}
