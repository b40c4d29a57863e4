package app.parsing

import androidx.media3.common.util.ParsableByteArray

/** The bytes of one SEI message, read in order (BottomPaddingInsetsListener's caption samples): media3's [ParsableByteArray]. */
typealias ByteReader = ParsableByteArray
