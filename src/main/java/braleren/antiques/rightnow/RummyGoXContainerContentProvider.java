/*
 * Inherits all behavior unchanged from the Shadow runtime's plugin container provider.
 */
package braleren.antiques.rightnow;

import com.tencent.shadow.core.runtime.container.PluginContainerContentProvider;

public class RummyGoXContainerContentProvider extends PluginContainerContentProvider {

}
