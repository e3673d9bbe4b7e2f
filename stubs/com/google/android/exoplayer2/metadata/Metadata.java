// Stand-in for the media library's decoded metadata: a list of entries.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
    /** One piece of decoded metadata. */
    public interface Entry {
    }

    private final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }

    public Entry get(int index) {
        return entries[index];
    }

    public int length() {
        return entries.length;
    }
}
