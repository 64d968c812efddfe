// Stands in for androidx ComponentActivity's activity results (registerForActivityResult on the platform's results and permission requests).
package app;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public class ComposeActivity extends ComponentHost {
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
            // No contract parses the result here: the callback gets the raw ActivityResult, where
            // ComponentActivity passes it through the contract's parseResult.
            launchers.get(requestCode).callback.invoke(new Instrumentation.ActivityResult(resultCode, data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode >= 0 && requestCode < launchers.size()) {
            launchers.get(requestCode).callback.invoke(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
