/*
 * Holds a single string key constant.
 */
package call.sms.flash;

public class ConstainKey {
    public static final String TEST = "TEST";
}
