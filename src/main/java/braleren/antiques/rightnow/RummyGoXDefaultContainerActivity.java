/*
 * Inherits all behavior unchanged from the Shadow runtime's plugin container activity.
 */
package braleren.antiques.rightnow;

import com.tencent.shadow.core.runtime.container.PluginContainerActivity;

public class RummyGoXDefaultContainerActivity extends PluginContainerActivity {

}
