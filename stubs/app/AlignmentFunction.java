// Stands in for Compose's spacedBy alignment lambdas under the name AlignmentFunction.
package app;

public class AlignmentFunction extends ArrangementAlign {
    public AlignmentFunction(byte kind) {
        super(kind);
    }
}
