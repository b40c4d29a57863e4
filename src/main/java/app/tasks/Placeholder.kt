package app.tasks

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An empty share target in compiled form (the composer and its change word), as feed3's PostShareLambda draws
 * its placeholder items. Guess: a blank slot the size of one shimmer share target (80dp wide; the 56dp picture,
 * the 8dp gap and the 12dp name), so the row keeps its layout.
 */
@Suppress("UNUSED_PARAMETER")
fun placeholder(composer: Composer, changed: Int) =
    (@Composable { Spacer(Modifier.size(width = 80.dp, height = 76.dp)) } as (Composer, Int) -> Unit)(composer, 0)
