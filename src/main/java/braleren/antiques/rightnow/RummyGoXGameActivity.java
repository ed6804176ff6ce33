/*
 * Shows a full-screen layout with three buttons, each showing a string resource as a toast, and
 * ignores the back key. onCreate stores this activity in a static field before binding the
 * buttons, because the static click handlers take their toast context from that field.
 */
package braleren.antiques.rightnow;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import app.ui.AppUtils;
import app.ui.ToastUtils;

public class RummyGoXGameActivity extends Activity {
    //直接把控件的点击事件绑定到这里来
    private void bindButtons() {
        Button button1 = findViewById(R.id.button1);
        Button button2 = findViewById(R.id.button2);
        Button button3 = findViewById(R.id.button3);

        button1.setOnClickListener(view -> onFirstButtonClick(view));
        button3.setOnClickListener(view -> onThirdButtonClick(view));
        button2.setOnClickListener(view -> onSecondButtonClick(view));
    }

    private static void onFirstButtonClick(View view) {
        ToastUtils.showResource(instance, R.string.hello_shadow);
    }

    private static void onSecondButtonClick(View view) {
        ToastUtils.showResource(instance, R.string.load_plugin_manager);
    }

    private static void onThirdButtonClick(View view) {
        ToastUtils.showResource(instance, R.string.hello_shadow);
    }
	
	/**
	 * Replaced by each onCreate, so it refers to the most recently created instance.
	 */
	private static RummyGoXGameActivity instance;
    //界面有3个按钮
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		instance = this;
        setContentView(R.layout.activity_game_ui);

        AppUtils.setFullscreen(this);

        // Must come after setContentView, because findViewById looks the buttons up in that
        // layout.
        bindButtons();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
