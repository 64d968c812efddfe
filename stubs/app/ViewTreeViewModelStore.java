// Stands in for androidx ViewTreeViewModelStoreOwner.
package app;

import android.view.View;
import com.renlavio.app.R;

public final class ViewTreeViewModelStore {
    public static Object get(View view) {
        return ViewTreeLifecycle.find(view, R.id.view_tree_view_model_store_owner);
    }
}
