package app.ui;

import android.app.Activity;
import android.view.WindowManager;

public class AppUtils {
    /** Hides the status bar, so the activity's window takes the whole screen. */
    public static void setFullscreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
