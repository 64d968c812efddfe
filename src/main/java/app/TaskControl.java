/*
 * Lets a holder either cancel or complete the task it controls.
 */
package app;

public interface TaskControl {
    void cancel();

    void complete();
}
