/*
 * Runs one of sixteen jobs chosen by kind, treating payload and owner as whatever types that
 * branch casts them to, so an instance built with the wrong pair fails with a cast error only when
 * run. The branches finish a job, run a task under an optional StrictMode policy, notify
 * constraint listeners, drain the reference queue that ComponentFactory.create starts, complete or
 * release ML Kit tasks, run tasks serially or in batches, resume coroutines from dispatchers or
 * futures, map LiveData values, and try a select clause. Any other kind delivers a Measurement.
 * Only kind 13 reassigns payload after construction.
 */
package app.measurement

import android.app.Service
import android.app.job.JobParameters
import android.net.Uri
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log

import androidx.work.impl.workers.ConstraintTrackingWorker

import analytics.Measurement
import analytics.MeasurementDispatcher
import analytics.MeasurementTransport
import barcodescanning.BarcodeDetectorLoader
import barcodescanning.OptionsConverter
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.gtm.zzbg
import com.google.android.gms.internal.gtm.zzbx
import com.google.android.gms.internal.mlkit_common.zzrr
import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd
import com.google.android.gms.internal.mlkit_vision_barcode.zzrp
import com.google.android.gms.internal.mlkit_vision_barcode.zzws
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.M_2
import constraints.ConstraintListener
import coroutinesupport.CancellableTask
import coroutinesupport.ExceptionHandling
import coroutinesupport.ExecutorDispatcher
import coroutinesupport.resumeUndispatched
import dispatching.ContextDispatcher
import errors.IteratorErrors
import executors.ExecutorThreadFactory
import failures.ProcessingException
import futureutils.FutureValues
import jobs.JobServiceHolder
import mlcommon.CleanableReference
import scheduling.SerialDispatcher
import selects.ClauseHandler
import kotlinx.coroutines.selects.SelectClause
import selects.SelectToken
import sequencing.SequentialRunner
import trackers.ConstraintTracker
import workresults.RetryOutcome
import workutils.DistinctLiveDataMapper
import workutils.SerialTask

import java.lang.ref.ReferenceQueue
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.EmptyCoroutineContext

class TaskRunnable : Runnable {
    val kind: Int
    /**
     * Mutable because kind 13 replaces it with each next queued task, so an instance that is
     * dispatched again resumes at that task.
     */
    var payload: Any?
    val owner: Any?

    constructor(kind: Int, payload: Any?, owner: Any?) {
        this.kind = kind
        this.payload = payload
        this.owner = owner
    }

