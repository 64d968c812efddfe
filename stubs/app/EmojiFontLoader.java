// Stands in for emoji2's FontRequestMetadataLoader: the context and the request it loads the emoji font by.
package app;

import android.content.Context;

public final class EmojiFontLoader {
    public final Context context;
    public final EmojiFontRequest request;

    public EmojiFontLoader(Context context, EmojiFontRequest request) {
        this.context = context;
        this.request = request;
    }
}
