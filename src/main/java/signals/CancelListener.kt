package signals

import androidx.core.os.CancellationSignal

/** Called when a cancellation signal is cancelled (onCancel): androidx's [CancellationSignal.OnCancelListener]. */
typealias CancelListener = CancellationSignal.OnCancelListener
