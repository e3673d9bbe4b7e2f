/*
 * Parses an event-message payload laid out as two null-terminated strings followed by unsigned
 * 32-bit fields, then wraps the single resulting EventMessage in a Metadata.
 */
package com.google.android.exoplayer2.metadata.emsg;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.lib.ByteArrayReader;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder implements MetadataDecoder {
    @Override
    public Metadata decode(MetadataInputBuffer inputBuffer) {
        ByteBuffer buffer = inputBuffer.data;
        // Reads the backing array directly and bounds it by limit, so the buffer must be
        // array-backed or array() throws.
        byte[] data = buffer.array();
        int size = buffer.limit();
        ByteArrayReader reader = new ByteArrayReader(data, size);
        String scheme = reader.readNullTerminatedString();
        String value = reader.readNullTerminatedString();
        long timescale = reader.readUnsignedInt();
        // skip an unused 4-byte field
        reader.skipBytes(4);
        // Multiplying before dividing keeps sub-second precision: 45000 units at a timescale of
        // 90000 give 45000000 / 90000 = 500 ms, while dividing first would give 0. A timescale of
        // zero throws ArithmeticException.
        long durationMs = reader.readUnsignedInt() * 1000L / timescale;
        long id = reader.readUnsignedInt();
        // Everything from the reader's position up to limit is the message body, and an empty
        // remainder yields an empty array.
        byte[] messageData = Arrays.copyOfRange(data, reader.getPosition(), size);
        EventMessage eventMessage = new EventMessage(scheme, value, durationMs, id, messageData);
        return new Metadata(eventMessage);
    }
}
