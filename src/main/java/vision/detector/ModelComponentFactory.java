/*
 * A dependency factory that asks the container for every registered BottomSheetFactory instance.
 * It returns a new ModelComponentFactory only when there are none.
 */
package vision.detector;

import app.bridge.DependencyContainer;
import app.bridge.DependencyFactory;
import app.bridge.DependencyKey;

import components.UpdateDescriptionBinding;

import util.ErrorFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ModelComponentFactory implements DependencyFactory {
    public static final ModelComponentFactory instance = new ModelComponentFactory();

    @Override
    public Object create(DependencyContainer componentContainer) {
        // The container is cast to UpdateDescriptionBinding, so create expects that concrete type.
        Set set = ((UpdateDescriptionBinding) componentContainer).instancesOf(DependencyKey.of(BottomSheetFactory.class));
        ModelComponentFactory result = new ModelComponentFactory();
        new HashMap<>();
        new HashMap<>();
        // Any registered element is rejected.
        Iterator iterator = set.iterator();
        if (iterator.hasNext()) {
            // The first element found is handed to ErrorFactory to build the thrown error.
            throw ErrorFactory.unexpectedElement(iterator);
        }
        return result;
    }
}
