// Stands in for kotlin.Unit under its renamed name UnitValue.
package app;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
