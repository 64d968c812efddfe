// Stands in for androidx AndroidViewModel: a view model that keeps the application.
package app;

import android.app.Application;

public class BaseViewModel {
    public final Application application;

    public BaseViewModel(Application application) {
        this.application = application;
    }
}
