/*
 * Snapshot record for a single float; copies carry the value into a new record tagged with the
 * given snapshot id.
 */
package app;

public final class FloatSnapshot extends SnapshotRecord {
    public float value;

    public FloatSnapshot(float value, long snapshotId) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public final void assignFrom(SnapshotRecord record) {
        record.getClass();
        // The incoming record must be a FloatSnapshot; any other record type fails the cast.
        this.value = ((FloatSnapshot) record).value;
    }

    @Override
    public final SnapshotRecord copyFor(long snapshotId) {
        return new FloatSnapshot(this.value, snapshotId);
    }
}
