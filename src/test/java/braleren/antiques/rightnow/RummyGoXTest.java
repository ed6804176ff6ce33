package braleren.antiques.rightnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RummyGoXTest {
    @Test
    public void opensFullScreenAndEachButtonToastsItsString() {
        RummyGoXGameActivity activity = Robolectric.buildActivity(RummyGoXGameActivity.class).setup().get();
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
        int[] texts = {R.string.hello_shadow, R.string.load_plugin_manager, R.string.hello_shadow};
        for (int i = 0; i < buttons.length; i++) {
            Button button = activity.findViewById(buttons[i]);
            assertFalse(button.getText().toString().isEmpty());
            button.performClick();
            assertEquals(activity.getString(texts[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backLeavesTheActivityOpen() {
        RummyGoXGameActivity activity = Robolectric.buildActivity(RummyGoXGameActivity.class).setup().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theContainerActivityStartsAndItsProviderAnswersItsAuthority() {
        RummyGoXDefaultContainerActivity activity = Robolectric.buildActivity(RummyGoXDefaultContainerActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        try (ContentProviderClient client = activity.getContentResolver()
                .acquireContentProviderClient("braleren.antiques.rightnow.container")) {
            assertTrue(client.getLocalContentProvider() instanceof RummyGoXContainerContentProvider);
        }
    }
}
