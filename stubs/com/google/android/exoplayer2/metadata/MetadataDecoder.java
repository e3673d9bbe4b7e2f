// Stand-in for the media library's metadata decoder interface.
package com.google.android.exoplayer2.metadata;

public interface MetadataDecoder {
    Metadata decode(MetadataInputBuffer inputBuffer);
}
