/*
 * Stand-in for the Toasty library (not served here): a toast that shows the text on a colour
 * that tells its kind apart.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, message, duration, Color.rgb(198, 40, 40));
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return make(context, message, duration, Color.rgb(21, 101, 192));
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return make(context, message, duration, Color.rgb(46, 125, 50));
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return make(context, message, duration, Color.rgb(239, 108, 0));
    }

    /**
     * Unlike Toasty, which shows a type icon on a rounded tinted background, this stub shows only
     * the text on a flat coloured rectangle.
     */
    private static Toast make(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setPadding(32, 16, 32, 16);
        toast.setView(view);
        return toast;
    }
}
