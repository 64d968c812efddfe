/*
 * Declares an abstract subclass of AbstractNodeBase that adds no members of its own.
 */
package app;

public abstract class AbstractDelegate extends AbstractNodeBase {
}
