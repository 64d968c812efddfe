/*
 * Builds the settings store from the Application for the view model.
 */
package app;

import android.app.Application;

/** The view model's name for the settings; kind is unused. */
public class PrefsStore extends SettingsStore {
    public PrefsStore(Application application, byte kind) {
        super(application);
    }
}
