/*
 * CountDownTimer ticking every 1000 ms that passes ticks and the finish event to the owner
 * fragment's static handlers; the one-argument constructor fixes a 300000 ms run, the other takes
 * durationMs.
 */
package app.ui.timers;

import android.os.CountDownTimer;

public final class SessionTimer extends CountDownTimer {
		public final int kind;
        public final TallariaVoiceFragment owner;

        public SessionTimer(TallariaVoiceFragment owner) {
			super(300000 /* 5 min */, 1000);
			this.kind = 0;
			this.owner = owner;
		}

		public SessionTimer(TallariaVoiceFragment owner, long durationMs) {
			super(durationMs, 1000);
			this.kind = 1;
			this.owner = owner;
		}

		@Override
        public final void onTick(long millisLeft) {
			// kind only records which constructor ran; both branches make the same call, here and
			// in onFinish.
			switch (this.kind) {
				case 0:
					TallariaVoiceFragment.handleTimerTick(this.owner, millisLeft);
					break;
				default:
					TallariaVoiceFragment.handleTimerTick(this.owner, millisLeft);
					break;
				}
        }

        @Override
        public final void onFinish() {
			switch (this.kind) {
				case 0:
					TallariaVoiceFragment.handleTimerFinish(this.owner);
					break;
				default:
					TallariaVoiceFragment.handleTimerFinish(this.owner);
					break;
			}

        }
		
	}
