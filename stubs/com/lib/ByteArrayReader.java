// Stand-in for the byte reader of the media library's metadata decoders: reads big-endian
// values and strings from a byte array up to a limit.
package com.lib;

import java.nio.charset.StandardCharsets;

public class ByteArrayReader {
    private final byte[] data;
    private final int limit;
    private int position;

    public ByteArrayReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Reads up to the next zero byte or the limit, and steps past the zero. */
    public String readNullTerminatedString() {
        int end = position;
        while (end < limit && data[end] != 0) {
            end++;
        }
        String string = new String(data, position, end - position, StandardCharsets.UTF_8);
        position = Math.min(end + 1, limit);
        return string;
    }

    public long readUnsignedInt() {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (data[position++] & 0xFF);
        }
        return value;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int getPosition() {
        return position;
    }
}
