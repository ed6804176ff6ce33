/*
 * Stand-in for the plugin host framework's container activity (Tencent Shadow), which no registry
 * here serves. It is a plain Activity: it lets the app's container activity be declared, created
 * and run, and loads no plugin.
 */
package com.tencent.shadow.core.runtime.container;

import android.app.Activity;

public class PluginContainerActivity extends Activity {
}
