/*
 * Compile-time switches. HITApp copies DEBUG_LOG into DebugLog at startup.
 */
package hit.widgets;

public class HITConfig {

    public final static boolean DEBUG = false;
    public final static boolean DEBUG_LOG = true;
}
