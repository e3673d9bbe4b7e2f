/*
 * Builds emsg bodies byte by byte and runs them through EventMessageDecoder: a full decode, a
 * buffer whose limit is below its capacity, and a zero timescale.
 */
package com.google.android.exoplayer2.metadata.emsg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class EventMessageDecoderTest {
    /** An emsg body: scheme and value, each ending in zero, then four 32-bit fields and the payload. */
    private static byte[] body(long timescale, long durationTicks, long id, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("urn:scheme\0".getBytes(StandardCharsets.UTF_8));
        out.writeBytes("v1\0".getBytes(StandardCharsets.UTF_8));
        // The 7 fills the field the decoder skips; ByteBuffer writes each int big-endian.
        for (long field : new long[] {timescale, 7, durationTicks, id}) {
            // The cast keeps the low 32 bits, so 0xFFFFFFFFL is written as four 0xFF bytes.
            out.writeBytes(ByteBuffer.allocate(4).putInt((int) field).array());
        }
        out.writeBytes(payload);
        return out.toByteArray();
    }

    private static EventMessage decode(ByteBuffer data) {
        MetadataInputBuffer buffer = new MetadataInputBuffer();
        buffer.data = data;
        Metadata metadata = new EventMessageDecoder().decode(buffer);
        // The decoder must return exactly one entry.
        assertEquals(1, metadata.length());
        return (EventMessage) metadata.get(0);
    }

    @Test
    public void decodesSchemeValueDurationIdAndPayload() {
        EventMessage message = decode(ByteBuffer.wrap(body(90000, 180000, 0xFFFFFFFFL, new byte[] {1, 2, 3})));
        assertEquals("urn:scheme", message.schemeIdUri);
        assertEquals("v1", message.value);
        assertEquals(2000, message.durationMs);
        // An id with the top bit set must come back positive, proving it is read unsigned.
        assertEquals(0xFFFFFFFFL, message.id);
        assertArrayEquals(new byte[] {1, 2, 3}, message.messageData);
    }

    @Test
    public void payloadEndsAtTheLimit() {
        ByteBuffer data = ByteBuffer.wrap(body(1000, 5, 9, new byte[] {1, 2, 3}));
        // The limit hides the last two payload bytes, so only {1} of {1, 2, 3} is decoded.
        data.limit(data.capacity() - 2);
        assertArrayEquals(new byte[] {1}, decode(data).messageData);
    }

    @Test(expected = ArithmeticException.class)
    public void zeroTimescaleThrows() {
        // Timescale 0 makes the duration division fail.
        decode(ByteBuffer.wrap(body(0, 5, 9, new byte[0])));
    }
}
