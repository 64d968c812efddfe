// Stands in for Compose's spacedBy alignment lambdas (size, layoutDirection) -> offset: kind 1 Start, kind 2 CenterHorizontally.
package app;

import kotlin.jvm.functions.Function2;

public class SpacingAlignment implements Function2<Object, Object, Object> {
    public final byte kind;

    public SpacingAlignment(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object size, Object layoutDirection) {
        int space = (Integer) size;
        if (kind == 2) {
            return Math.round(space / 2f);
        }
        return layoutDirection == LayoutDirection.Rtl ? space : 0;
    }
}
