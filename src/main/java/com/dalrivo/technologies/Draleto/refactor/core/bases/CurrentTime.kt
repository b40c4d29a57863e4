package com.dalrivo.technologies.Draleto.refactor.core.bases

/** The current time in milliseconds since the epoch (System.currentTimeMillis()). */
fun currentTimeInMillis(): Long = System.currentTimeMillis()
