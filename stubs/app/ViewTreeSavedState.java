// Stands in for androidx ViewTreeSavedStateRegistryOwner.
package app;

import android.view.View;
import com.renlavio.app.R;

public final class ViewTreeSavedState {
    public static Object get(View view) {
        return ViewTreeLifecycle.find(view, R.id.view_tree_saved_state_registry_owner);
    }
}
