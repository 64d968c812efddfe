/*
 * Final NodeSpec subclass that declares no members of its own.
 */
package app;

public final class BaseSpec extends NodeSpec {
}
