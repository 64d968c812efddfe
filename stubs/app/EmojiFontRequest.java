// Stands in for androidx FontRequest: provider authority and package, query and certificates.
package app;

import java.util.List;

public final class EmojiFontRequest {
    public final String authority;
    public final String packageName;
    public final String query;
    public final List<? extends List<byte[]>> certificates;

    public EmojiFontRequest(String authority, String packageName, String query, List<? extends List<byte[]>> certificates, Object certificatesResId, Object identifier) {
        this.authority = authority;
        this.packageName = packageName;
        this.query = query;
        this.certificates = certificates;
    }
}
