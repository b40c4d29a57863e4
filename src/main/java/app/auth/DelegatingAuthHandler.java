/*
 * Holds one untyped delegate and implements many unrelated callback and provider interfaces, each
 * method casting the delegate to the type its role needs. The constructor picks the role: a view
 * pair for layout binding, any object, an int code that creates a default delegate, an option set
 * that is set up for stream sharing, or getInstance, which wraps an account store in a
 * process-wide singleton. Calling a method whose role does not match the delegate's runtime type
 * throws ClassCastException. Beyond the delegate, the only shared state is the static singleton,
 * and buildTrackRuns keeps per-pointer state in its delegate map between events.
 */
package app.auth;

import app.bridge.ChatUiState;

import app.camera.CameraFrame;
import app.camera.FrameListener;
import app.camera.ImageProxy;

import app.metrics.ComposerScope;

import app.pointer.ActivityResultCallback;
import app.pointer.PointerChange;
import app.pointer.PointerEventData;

import app.config.ConfigOption;
import app.config.OptionsProvider;
import app.config.ComposeStringUtils;
import app.config.OptionsHolder;
import app.config.PlannerFoodItem;
import app.config.DailyRecordsSyncSource;
import app.config.ArraySet;
import app.config.ComposeSheet;
import app.config.CursorUtil;

import app.detection.Preconditions;

import app.view.ComposeView2;

import app.barcode.callbacks.BarcodeActionListener;
import app.barcode.callbacks.BarcodeSuccessListener;
import app.barcode.callbacks.BarcodeCompleteListener;

import retrofit2.Response;
import app.coroutine.CallInfo;
import app.coroutine.FailureListener;
import app.coroutine.ResponseParser;
import app.coroutine.ResultFuture;

import app.buffer.TimestampTarget;
import app.collection.AddFoodToMealFragment;
import app.crash.CrashCallback;
import app.crash.ReportController;
import app.dispatch.PointerEventResult;
import app.encoding.PayloadEncoding;
import app.extractor.PeekableInput;
import app.format.FormatNames;
import app.frames.FrameMetricsCallback;
import app.futures.CacheListener;
import androidx.compose.ui.input.pointer.PointerEvent;
import app.headers.TextStyle2;
import app.id3.FrameFilter;
import app.id3.TagDecoder;
import app.layout.InsetsAwareView;
import app.logging.FailureLogger;
import app.matrix.EncodedMatrix;
import app.media.TagMetadata;
import app.scanner.ScannerOptions;
import app.settings.AppSettings;
import app.sharing.SharedStream;
import app.sharing.SharedStreamConfig;
import app.target.TargetOptions;
import app.tracing.Tracing;
import app.transport.ClientStream;
import app.transport.StreamWriter;
import app.upc.ProductCodeEncoder;
import app.vision.ScanImage;
import kotlinx.serialization.encoding.Decoder;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment;

import java.io.EOFException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import android.media.Image;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.app.Activity;
import android.content.Context;

import okhttp3.ResponseBody;

import org.json.JSONException;

public class DelegatingAuthHandler implements Decoder, CacheListener, SuccessContinuation, OnApplyWindowInsetsListener, FrameListener, FailureListener, ResponseParser, OptionsProvider, CursorUtil {
    /**
     * The runtime type of this object decides which methods can be called; every method casts it
     * without checking.
     */
    public Object delegate;

    /** The binding role's root view (BlogActivity, PremiumInfoDialogFragment); null in the other roles. */
    private ViewGroup root;

    /**
     * In the binding role, root holds the layout and the delegate holds the given view.
     */
    public DelegatingAuthHandler(ViewGroup viewGroup, View view) {
        this.root = viewGroup;
        this.delegate = view;
    }

    /** The inflated layout's root, in the binding role. */
    public ViewGroup getRoot() {
        return this.root;
    }

    @Override
    public void onFailure(Throwable th) {
        // Whatever the failure, the ImageProxy held as delegate is closed so the image is
        // released.
        try {
            ((ImageProxy) this.delegate).close();
        } catch (Throwable closeFailure) {
            // close() declares a checked exception; rethrow it unchanged
            throw sneakyThrow(closeFailure);
        }
    }

    /**
     * General-purpose constructor for roles whose delegate is built elsewhere, such as a
     * ResultFuture or a ResponseParser.
     */
    public DelegatingAuthHandler(Object obj) {
        this.delegate = obj;
    }

    @Override
    public void onFailure(CallInfo callInfo, Throwable th) {
        ((ResultFuture) this.delegate).completeExceptionally(th);
    }

    /**
     * Used by getInstance, which sets the delegate after construction.
     */
    public DelegatingAuthHandler() {
    }

    /**
     * Written only inside getInstance under the class lock, and only once.
     */
    public static DelegatingAuthHandler instance;

