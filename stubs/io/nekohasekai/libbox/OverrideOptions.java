// Stand-in for libbox's OverrideOptions: packages kept out of the tun on top of the config's own.
package io.nekohasekai.libbox;

import java.util.ArrayList;
import java.util.List;

public class OverrideOptions {
    final List<String> excludePackage = new ArrayList<>();

    /** Drained at once: the app reuses these options for every reload. */
    public void setExcludePackage(StringIterator packages) {
        excludePackage.clear();
        while (packages.hasNext()) excludePackage.add(packages.next());
    }
}
