package app;

/**
 * Adds nothing to IndentUtils and cannot be instantiated itself.
 */
public abstract class AbstractNodeBase extends IndentUtils {
}
