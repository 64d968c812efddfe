// Stands in for kotlin's NoWhenBranchMatchedException thrower under the name FailFast.
package app;

public class FailFast extends Errors {
}
