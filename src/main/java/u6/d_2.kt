package u6

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import m5.q_2

class d_2(val a: m_2, val b: D6.m_2, val c: Semaphore, val d: i_2) {

    // Holds a permit of the semaphore while the blocking work runs interruptibly.
    suspend fun a(): f_2 = c.withPermit {
        // The result of the blocking block is cast to f_2, so any other result type throws
        // ClassCastException.
        runInterruptible(block = q_2(this, 28)) as f_2
    }
}
