// Stands in for androidx AndroidViewModel under the name the view model extends.
package app;

import android.app.Application;

public class BaseAppViewModel extends BaseViewModel {
    public BaseAppViewModel(Application application) {
        super(application);
    }
}
