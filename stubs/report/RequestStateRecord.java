// Stands for Crashlytics' report binary-image entry and its builder (Crashlytics isn't served) as
// the merged app.wiring.BundleCodec reads one from JSON: base address, size, name and uuid.
package report;

public final class RequestStateRecord {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    RequestStateRecord(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    public static final class Builder {
        public long baseAddress;
        public long size;
        public String name;
        public String uuid;

        public RequestStateRecord build() {
            return new RequestStateRecord(baseAddress, size, name, uuid);
        }
    }
}
