package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The day as the backend and the coach take it, "yyyy-MM-dd" (as DateYyyyMmDdAdapter writes it). */
fun Date.toYyyyMmDd(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(this)
