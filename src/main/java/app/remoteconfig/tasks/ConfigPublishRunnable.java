/*
 * Runnable that hands a RolloutsState to a RolloutsStateSubscriber, letting ConfigTaskListener
 * post the delivery to an executor.
 */
package app.remoteconfig.tasks;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

public final class ConfigPublishRunnable implements Runnable {
  public final RolloutsStateSubscriber listener;
  public final RolloutsState value;
  public final int kind;

  public ConfigPublishRunnable(RolloutsStateSubscriber listener, RolloutsState value, int kind) {
    this.kind = kind;
    this.listener = listener;
    this.value = value;
  }

  @Override
  public final void run() {
    // Every kind, 0 or otherwise, makes the same onRolloutsStateChanged call; ConfigTaskListener
    // constructs it with kind 1.
    switch (this.kind) {
      case 0: {
        {
          this.listener.onRolloutsStateChanged(this.value);
          break;
        }
      }
      default: {
        {
          this.listener.onRolloutsStateChanged(this.value);
          break;
        }
      }
    }
  }
}
