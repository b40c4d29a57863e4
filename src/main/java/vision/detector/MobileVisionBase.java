package vision.detector;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.measurement.TaskRunnable;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import model.SharedModelResource;

/**
 * Base class for detectors that share a model resource. The resource is pinned and preloaded on
 * creation and released when the detector is closed.
 */
public abstract class MobileVisionBase
    implements Closeable, LifecycleObserver {
  public final SharedModelResource detector;
  public final CancellationTokenSource cancellationTokenSource;
  public final Executor executor;
  public final AtomicBoolean closed = new AtomicBoolean(false);
  public static final GmsLogger logger = new GmsLogger("MobileVisionBase", "");

  /**
   * Creates a new MobileVisionBase object backed by the given model resource.
   *
   * @param apiDetector The model resource to use internally.
   * @param executor An executor used for loading and releasing the resource.
   */
  public MobileVisionBase(
      SharedModelResource apiDetector, Executor executor) {
    this.detector = apiDetector;
    this.cancellationTokenSource = new CancellationTokenSource();
    this.executor = executor;
    // The reference is counted before the preload is queued, so the resource is counted as in use
    // while loading.
    apiDetector.refCount.incrementAndGet();
    // Preload errors are only logged; construction still succeeds, and the token lets close cancel
    // a preload still pending.
    apiDetector.callWhenLoaded(executor, ModelPreloadCallable.instance, cancellationTokenSource.getToken()).addOnFailureListener(PreloadFailureListener.instance);
  }

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public synchronized void close() {
    if (closed.getAndSet(true)) {
      return;
    }
    cancellationTokenSource.cancel();
    final SharedModelResource detector = this.detector;
      Executor executor = this.executor;
      // A count of zero here means the resource was released more times than it was pinned.
      Preconditions.k(detector.refCount.get() > 0);
    com.google.android.gms.tasks.TaskCompletionSource<Void> taskCompletionSource = new com.google.android.gms.tasks.TaskCompletionSource<>();
          TaskRunnable task = new TaskRunnable(5, detector, taskCompletionSource);
          // The release runs on the resource's task queue with the given executor, so close does
          // not wait for it.
          detector.taskQueue.submit(task, executor);
    taskCompletionSource.getTask();
  }
}
