package sidesheet;

import capture.BodyPart;

import listener.ViewListener;

import sync.CountryRepository;

import android.hardware.camera2.TotalCaptureResult;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.GetTokenResult;

import db.BatchStore;
import db.SyncContext;
import db.WriteQuery;

import mutation.MutationBatch;

import app.util2.EventSink;
import app.util2.Item;
import app.util2.PlaybackState;

import event.Action;

import data.Getter;

import future.Observer2;

import app.datastore.provider.AppUtils;

import media.player.PlayerHolder;

import app.progress2.PermissionComposables;

import camera.CameraController;

import java.util.HashSet;

/**
 * One callback object that serves several unrelated interfaces. Each method casts target to the
 * type it needs, so only the methods that match what target really is can run without a
 * ClassCastException. Capture results update a CameraController, view clicks call into a
 * SideSheetBehavior, get rejects a pending mutation batch in a SyncContext, invoke forwards to an
 * EventSink according to kind, and then resolves an auth token from a TokenProvider.
 */
public final class CallbackAdapter implements ViewListener, Continuation, Action, Getter, Observer2 {

  public final int kind;
  public final Object target;
  /**
   * Every method reuses index, as the value checked by BodyPart.matches, the sheet argument, the
   * batch id, the event position or the expected token version.
   */
  public final int index;

  public CallbackAdapter(Object target, int index, int kind) {
    this.kind = kind;
    this.target = target;
    this.index = index;
  }

  @Override
  public ListenableFuture apply(Object obj) {
    TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
    CameraController cameraController = (CameraController) this.target;
    // The controller is marked focused only when BodyPart.matches accepts the result, but the
    // result is always handed on to resultHandler.
    if (BodyPart.matches(totalCaptureResult, this.index)) {
      cameraController.state = CameraController.STATE_FOCUSED;
    }
    return cameraController.resultHandler.process(totalCaptureResult);
  }

  @Override
  public boolean onViewClick(View view) {
    SideSheetBehavior sheetBehavior = (SideSheetBehavior) this.target;
    sheetBehavior.w(this.index);
    return true;
  }

  @Override
  public Object get() {
    int i = this.index;
    // A missing batch fails checkArgument before anything changes. Otherwise the batch is removed
    // and the store committed before the id leaves pendingQueue and a write query over the batch's
    // keys is enqueued. The documents returned are read for those same keys.
    SyncContext syncContext = (SyncContext) this.target;
    BatchStore batchStore = syncContext.store;
    MutationBatch mutationBatch = batchStore.getBatch(i);
    PermissionComposables.checkArgument(mutationBatch != null, "Attempt to reject nonexistent batch!");

    batchStore.removeBatch(mutationBatch);
    batchStore.commit();

    syncContext.pendingQueue.remove(i);
    CountryRepository countryRepository = syncContext.repository;
    HashSet keys = mutationBatch.getKeys();
    countryRepository.enqueue(((WriteQuery) countryRepository.writeQuery).buildQuery(keys));
    return countryRepository.getDocuments(mutationBatch.getKeys());
  }

  @Override
  public void invoke(Object obj) {
    int i = this.kind;
    EventSink eventSink = (EventSink) obj;
    // Kind 3 sends only the index to select. Every other kind binds target as an Item together
    // with the index.
    switch (i) {
      case 3:
        PlaybackState playbackState = ((PlayerHolder) this.target).playbackState;
        eventSink.select(this.index);
        break;
      default:
        Item item = (Item) this.target;
        eventSink.bind(item, this.index);
        break;
    }
  }

  @Override
  public Object then(Task task) {
    auth.TokenProvider authCredentialsProvider = (auth.TokenProvider) this.target;
    // The version check runs under the provider's monitor. If index no longer equals tokenVersion,
    // the fetched token is discarded, the change is logged and refresh() is returned instead.
    // Otherwise a failed task becomes a failed Task, and a successful one yields its token string.
    synchronized (authCredentialsProvider) {
      int i = this.index;
      if (i != authCredentialsProvider.tokenVersion) {
        AppUtils.logFirestore(1, "FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
        return authCredentialsProvider.refresh();
      }
      if (!task.isSuccessful()) return Tasks.forException(task.getException());
      return Tasks.forResult(((GetTokenResult) task.getResult()).getToken());
    }
  }
}