    /**
     * The code selects a default delegate. 4 gives the encoder used by encode, 7 the scope used by
     * removeFrameMetricsListener, and 10 the pointer map used by buildTrackRuns. Any other value,
     * such as 3, gives TimestampTarget(10), the buffer readId3Metadata peeks its 10-byte headers
     * into.
     */
    public DelegatingAuthHandler(int i) {
        switch (i) {
            case 4:
                this.delegate = new ProductCodeEncoder(0);
                break;
            case 7:
                this.delegate = new ComposerScope(1);
                break;
            case 10:
                this.delegate = new AddFoodToMealFragment(null);
                break;
            default:
                this.delegate = new TimestampTarget(10);
                break;
        }
    }

    /**
     * Checks the given options and fills them in place for stream sharing; the same set stays the
     * delegate.
     */
    public DelegatingAuthHandler(ArraySet bundle) {
        this.delegate = bundle;
        ConfigOption targetClassKey = TargetOptions.TARGET_CLASS;
        Object targetName = null;
        Class<?> targetClass = null;
        // A retrieve that throws IllegalArgumentException is treated as a missing key, leaving
        // targetClass null.
        try {
            Object value = bundle.retrieve(targetClassKey);
            targetClass = (Class<?>) value;
        } catch (IllegalArgumentException e) {
        }
        // An absent target class or SharedStream passes; any other preset class is rejected.
        if (targetClass != null && !targetClass.equals(SharedStream.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
        }
        ArraySet options = (ArraySet) this.delegate;
        ConfigOption captureTypeKey = OptionsHolder.CAPTURE_TYPE;
        PlannerFoodItem captureType = PlannerFoodItem.STREAM_SHARING;
        // The capture type is forced to STREAM_SHARING and the target class to SharedStream,
        // whatever was set before.
        options.insert(captureTypeKey, captureType);
        ArraySet targetOptions = (ArraySet) this.delegate;
        ConfigOption classKey = TargetOptions.TARGET_CLASS;
        targetOptions.insert(classKey, SharedStream.class);
        ConfigOption nameKey = TargetOptions.TARGET_NAME;
        try {
            targetName = targetOptions.retrieve(nameKey);
        } catch (IllegalArgumentException iAE) {
        }
        // A name is generated only when none was set, for example the canonical class name, "-",
        // and a random UUID, so two configs get different names.
        if (targetName == null) {
            String generatedName = SharedStream.class.getCanonicalName() + "-" + UUID.randomUUID();
            targetOptions.insert(TargetOptions.TARGET_NAME, generatedName);
        }
    }

    public static synchronized DelegatingAuthHandler getInstance(Context context) {
        // The store is bound to the application context, so later callers' contexts are not kept.
        Context applicationContext = context.getApplicationContext();
        final DelegatingAuthHandler instance;
        synchronized (DelegatingAuthHandler.class) {
            if (DelegatingAuthHandler.instance == null) {
                final DelegatingAuthHandler created = new DelegatingAuthHandler();
                final AccountStore store = AccountStore.getInstance(applicationContext);
                created.delegate = store;
                // The account is loaded before any key is read.
                store.loadAccount();
                final String defaultAccount = store.getString("defaultGoogleSignInAccount");
                // Only a non-empty default account leads to a lookup of the options key built from
                // "googleSignInOptions" and that account.
                if (!TextUtils.isEmpty(defaultAccount)) {
                    final String optionsJson = store.getString(AccountStore.buildKey("googleSignInOptions", defaultAccount));
                    if (optionsJson != null) {
                        try {
                            // A JSONException from parsing is swallowed, and the singleton is
                            // still created and stored.
                            GoogleSignInOptions.zaa(optionsJson);
                        }
                        catch (JSONException ex) {}
                    }
                }
                // Later calls skip the setup and return this same instance.
                DelegatingAuthHandler.instance = created;
            }
            instance = DelegatingAuthHandler.instance;
        }
        return instance;
    }

    /**
     * Works only on the getInstance handler, since the delegate must be an AccountStore. The
     * store's lock is held while the preferences are cleared and is released in finally, so a
     * throwing edit does not leave it held.
     */
    public synchronized void clearSavedAccount() {
        final AccountStore delegate = (AccountStore) this.delegate;
        final ReentrantLock lock = delegate.lock;
        lock.lock();
        try {
            delegate.preferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Object parse(Object o) {
        ResponseBody body = (ResponseBody) o;
        // A null result from the inner parser becomes Optional.empty instead of null.
        return Optional.ofNullable(((ResponseParser) this.delegate).parse(body));
    }

    @Override
    public DailyRecordsSyncSource getSource() {
        return (ArraySet) this.delegate;
    }

    @Override
    public ComposeStringUtils getStrings() {
        return (ComposeSheet) this.delegate;
    }

    @Override
    public OptionsHolder createSession() {
        // The session is built from ComposeSheet.copyOf of the option set, not from the set
        // itself.
        return new SharedStreamConfig(ComposeSheet.copyOf((ArraySet) this.delegate));
    }

    @Override
    public void scanBarcode(CameraFrame frame) {
        BarcodeAndDraletoBelderiaFragment barcodeAndDraletoBelderiaFragment = (BarcodeAndDraletoBelderiaFragment) delegate;
        // getClass() on the cast fragment throws NullPointerException for a null delegate before
        // any frame work.
        barcodeAndDraletoBelderiaFragment.getClass();

        Image image = frame.imageSource.getImage();
        // A frame without an image is skipped and no scan starts.
        if (image != null) {
            ScanImage scanImage = ScanImage.fromImage(image, frame.imageInfo.getRotationDegrees());
            int[] formats = {64, 32, 512, 1024};
            // Starting from 2 and OR-ing in the four flags gives 2|64|32|512|1024 = 1634.
            int formatMask = 2;
            // combine the enabled barcode format flags
            for (int index = 0; index < 4; index++) {
                formatMask |= formats[index];
            }
            // A scanner client is created for each frame. Results go to an action listener bound
            // to the fragment with code 2, failures are logged, and the complete listener gets the
            // frame whatever the outcome.
            Preconditions.createClient(new ScannerOptions(formatMask)).process(scanImage)
                    .addOnSuccessListener(new BarcodeSuccessListener(new BarcodeActionListener(barcodeAndDraletoBelderiaFragment, 2), 0))
                    .addOnFailureListener(new FailureLogger(1))
                    .addOnCompleteListener(new BarcodeCompleteListener(frame, 0));
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The three values from b(), c() and d() are stored before applyInsets runs. The insets
        // are returned unchanged, so they also reach later listeners.
        final InsetsAwareView delegate2 = (InsetsAwareView) delegate;
        delegate2.firstInset = windowInsetsCompat.b();
        delegate2.secondInset = windowInsetsCompat.c();
        delegate2.thirdInset = windowInsetsCompat.d();
        delegate2.applyInsets();
        return windowInsetsCompat;
    }

    @Override
    public void onResponse(retrofit2.Call callInfo, Response result) {
        // When the raw response check passes, the future completes with the body. Otherwise it
        // fails with a ChatUiState wrapping the whole response.
        if (result.raw.i()) {
            ((ResultFuture) delegate).complete(result.body);
        } else {
            ((ResultFuture) delegate).completeExceptionally(new ChatUiState(result));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Only casts; a non-null argument that is not a Void throws ClassCastException.
        Void unused = (Void) obj;
    }

    @Override
    public EncodedMatrix encode(String contents, int format, EnumMap hints) {
        // Only format 15 is accepted. For example, "12345678901" becomes "012345678901" and is
        // passed on as format 8; any other format throws, naming the format.
        if (format == 15) {
            // UPC-A is written as format 8 with a leading zero
            String contentsWithBarCode = "0".concat(String.valueOf(contents));
            return ((ProductCodeEncoder) delegate).encode(contentsWithBarCode, 8, hints);
        } else {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(FormatNames.nameOf(format)));
        }
    }

    /**
     * Peeks consecutive ID3 tags at the start of the input, decodes only the first and skips the
     * rest. It then leaves the peek position after all of them and returns null when no tag is
     * found.
     */
    public TagMetadata readId3Metadata(PeekableInput input, FrameFilter frameFilter) {
        final TimestampTarget timestampTarget = (TimestampTarget) delegate;
        TagMetadata metadata = null;
        int peekedLength = 0;
        while (true) {
            try {
                // peek() may signal the end of input with an undeclared EOFException
                if (false) {
                    throw (EOFException) null;
                }
                // The 10-byte header goes into the shared buffer; running out of input ends the
                // loop.
                input.peek(timestampTarget.data, 0, 10, false);
            } catch (EOFException ex) {
                break;
            }
            // The position is reset so readInt24 reads the first three header bytes.
            timestampTarget.setPosition(0);
            // 0x494433: "ID3"
            if (timestampTarget.readInt24() != 4801587) {
                break;
            }
            // After the three skipped bytes, the size field starts at offset 6.
            timestampTarget.skip(3);
            int size = timestampTarget.readTagSize();
            // The size excludes the header, so a size of 1000 gives a 1010-byte tag.
            int tagLength = size + 10;
            if (metadata == null) {
                byte[] tag = new byte[tagLength];
                // The header is already peeked, so only the body is peeked after it, giving the
                // decoder the complete tag.
                System.arraycopy(timestampTarget.data, 0, tag, 0, 10);
                input.peek(tag, 10, size, false);
                metadata = new TagDecoder(frameFilter).decode(tag, tagLength);
            } else {
                input.skipPeek(size, false);
            }
            peekedLength += tagLength;
        }
        // Resetting the offset and then skipping the total puts the peek position after every tag;
        // for two tags of 1010 and 510 bytes, skipPeek gets 1520.
        input.peekOffset = 0;
        input.skipPeek(peekedLength, false);
        return metadata;
    }

    /**
     * Needs the pointer map from constructor code 10. Each entry becomes a PointerChange that
     * pairs its current values with the stored previous state for the same pointer id.
     */
    public PointerEventResult buildTrackRuns(PointerEvent event, ComposeView2 composeView2) {
        ArrayList entries = (ArrayList) event.entries;
        int size = entries.size();
        AddFoodToMealFragment changes = new AddFoodToMealFragment(size);
        int count = entries.size();
        for (int index = 0; index < count; index++) {
            PointerEventData data = (PointerEventData) entries.get(index);
            long id = data.id;
            AddFoodToMealFragment previousData = (AddFoodToMealFragment) delegate;
            ActivityResultCallback previous = (ActivityResultCallback) previousData.get(id);
            long previousTime;
            boolean previousDown;
            long previousPosition;
            // For a pointer with no stored state, the previous time and position equal the current
            // ones and previous down is false, so it reads as newly pressed.
            if (previous == null) {
                previousTime = data.uptime;
                previousPosition = data.position;
                previousDown = false;
            } else {
                // The stored position is in screen coordinates and is converted to this view's
                // local coordinates.
                previousPosition = composeView2.toLocal(previous.screenPosition);
                previousTime = previous.uptime;
                previousDown = previous.down;
            }
            changes.put(new PointerChange(data.id, data.uptime, data.position, data.down, data.pressure, previousTime, previousPosition, previousDown, data.type, data.history, data.scrollDelta, data.originalPosition), data.id);
            // Pressed pointers are recorded for the next event. Released ones are removed, so a
            // later press with the same id starts fresh.
            if (data.down) {
                previousData.put(new ActivityResultCallback(data.uptime, data.screenPosition, data.down), data.id);
            } else {
                previousData.remove(data.id);
            }
        }
        return new PointerEventResult(changes, event);
    }

    @Override
    public Task then(Object obj) {
        // Runs after the settings task succeeds.
        AppSettings settings = (AppSettings) obj;
        final String tag = "FirebaseCrashlytics";
        // Null settings give a task completed with null, and no reports are sent.
        if (settings == null) {
            Log.w(tag, "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        ReportController controller = ((CrashCallback) delegate).controller;
        // The returned task completes once both the report submission and the coordinator's send
        // on the worker executor have completed.
        return Tasks.whenAll(new Task[]{ReportController.submitReports(controller), controller.coordinator.sendReports(controller.worker.executor, null)});
    }

    public void removeFrameMetricsListener(Activity activity) {
        // Removes the first weak reference whose referent is this activity by identity, then
        // unregisters the listener from its window even when none matched.
        ComposerScope composerScope = (ComposerScope) delegate;
        ArrayList arrayList = (ArrayList) composerScope.activities;
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WeakReference weakReference = (WeakReference) it.next();
            if (weakReference.get() == activity) {
                arrayList.remove(weakReference);
                // Stopping right after the remove avoids a ConcurrentModificationException from
                // the iterator's next call.
                break;
            }
        }
        activity.getWindow().removeOnFrameMetricsAvailableListener((FrameMetricsCallback) composerScope.frameMetricsListener);
    }

    public void sendPayload(TextStyle2 pd, byte[] data) {
        Tracing.begin();
        try {
            // For a full name "svc/Method" the path is "/svc/Method". With data it becomes
            // "/svc/Method?" plus the encoded payload, and queryPayload is set.
            String posString = "/" + (String) ((ClientStream) this.delegate).methodDescriptor.fullName;
            if (data != null) {
                ((ClientStream) this.delegate).queryPayload = true;
                posString += "?" + PayloadEncoding.DEFAULT.encode(data);
            }
            // Headers are written under the transport state's lock so they do not interleave with
            // other writers using it.
            synchronized (((ClientStream) this.delegate).transportState.lock) {
                StreamWriter.writeHeaders(((ClientStream) this.delegate).transportState, pd, posString);
            }
        } catch (Throwable th) {
            // On failure, Tracing.scope is touched in its own try, and anything it throws is
            // attached as suppressed before the original is rethrown.
            try {
                Tracing.scope.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        Tracing.scope.getClass();
    }

    /**
     * The cast to T is erased, so a checked throwable escapes without being declared. The return
     * type lets callers write "throw sneakyThrow(...)" so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
