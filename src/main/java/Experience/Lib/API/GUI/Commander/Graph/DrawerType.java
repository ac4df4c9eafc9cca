package Experience.Lib.API.GUI.Commander.Graph;

/**
 * Select the Type of the drawer to be used
 */
public enum DrawerType
{
	/**
	 * The very simple point drawer
	 */
    PointDrawer,

    /**
     * The linear drawer
     */
    LinearDrawer,

    /**
     * The Histogram drawer
     */
    HistogramDrawer,

    /**
     * The integral drawer
     */
    IntegralDrawer,

}
