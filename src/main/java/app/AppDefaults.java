package app;

import app.an;
import app.f90;
import app.gm;
import app.oh0;
import app.rv;
import app.tv;
import app.vc0;
import app.vo0;

/**
 * Built once when the class loads. Every reader of defaultConfig gets this same instance.
 */
public abstract class AppDefaults {
    public static final TextLayoutLine defaultConfig;

    static {
        vc0 params = new vc0();
        an handle = oh0.a(rv.d);
        ScreenDensity spacing = f90.h();
        long limits = gm.b(0, 0, 15);
        defaultConfig = new TextLayoutLine(
                null,
                0,
                false,
                0.0f,
                params,
                0.0f,
                false,
                handle,
                spacing,
                limits,
                tv.d,
                0,
                0,
                0,
                vo0.Vertical,
                0,
                0
        );
    }
}
