/*
 * Decodes standard Base64 text into bytes. It removes spaces, tabs, CR and LF in place, requires
 * the rest to be a multiple of four characters, decodes every group except the last, then decodes
 * the last group, which may end in one or two '=' characters. It returns null for null input, a
 * bad length, any character outside the alphabet, or padding whose unused bits are not zero. Empty
 * or whitespace-only input gives an empty array.
 */
package com.ralvelix.comutils.codec;

public class Base64Decoder {
    /**
     * Indexed by character code below 128; -1 marks characters outside the alphabet, and
     * isBase64Char relies on that.
     */
    private static final byte[] decodeTable;
    private static final char[] encodeTable;

    static {
        decodeTable = new byte[128];
        encodeTable = new char[64];
        for (int index = 0; index < 128; index++) {
            decodeTable[index] = (byte) -1;
        }
        for (int index = 90; index >= 65; index--) {
            decodeTable[index] = (byte) (index - 65);
        }
        for (int index = 122; index >= 97; index--) {
            decodeTable[index] = (byte) ((index - 97) + 26);
        }
        for (int index = 57; index >= 48; index--) {
            decodeTable[index] = (byte) ((index - 48) + 52);
        }
        decodeTable[43] = (byte) 62;
        decodeTable[47] = (byte) 63;
        for (int index = 0; index <= 25; index++) {
            encodeTable[index] = (char) (index + 65);
        }
        int index = 26;
        int offset = 0;
        while (index <= 51) {
            encodeTable[index] = (char) (offset + 97);
            index++;
            offset++;
        }
        index = 52;
        offset = 0;
        while (index <= 61) {
            encodeTable[index] = (char) (offset + 48);
            index++;
            offset++;
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public static byte[] decode(String str) {
        byte[] result = null;
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        int length = stripWhitespace(chars);
        // For example, "QUJD\n" becomes 4 characters and passes, while 5 characters return null.
        if (length % 4 != 0) {
            return null;
        }
        int quadCount = length / 4;
        if (quadCount == 0) {
            return new byte[0];
        }
        // Sized as if there were no padding; the padded branches copy into a shorter array
        // instead.
        byte[] decoded = new byte[quadCount * 3];
        int quad = 0;
        int charIndex = 0;
        int byteIndex = 0;
        // Stops one group early because only the last group may contain padding.
        for (; quad < quadCount - 1; quad++) {
            char c1 = chars[charIndex++];
            if (!isBase64Char(c1)) {
                return null;
            }
            char c2 = chars[charIndex++];
            if (!isBase64Char(c2)) {
                return null;
            }
            char c3 = chars[charIndex++];
            if (!isBase64Char(c3)) {
                return null;
            }
            char c4 = chars[charIndex++];
            if (!isBase64Char(c4)) {
                return null;
            }
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];
            byte b4 = decodeTable[c4];
            // Four 6-bit values become three bytes. For "TWFu" (19, 22, 5, 46): 19<<2|22>>4 = 77,
            // (22&15)<<4|(5>>2)&15 = 97, and (5<<6)|46 = 366, which the cast cuts to 110, giving
            // "Man".
            decoded[byteIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            decoded[byteIndex++] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
            decoded[byteIndex++] = (byte) ((b3 << 6) | b4);
        }
        // The last group may end with '=' padding
        char c1 = chars[charIndex++];
        if (isBase64Char(c1)) {
            char c2 = chars[charIndex++];
            if (isBase64Char(c2)) {
                byte b1 = decodeTable[c1];
                byte b2 = decodeTable[c2];
                // Reads c3 and c4 without moving charIndex; byteIndex still points at the next
                // free slot.
                char c3 = chars[charIndex];
                char c4 = chars[charIndex + 1];
                if (isBase64Char(c3) && isBase64Char(c4)) {
                    byte b3 = decodeTable[c3];
                    byte b4 = decodeTable[c4];
                    decoded[byteIndex] = (byte) ((b1 << 2) | (b2 >> 4));
                    decoded[byteIndex + 1] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
                    decoded[byteIndex + 2] = (byte) (b4 | (b3 << 6));
                    return decoded;
                }
                // "==" carries one byte, so the low four bits of b2 must be zero. For "QQ==":
                // 16&15 is 0 and the byte is 64|1 = 65.
                if (isPadding(c3) && isPadding(c4)) {
                    if ((b2 & 15) != 0) {
                        return null;
                    }
                    // Equals byteIndex, because each earlier group wrote exactly three bytes.
                    int copied = quad * 3;
                    byte[] trimmed = new byte[copied + 1];
                    System.arraycopy(decoded, 0, trimmed, 0, copied);
                    trimmed[byteIndex] = (byte) ((b1 << 2) | (b2 >> 4));
                    return trimmed;
                }
                // One '=' carries two bytes, so the low two bits of b3 must be zero. For "QUI="
                // (16, 20, 8): the bytes are 65 and (4<<4)|2 = 66.
                if (!isPadding(c3) && isPadding(c4)) {
                    byte b3 = decodeTable[c3];
                    if ((b3 & 3) != 0) {
                        return null;
                    }
                    int copied = quad * 3;
                    result = new byte[copied + 2];
                    System.arraycopy(decoded, 0, result, 0, copied);
                    result[byteIndex] = (byte) ((b1 << 2) | (b2 >> 4));
                    result[byteIndex + 1] = (byte) (((b3 >> 2) & 15) | ((b2 & 15) << 4));
                }
            }
        }
        // Still null here when the last group starts with a non-alphabet character, or has '=' in
        // third place followed by an alphabet character.
        return result;
    }

    private static boolean isBase64Char(char c) {
        // The bound check comes before indexing the table; '=' maps to -1, so padding counts as
        // outside the alphabet.
        return c < 128 && decodeTable[c] != (byte) -1;
    }

    private static int stripWhitespace(char[] chars) {
        int count = 0;
        if (chars == null) {
            return 0;
        }
        int index = 0;
        for (char c : chars) {
            if (!isWhitespace(c)) {
                // Packs the kept characters to the front; characters after the returned count are
                // left over and decode never reads them.
                chars[count] = chars[index];
                count++;
            }
            index++;
        }
        return count;
    }

    private static boolean isPadding(char c) {
        return c == '=';
    }

    private static boolean isWhitespace(char c) {
        // Only these four characters are dropped; any other whitespace later fails the alphabet
        // check.
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }
}
