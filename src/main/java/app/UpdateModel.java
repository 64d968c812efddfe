package app;

/** What the update download reports to: the state of the update card (a DownloadState, or null). */
public interface UpdateModel {
    ObservableState getState();
}
