package app.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /** Shows a short toast of the string resource resId. */
    public static void showResource(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
