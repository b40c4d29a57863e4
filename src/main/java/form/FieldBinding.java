/*
 * Abstract field binding: keeps a field name and leaves writing a Float into, and reading a value
 * back from, a MaterialEditText to subclasses.
 */
package form;

import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class FieldBinding {
    public final String name;

    public FieldBinding (String name) {
        this.name = name;
    }

    // 向输入框写入数值
    public abstract void writeValue (MaterialEditText editText, Float value);

    // 从输入框读取数值
    public abstract Object readValue (MaterialEditText editText);

}
