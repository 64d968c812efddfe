// Stands in for Compose's spacedBy alignment lambdas under the name ArrangementAlign.
package app;

public class ArrangementAlign extends ArrangementAnchor {
    public ArrangementAlign(byte kind) {
        super(kind);
    }
}
