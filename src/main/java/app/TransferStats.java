package app;

public final class TransferStats {
    public long downBytes;
    public long downTotal;
    public long upBytes;
    public long upTotal;
    public int retries;

    // Weighted average: a quarter of the first value and three quarters of the second
    public static long scaleSum(long first, long second) {
        // Each part is divided before scaling: scaleSum(3, 3) is 0, and scaleSum(100, 200) is 175.
        if (second == 0) {
            return first;
        }
        return ((second / 4) * 3) + (first / 4);
    }
}
