// Stands in for a type a PanelElement keeps (an unidentified library type).
package app;

public interface PanelScope {
}
