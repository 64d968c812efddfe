package app;

import app.b70;
import app.el;
import app.l00;
import app.li0;
import app.m00;
import app.pf1;
import app.tm;
import app.wz;
import app.zm;

/**
 * Holds the arguments of one zm.c call so d can replay it later.
 */
public final class ProtectedCall implements l00 {
    public final String name;
    public final boolean flag;
    public final tm source;
    public final li0 modifier;
    public final m00 content;
    public final wz supplier;
    public final int index;

    public ProtectedCall(String name, boolean flag, tm source, li0 modifier, m00 content, wz supplier, int index) {
        this.name = name;
        this.flag = flag;
        this.source = source;
        this.modifier = modifier;
        this.content = content;
        this.supplier = supplier;
        this.index = index;
    }

    @Override
    public final Object d(Object composerObject, Object changedObject) {
        el composer = (el) composerObject;
        int changed = b70.y(this.index | 1);
        zm.c(this.name, this.flag, this.source, this.modifier, this.content, this.supplier, composer, changed);
        return pf1.a;
    }
}
