// Stands in for Compose's spacedBy alignment lambdas under the name SmallLambda (kind 0 Top, 1 Start).
package app;

public final class SmallLambda extends ArrangementAlignment {
    public SmallLambda(byte kind) {
        super(kind);
    }
}
