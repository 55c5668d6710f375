/*
 * Looks up a view by id inside another view's hierarchy.
 */
package hit.util;

import android.view.View;

public class ViewUtil {

    public static View findView(View view, int id) {
        return view.findViewById(id);
    }
}
