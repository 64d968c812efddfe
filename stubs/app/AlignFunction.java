// Stands in for Compose's spacedBy alignment lambdas under the name AlignFunction.
package app;

public class AlignFunction extends SpacingAlignment {
    public AlignFunction(byte kind) {
        super(kind);
    }
}
