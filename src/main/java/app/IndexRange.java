package app;

import kotlin.jvm.internal.Intrinsics;

public final class IndexRange {

    public final int startIndex;

    public final int size;

    public final SourceText source;

    /**
     * The fields are stored before validation. startIndex must be 0 or more and size at least 1,
     * so an empty range is rejected through Intrinsics.throwIllegalState.
     */
    public IndexRange(int startIndex, int size, SourceText source) {
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        if (startIndex < 0) {
            Intrinsics.throwIllegalState("startIndex should be >= 0");
        }
        if (size <= 0) {
            Intrinsics.throwIllegalState("size should be > 0");
        }
    }
}
