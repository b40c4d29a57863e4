package app.remoteconfig.tasks;

import listeners.BackAction;

import rollout.BottomPaddingInsetsListener;

/**
 * Delivers one converted value to a listener on whatever executor runs it.
 */
public final class ConfigPublishRunnable implements Runnable {
  public final BackAction listener;
  public final BottomPaddingInsetsListener value;
  public final int kind;

  public ConfigPublishRunnable(BackAction listener, BottomPaddingInsetsListener value, int kind) {
    this.kind = kind;
    this.listener = listener;
    this.value = value;
  }

  @Override
  public final void run() {
    // Both branches make the same call, so kind does not change behaviour.
    switch (this.kind) {
      case 0: {
        {
          this.listener.onUpdate(this.value);
          break;
        }
      }
      default: {
        {
          this.listener.onUpdate(this.value);
          break;
        }
      }
    }
  }
}
