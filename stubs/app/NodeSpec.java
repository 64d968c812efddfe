// Stands in for an unidentified library base class that BaseSpec extends.
package app;

public abstract class NodeSpec {
}
