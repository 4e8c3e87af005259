package util;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelritro.parent.view.base.decoration.DividerItemDecoration;

/**
 * Small view helpers shared by the screens.
 */
public final class TextInputUtil {

    private TextInputUtil() {
    }

    /** The text typed into the layout's edit text. */
    public static String getText(TextInputLayout textInputLayout) {
        return String.valueOf(textInputLayout.getEditText().getText());
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Draws the drawable between the rows of the list. */
    public static void addDivider(Drawable divider, RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerItemDecoration(divider));
    }

    /** Shows the builder's text followed by text. */
    public static void appendAndSetText(StringBuilder builder, String text, TextView textView) {
        textView.setText(builder.append(text).toString());
    }

    public static String concat(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
}
