package extractor

import androidx.media3.container.ReorderingBufferQueue

/**
 * Takes each caption message buffer with its presentation time, in presentation order
 * (app.transport.CallbackDispatcher hands it to the caption writers): media3's
 * [ReorderingBufferQueue.OutputConsumer].
 */
typealias SampleDataConsumer = ReorderingBufferQueue.OutputConsumer
