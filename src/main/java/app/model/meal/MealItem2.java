/*
 * Abstract serializable base that requires each subclass to supply an id and a title.
 */
package app.model.meal;

import java.io.Serializable;

public abstract class MealItem2 implements Serializable {
    public abstract String getId();

    public abstract String getTitle();
}
