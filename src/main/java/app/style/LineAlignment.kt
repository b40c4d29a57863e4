package app.style

import androidx.compose.ui.text.style.TextAlign

typealias LineAlignment = TextAlign
