/*
 * Display listener shared by several camera views, choosing its behavior by kind: 0 for the
 * default camera fragment, 1 for the barcode fragment, 2 for a PreviewView, and any other value
 * for the create-food-with-photo fragment. Only onDisplayChanged acts. It checks that the event is
 * for the display the target shows on, reads that display's current rotation, and pushes it into
 * the target's preview and capture objects. The target is held as Object and cast per kind, so the
 * kind given to the constructor must match the target's type or a ClassCastException follows.
 */
package app.camera2;

import G.I_2;
import G.V_2;

import I.C_2;

import android.hardware.display.DisplayManager;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;

import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment;
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment;
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.CreateFoodWithPhotoFragment;


public final class CameraDisplayListener implements DisplayManager.DisplayListener {
    /**
     * Selects the onDisplayChanged branch; every value above 2, as well as any negative value,
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Cast inside each branch to the type that kind implies.
     */
    public final Object target;

    public CameraDisplayListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void noOp1(int it) {
    }

    private final void noOp2(int it) {
    }

    private final void noOp3(int it) {
    }

    private final void noOp4(int it) {
    }

    private final void noOp5(int it) {
    }

    private final void noOp6(int it) {
    }

    private final void noOp7(int it) {
    }

    private final void noOp8(int it) {
    }

    @Override
    public final void onDisplayAdded(int displayId) {
        int kind = this.kind;
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        switch (this.kind) {
            case 0: {
                CameraDefaultFragment fragment = (CameraDefaultFragment) this.target;
                View view = fragment.getView();
                // Ignores events for other displays and skips the update while the view is not
                // attached to any display.
                if (view != null && displayId == fragment.displayId && view.getDisplay() != null) {
                    Log.d("pruebaFoto", "Rotation changed: " + view.getDisplay().getRotation());
                    Preview trackerA = fragment.preview;
                    if (trackerA != null) {
                        // Both use cases take the new rotation; the capture also rotates its crop
                        // aspect ratio when one is set.
                        trackerA.setTargetRotation(view.getDisplay().getRotation());
                    }
                    ImageCapture trackerB = fragment.imageCapture;
                    if (trackerB != null) {
                        trackerB.setTargetRotation(view.getDisplay().getRotation());
                    }
                }
                return;
            }
            case 1: {
                BarcodeAndDraletoBelderiaFragment fragment = (BarcodeAndDraletoBelderiaFragment) this.target;
                View view = fragment.getView();
                // A mismatched or detached view returns silently; a matching id whose view has no
                // display logs a warning instead.
                if (view != null && displayId == fragment.displayId) {
                    Display d = view.getDisplay();
                    if (d != null) {
                        int targetRotation = d.getRotation();
                        Log.d("DraletoBelderiaPhoto", "Rotation changed: " + targetRotation);
                        V_2 trackerA = fragment.preview;
                        if (trackerA != null) {
                            trackerA.H(targetRotation);
                        }
                        I_2 trackerB = fragment.imageCapture;
                        // The b call and the write to o.b_2 run only when y returns true for the
                        // new rotation and b then returns non-null.
                        if (trackerB != null && trackerB.y(targetRotation)) {
                            C_2 prefs = trackerB.b();
                            if (prefs != null) {
                                trackerB.o.b_2 = trackerB.g(prefs, false);
                            }
                        }
                        return;
                    }
                    Log.w("DraletoBelderiaPhoto", "onDisplayChanged called but view.display was null");
                    return;
                }
                return;
            }
            case 2: {
                // Here the target is the PreviewView itself, and the check uses the display's own
                // id rather than a stored one.
                PreviewView previewView = (PreviewView) this.target;
                Display d = previewView.getDisplay();
                if (d != null && d.getDisplayId() == displayId) {
                    // Skipped while the view has no display, since getDisplay then returns null.
                    previewView.a();
                }
                return;
            }
            default: {
                CreateFoodWithPhotoFragment fragment = (CreateFoodWithPhotoFragment) this.target;
                View view = fragment.getView();
                // Compares the event id with selectedIndex; past that, it follows the kind 1 path
                // using this fragment's camera and cameraInfo fields.
                if (view != null && displayId == fragment.selectedIndex) {
                    Display d = view.getDisplay();
                    if (d != null) {
                        int targetRotation = d.getRotation();
                        Log.d("CreateFoodWithPhoto", "Rotation changed: " + targetRotation);
                        V_2 trackerA = fragment.camera;
                        if (trackerA != null) {
                            trackerA.H(targetRotation);
                        }
                        I_2 trackerB = fragment.cameraInfo;
                        if (trackerB != null && trackerB.y(targetRotation)) {
                            C_2 prefs = trackerB.b();
                            if (prefs != null) {
                                trackerB.o.b_2 = trackerB.g(prefs, false);
                            }
                        }
                        return;
                    }
                    Log.w("CreateFoodWithPhoto", "onDisplayChanged called but view.display was null");
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        int kind = this.kind;
    }
}
