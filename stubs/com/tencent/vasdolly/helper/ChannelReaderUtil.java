// Stand-in for Tencent VasDolly's ChannelReaderUtil (com.tencent.vasdolly:helper, not on Maven Central): reads the
// channel written into the installed APK, first from the V2 APK Signing Block (id 0x881155ff), else from the V1 ZIP
// comment ([channel][uint16 LE length]["ltlovezh"]). Cached; "" when there is none or the file is unreadable.
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class ChannelReaderUtil {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final byte[] V1_MAGIC = "ltlovezh".getBytes(StandardCharsets.UTF_8);
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";
    private static String channelCache;

    public static synchronized String getChannel(Context context) {
        if (channelCache == null) {
            String channel = "";
            try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
                long eocd = findEocd(apk);
                if (eocd >= 0) {
                    channel = readV2(apk, eocd);
                    if (channel == null) channel = readV1(apk, eocd);
                }
            } catch (IOException | RuntimeException e) {
                channel = null;
            }
            // Here no channel gives "", whereas VasDolly gives null, so a null check never fires.
            channelCache = channel == null ? "" : channel;
        }
        return channelCache;
    }

    /** Offset of the ZIP End Of Central Directory record whose comment reaches the end of the file, or -1. */
    private static long findEocd(RandomAccessFile apk) throws IOException {
        long len = apk.length();
        if (len < 22) return -1;
        int max = (int) Math.min(len, 22 + 0xffff);
        ByteBuffer buf = read(apk, len - max, max);
        for (int i = max - 22; i >= 0; i--) {
            if (buf.getInt(i) == 0x06054b50 && (buf.getShort(i + 20) & 0xffff) == max - 22 - i) return len - max + i;
        }
        return -1;
    }

    private static String readV2(RandomAccessFile apk, long eocd) throws IOException {
        long cdOffset = read(apk, eocd + 16, 4).getInt() & 0xffffffffL;
        if (cdOffset < 32) return null;
        ByteBuffer footer = read(apk, cdOffset - 24, 24);
        long blockSize = footer.getLong(0);
        if (!SIG_BLOCK_MAGIC.equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) return null;
        long start = cdOffset - blockSize - 8;
        if (blockSize < 24 || start < 0 || blockSize > Integer.MAX_VALUE) return null;
        ByteBuffer pairs = read(apk, start + 8, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long pairLen = pairs.getLong();
            if (pairLen < 4 || pairLen > pairs.remaining()) return null;
            int id = pairs.getInt();
            if (id == CHANNEL_BLOCK_ID) {
                return new String(pairs.array(), pairs.position(), (int) pairLen - 4, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + (int) pairLen - 4);
        }
        return null;
    }

    private static String readV1(RandomAccessFile apk, long eocd) throws IOException {
        int commentLen = read(apk, eocd + 20, 2).getShort() & 0xffff;
        if (commentLen < V1_MAGIC.length + 2) return null;
        byte[] comment = read(apk, eocd + 22, commentLen).array();
        for (int i = 0; i < V1_MAGIC.length; i++) {
            if (comment[commentLen - V1_MAGIC.length + i] != V1_MAGIC[i]) return null;
        }
        int lenAt = commentLen - V1_MAGIC.length - 2;
        int channelLen = (comment[lenAt] & 0xff) | (comment[lenAt + 1] & 0xff) << 8;
        if (channelLen > lenAt) return null;
        return new String(comment, lenAt - channelLen, channelLen, StandardCharsets.UTF_8);
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int len) throws IOException {
        byte[] bytes = new byte[len];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
