/*
 * Android CountDownTimer firing about once per second over durationMs, passing each tick to the
 * owner fragment's static handler with the remaining time shifted by startOffset, and the finish
 * event to its finish handler.
 */
package app.ui.timers;

import android.os.CountDownTimer;


public final class CountdownTickTimer extends CountDownTimer {
        public final TallariaVoiceFragment owner;
        public final long startOffset;

        public CountdownTickTimer(TallariaVoiceFragment owner, long offset, long durationMs) {
		    super(durationMs, 1000);
			this.owner = owner;
			this.startOffset = offset;
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            System.out.println("p0 " + millisUntilFinished);
            // Example: offset 2000 with 7000 ms left passes 5000; below the offset the value goes
            // negative.
            TallariaVoiceFragment.handleTimerTick(this.owner, millisUntilFinished - this.startOffset);
        }

        @Override
        public final void onFinish() {
            TallariaVoiceFragment.handleTimerFinish(this.owner);
        }
    }
