// Stands in for Compose's spacedBy alignment lambdas under the name ArrangementAlignment.
package app;

public class ArrangementAlignment extends AlignmentFunction {
    public ArrangementAlignment(byte kind) {
        super(kind);
    }
}
