package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/*
 * Stand-in for the MDToast library's coloured toast: an Android Toast (made by Toast.makeText)
 * whose view is a TextView with the message on a background coloured by the type.
 */
public class MDToast {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static final int TYPE_INFO = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_ERROR = 3;

    // background per type: info blue, success green, warning amber, error red
    private static final int[] COLORS = {0xFF1976D2, 0xFF388E3C, 0xFFFFA000, 0xFFD32F2F};

    private final Toast toast;

    private MDToast(Toast toast) {
        this.toast = toast;
    }

    public static MDToast makeText(Context context, String message, int length, int type) {
        Toast toast = Toast.makeText(context, message, length);

        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(COLORS[type >= 0 && type < COLORS.length ? type : TYPE_INFO]);
        background.setCornerRadius(24 * density);

        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(type == TYPE_WARNING ? Color.BLACK : Color.WHITE);
        view.setTextSize(15);
        view.setBackground(background);
        int padding = (int) (12 * density);
        view.setPadding(2 * padding, padding, 2 * padding, padding);
        toast.setView(view);
        return new MDToast(toast);
    }

    public void show() {
        toast.show();
    }
}
