/*
 * Base for a reference to a callable, holding its bound receiver, owner class, name, signature and
 * a top-level flag, all fixed at construction. The reflected field is transient, so default
 * serialization leaves it out.
 */
package app;

import java.io.Serializable;

public abstract class CallableReference implements ReflectedCallable, Serializable {
    public final Object boundReceiver;
    public final Class ownerClass;

    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    public transient ReflectedCallable reflected;

    public CallableReference(Object boundReceiver, Class ownerClass, String name, String signature, boolean isTopLevel) {
        this.boundReceiver = boundReceiver;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public ReflectedCallable resolveSelf() {
        ReflectionSupport.factory.getClass();
        return this;
    }

    /**
     * A top-level owner is wrapped in a new PackageClassHandle on each call; any other class goes
     * through ReflectionSupport.classFor.
     */
    public final ClassHandle getKotlinClass() {
        Class clazz = this.ownerClass;
        if (this.isTopLevel) {
            ReflectionSupport.factory.getClass();
            return new PackageClassHandle(clazz);
        }
        return ReflectionSupport.classFor(clazz);
    }
}