    // Takes the two objects in the opposite order; the flag only tells this overload apart.
    constructor(owner: Any?, payload: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    override fun run() {
        when (this.kind) {
            // holder.service must implement JobFinisher and owner must be the JobParameters being
            // finished; the log line is written before the job is finished.
            0 -> {
                val holder = payload as JobServiceHolder
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.")
                (holder.service as Service as JobFinisher).finishJob(owner as JobParameters)
            }
            1 -> {
                val threadFactory = owner as ExecutorThreadFactory
                // The policy is installed on the thread running this, before the wrapped task, and
                // stays on that thread afterwards; with penaltyDeath any network call there ends
                // the process.
                if (threadFactory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build())
                }
                try {
                    (payload as Runnable).run()
                } catch (t: Throwable) {
                    // Throwables from the task are swallowed so the executor thread carries on;
                    // they are logged only when the tag is loggable at level 6, Log.ERROR.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t)
                    }
                }
            }
            2 -> {
                val listeners = payload as ArrayList<ConstraintListener>
                for (listener in listeners) {
                    // currentState is read again for each listener and stored in currentValue
                    // before notifyCallback, so each listener sees the value it is told about.
                    val obj = (owner as ConstraintTracker).currentState
                    listener.currentValue = obj
                    listener.notifyCallback(listener.callback, obj)
                }
            }
            3 -> {
                val referenceQueue = payload as ReferenceQueue<Any>
                // Loops while the shared set has members; remove() blocks, so emptiness is checked
                // again only after a reference is dequeued or the wait is interrupted.
                while (!(owner as Set<*>).isEmpty()) {
                    try {
                        val queueableItem = referenceQueue.remove() as CleanableReference
                        // Only references still registered in their set are cleared.
                        if (!queueableItem.references.remove(queueableItem)) {
                            continue
                        }
                        queueableItem.clear()
                    } catch (ignored: InterruptedException) {
                    }
                }
            }
            // A ProcessingException from the callable reaches the task unchanged; any other
            // Exception is wrapped in a ProcessingException with a fixed message.
            4 -> {
                val r = payload as Callable<*>
                val taskCompletionSource = owner as TaskCompletionSource<Any?>
                val result = try {
                    r.call()
                } catch (e: ProcessingException) {
                    taskCompletionSource.setException(e)
                    // Returning here keeps setResult from running on a source that already holds
                    // an exception, which TaskCompletionSource rejects.
                    return
                } catch (e: Exception) {
                    taskCompletionSource.setException(ProcessingException("Internal error has occurred when executing ML Kit tasks", e))
                    return
                }
                taskCompletionSource.setResult(result)
            }
            5 -> {
                val loader = payload as BarcodeDetectorLoader
                val taskCompletionSource = owner as TaskCompletionSource<Any?>
                // Each run releases one reference: from 2 the count drops to 1 and only the task
                // completes; from 1 it reaches 0 and the detector is closed. checkState throws if
                // releases outnumber acquisitions and the count goes negative.
                val remaining = loader.refCount.decrementAndGet()
                Preconditions.checkState(remaining >= 0)
                if (remaining == 0) {
                    // Closing the detector, setting the static closed flag and logging the close
                    // event with the thick or thin model type and the converted options all happen
                    // under the loader's lock; initialized is cleared after the lock is released.
                    synchronized(loader) {
                        loader.detector.zzb()
                        BarcodeDetectorLoader.closed = true
                        val event = zzrd()
                        val modelType = if (loader.useThickModel) zzra.TYPE_THICK else zzra.TYPE_THIN
                        val logger = loader.eventLogger
                        event.zze(modelType)
                        val options = zzrp()
                        options.zzi(OptionsConverter.convert(loader.options))
                        event.zzg(options.zzj())
                        logger.zzd(zzws.zzf(event), zzrc.ON_DEVICE_BARCODE_CLOSE)
                    }
                    loader.initialized.set(false)
                }
                zzrr.zza()
                taskCompletionSource.setResult(null)
            }
            6 -> {
                val runner = payload as SequentialRunner
                // Swapping in the current thread claims the runner, and checkState throws if
                // another run already holds it, so two tasks cannot hold it at once.
                Preconditions.checkState((runner.runningThread as AtomicReference<Thread?>).getAndSet(Thread.currentThread()) == null)
                val task = owner as Runnable
                try {
                    task.run()
                } catch (e: Throwable) {
                    // On failure the runner is still released and advanced so the queue does not
                    // stall; a failure from runNext is attached as suppressed, and the task's own
                    // throwable is rethrown.
                    try {
                        (runner.runningThread as AtomicReference<Thread?>).set(null)
                        runner.runNext()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                (runner.runningThread as AtomicReference<Thread?>).set(null)
                runner.runNext()
            }
            7 -> {
                // Kinds 7 and 8 do the same resumption with the roles swapped: here the dispatcher
                // is payload and the task is owner, and in kind 8 it is the reverse.
                val dispatcher = payload as ExecutorDispatcher
                (owner as CancellableTask).resumeUndispatched(dispatcher, Unit)
            }
            8 -> {
                (payload as CancellableTask).resumeUndispatched(owner as ContextDispatcher, Unit)
            }
            9 -> {
                val mapper = owner as DistinctLiveDataMapper
                synchronized(mapper.lock) {
                    // The function runs under mapper.lock, and a value is posted only when it
                    // changes: from null to non-null, or from non-null to anything unequal,
                    // including null. With lastValue "a", a new "a" posts nothing while null posts
                    // null, and null followed by null posts nothing.
                    val apply = mapper.function.apply(payload)
                    val previous = mapper.lastValue
                    if (previous == null && apply != null) {
                        mapper.lastValue = apply
                        mapper.target.postValue(apply)
                    } else if (previous != null && previous != apply) {
                        mapper.lastValue = apply
                        mapper.target.postValue(apply)
                    }
                }
            }
            10 -> {
                val serialTask = payload as SerialTask
                try {
                    (owner as Runnable).run()
                } finally {
                    serialTask.complete()
                }
            }
            11 -> {
                val future = payload as M_2
                // A cancelled future cancels the continuation with no cause; otherwise the
                // completed value resumes it, and an ExecutionException is unwrapped so the
                // continuation fails with its cause.
                val cancelled = future.isCancelled
                val continuation = owner as CancellableTask
                if (cancelled) {
                    continuation.cancel(null)
                } else {
                    try {
                        continuation.resumeWith(Result.success(FutureValues.getCompleted(future)))
                    } catch (e: ExecutionException) {
                        continuation.resumeWith(Result.failure(e.cause!!))
                    }
                }
            }
            12 -> {
                val constraintTrackingWorker = owner as ConstraintTrackingWorker
                // Under the worker's n lock, t decides whether x is handed a new RetryOutcome or
                // payload as a ListenableFuture.
                synchronized(constraintTrackingWorker.n) {
                    if (constraintTrackingWorker.t) {
                        constraintTrackingWorker.x.i(RetryOutcome())
                    } else {
                        constraintTrackingWorker.x.k(payload as ListenableFuture<*>)
                    }
                }
            }
            13 -> {
                // Runs queued tasks in a row; after 16 of them it hands back to the dispatcher when that is needed.
                var count = 0
                while (true) {
                    try {
                        (payload as Runnable).run()
                    } catch (t: Throwable) {
                        // A failing task is reported to ExceptionHandling with an empty context,
                        // and the loop goes on to the next task.
                        ExceptionHandling.handle(t, EmptyCoroutineContext)
                    }
                    val serialDispatcher = owner as SerialDispatcher
                    val next = serialDispatcher.nextTask() ?: return
                    payload = next
                    // count is never reset, so the dispatcher check first happens after 16 tasks
                    // have run and then after every further task; payload already holds the next
                    // task when this instance is dispatched again, so no task is lost or run
                    // twice.
                    if (++count < 16) {
                        continue
                    }
                    val dispatcher = serialDispatcher.dispatcher
                    if (dispatcher.isDispatchNeeded(serialDispatcher)) {
                        dispatcher.dispatch(serialDispatcher, this)
                        return
                    }
                }
            }
            14 -> {
                ((payload as SelectClause) as ClauseHandler).trySelect(owner as SelectToken, Unit)
            }
            else -> {
                val measurement = payload as Measurement
                val config = measurement.config
                val data = measurement.getData(zzbg::class.java) as zzbg
                // When data.zze() is empty it is filled from the analytics context; device fields
                // from analyticsContext.zze() are copied only when config.includeDeviceInfo is set
                // and data.zzd() is empty.
                val missingClientId = TextUtils.isEmpty(data.zze())
                val analyticsContext = config.analyticsContext as zzbx
                if (missingClientId) {
                    data.zzj(analyticsContext.zzi().zzb())
                }
                if (config.includeDeviceInfo && TextUtils.isEmpty(data.zzd())) {
                    val info = analyticsContext.zze()
                    data.zzi(info.zza())
                    data.zzh(info.zzb())
                }
                val iterator = (owner as MeasurementDispatcher).listeners.iterator()
                if (iterator.hasNext()) {
                    throw IteratorErrors.unexpected(iterator)
                }
                // Delivery requires a worker thread and a submitted measurement; either check
                // throws otherwise, after the data has already been filled in.
                Preconditions.checkNotMainThread("deliver should be called from worker thread")
                Preconditions.checkArgument(measurement.submitted, "Measurement must be submitted")
                val transports = measurement.transports
                if (!transports.isEmpty()) {
                    // Transports send once per distinct endpoint URI, in list order; of two
                    // transports sharing a URI, only the first sends.
                    val seen = HashSet<Uri>()
                    for (transport in transports as ArrayList<MeasurementTransport>) {
                        val uri = transport.endpointUri()
                        if (!seen.contains(uri)) {
                            seen.add(uri)
                            transport.send(measurement)
                        }
                    }
                }
            }
        }
    }
}
