/*
 * Handles a task's success in one of two ways chosen by kind: 0 publishes the stored task's
 * converted result to a rollouts subscriber on an executor, and any other value runs a success
 * continuation and ties the resulting task to a completion source. The three untyped constructor
 * fields are cast differently in each branch, so callers must pass objects matching the kind.
 */
package app.remoteconfig.tasks;

import listeners.BackAction;

import ui2.DraletoCoachBinding;

import config.TaskInput;

import app.barcode.callbacks.AxisLabelFunction;

import errors.ConfigException;

import app.plan.coroutines.BaseViewModelUtils;

import android.util.Log;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.o;

import java.util.concurrent.Executor;

import binding.AnimationBinding;

/**
 * Success listener that either publishes a fetched config to a subscriber or chains a success
 * continuation into a completion source, depending on its kind.
 */
public final class ConfigTaskListener implements OnSuccessListener {
  public final Object holder;
  public final Object payload;
  public final Object cancelSource;
  /**
   * 0 selects the publish branch; every other value selects the continuation branch.
   */
  public final int kind;

  public ConfigTaskListener(Object holder, Object payload, Object cancelSource, int kind) {
    this.kind = kind;
    this.holder = holder;
    this.payload = payload;
    this.cancelSource = cancelSource;
  }

  @Override
  public final void onSuccess(Object value) {
    switch (this.kind) {
      case 0: {
        {
          Task task = (Task)this.payload;
          BackAction listener = (BackAction)this.cancelSource;
          TaskInput config = (TaskInput)value;
          AnimationBinding owner = (AnimationBinding)this.holder;
          try {
            // The result is read from the stored task, not from the value passed to onSuccess; a
            // null result publishes nothing.
            TaskInput newConfig = (TaskInput)task.getResult();
            if (newConfig == null) return;
            ((Executor)owner.executor).execute(new ConfigPublishRunnable(listener, ((DraletoCoachBinding)owner.source).convert(newConfig), 1));
          } catch (ConfigException ex) {
            // ConfigException is logged rather than rethrown, so onSuccess returns normally.
            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", ex);
          }
          break;
        }
      }
      default: {
        {
          Task successTask;
          SuccessContinuation fetchAndActivate = (SuccessContinuation)this.holder;
          TaskCompletionSource completionSource = (TaskCompletionSource)this.payload;
          o snapshot = (o)value;
          try {
            successTask = fetchAndActivate.then(snapshot);
          } catch (RuntimeExecutionException ex) {
            // A wrapped failure is unwrapped so the completion source gets the real cause; a cause
            // that is not an Exception keeps the wrapper.
            if (ex.getCause() instanceof Exception) completionSource.setException((Exception)ex.getCause());
            else completionSource.setException(ex);
            return;
          } catch (Exception ex) {
            completionSource.setException(ex);
            // Returning early leaves successTask unset, so no listeners are attached after a
            // failed continuation.
            return;
          }
          successTask.addOnSuccessListener(new AxisLabelFunction(completionSource, 6));
          successTask.addOnFailureListener(new BaseViewModelUtils(completionSource, 1));
          CancellationTokenSource tokenSource = (CancellationTokenSource)this.cancelSource;
          // Cancelling successTask cancels the token source held in cancelSource.
          successTask.addOnCanceledListener(() -> tokenSource.cancel());
          break;
        }
      }
    }
  }
}
