// Stands in for androidx's activity result contracts: kind 0 StartActivityForResult, kind 1 RequestPermission.
package app;

public final class ResultContract {
    public final byte kind;

    public ResultContract(byte kind) {
        this.kind = kind;
    }
}
