/*
 * An immutable snapshot of four traffic counters: current download and upload bytes, plus their
 * totals. Two snapshots are equal only when all four counters match. The no-argument constructor
 * gives all zeros.
 */
package app;

public final class TrafficStats {
    public final long downBytes;
    public final long downTotal;
    public final long upBytes;
    public final long upTotal;

    /**
     * The parameter order is down, up, downTotal, upTotal, which is not the order the fields are
     * declared in, so callers must follow this signature.
     */
    public TrafficStats(long downBytes, long upBytes, long downTotal, long upTotal) {
        this.downBytes = downBytes;
        this.upBytes = upBytes;
        this.downTotal = downTotal;
        this.upTotal = upTotal;
    }

    public TrafficStats() {
        this(0L, 0L, 0L, 0L);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrafficStats)) {
            return false;
        }
        TrafficStats trafficStats = (TrafficStats) other;
        return this.downBytes == trafficStats.downBytes && this.upBytes == trafficStats.upBytes && this.downTotal == trafficStats.downTotal && this.upTotal == trafficStats.upTotal;
    }

    @Override
    public final int hashCode() {
        // Combines all four counters, the same ones equals compares, so equal snapshots always get
        // equal hash codes.
        return Long.hashCode(this.upTotal) + SupportUtils.hashStep(SupportUtils.hashStep(Long.hashCode(this.downBytes) * 31, 31, this.upBytes), 31, this.downTotal);
    }

    @Override
    public final String toString() {
        return "Traffic(down=" + this.downBytes + ", up=" + this.upBytes + ", downTotal=" + this.downTotal + ", upTotal=" + this.upTotal + ")";
    }
}
