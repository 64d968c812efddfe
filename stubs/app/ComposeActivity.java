// Stands in for androidx ComponentActivity: view model store, saved-state and lifecycle owner tags, activity results.
package app;

import android.app.Instrumentation;
import android.content.Intent;
import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.functions.Function1;

public class ComposeActivity extends ComponentHost {
    /** The view model store: one view model per key, kept until the activity finishes for good. */
    public final HashMap<String, Object> viewModels = new HashMap<>();
    private final ArrayList<ResultLauncher> launchers = new ArrayList<>();

    /** registerForActivityResult with its arguments reversed; the request code is the launcher's index. */
    public final ResultLauncher registerForResult(Function1 callback, ResultContract contract) {
        ResultLauncher launcher = new ResultLauncher(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < launchers.size()) {
            launchers.get(requestCode).callback.invoke(new Instrumentation.ActivityResult(resultCode, data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode >= 0 && requestCode < launchers.size()) {
            launchers.get(requestCode).callback.invoke(grantResults.length > 0 && grantResults[0] == 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            viewModels.clear();
        }
    }
}
