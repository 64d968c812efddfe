// Stands in for androidx ViewTreeLifecycleOwner: the owner tagged on a view or its nearest ancestor.
package app;

import android.view.View;
import android.view.ViewParent;
import com.renlavio.app.R;

public final class ViewTreeLifecycle {
    public static Object get(View view) {
        return find(view, R.id.view_tree_lifecycle_owner);
    }

    static Object find(View view, int tagId) {
        while (view != null) {
            Object owner = view.getTag(tagId);
            if (owner != null) {
                return owner;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
