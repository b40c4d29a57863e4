package inputs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

/** View binding of {@code layout/answer_input}: the text field of one cancellation reason. */
public final class AnswerInputBinding implements ViewBinding {
    private final EditText rootView;
    public final EditText input;

    private AnswerInputBinding(EditText rootView, EditText input) {
        this.rootView = rootView;
        this.input = input;
    }

    @Override
    public EditText getRoot() {
        return rootView;
    }

    public static AnswerInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.dalrivo.technologies.Draleto.R.layout.answer_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AnswerInputBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        EditText input = (EditText) rootView;
        return new AnswerInputBinding(input, input);
    }
}
