// Stands in for the holder whose active flag ResetFlagFunction clears (an unidentified library node).
package app;

public class ToggleHost {
    public boolean active;
}
