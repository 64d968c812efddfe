// Stands in for Compose's spacedBy alignment lambdas under the name ArrangementAnchor.
package app;

public class ArrangementAnchor extends AlignFunction {
    public ArrangementAnchor(byte kind) {
        super(kind);
    }
}
