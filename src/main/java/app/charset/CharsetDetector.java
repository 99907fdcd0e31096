package app.charset;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Guesses the most likely charset of encoded bytes.
 */
public final class CharsetDetector {

    /**
     * Read once at class load; returned only when every candidate charset is ruled out.
     */
    public static final String defaultEncoding  = Charset.defaultCharset().name();
    /**
     * When the platform default is Japanese, any input still valid as Shift_JIS is reported as
     * SJIS.
     */
    public static final boolean isJapaneseDefault =
            Charset.forName("SJIS").name().equals(defaultEncoding) || Charset.forName("EUC_JP").name().equals(defaultEncoding);

    public static String guessEncoding(byte[] bytes, Map<DecodeHintType,?> hints) {
        // An explicit character set hint always wins
        if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
            // The hint's toString() is returned as-is, without looking at the bytes.
            return hints.get(DecodeHintType.CHARACTER_SET).toString();
        }
        boolean canBeISO88591 = true;
        boolean canBeShiftJIS = true;
        boolean canBeUTF8 = true;
        int utf8BytesLeft = 0;
        int utf8LowChars = 0;
        int utf8HighChars = 0;
        int utf8Surrogates = 0;
        int isoHighOtherBytes = 0;
        int sjisBytesLeft = 0;
        int sjisKatakanaChars = 0;
        int sjisCurKatakanaWordLength = 0;
        int sjisCurDoubleBytesWordLength = 0;
        int sjisMaxKatakanaWordLength = 0;
        int sjisMaxDoubleBytesWordLength = 0;
        int length = bytes.length;
        // Requires more than three bytes, so input made of only the three marker bytes does not
        // count as having a BOM.
        boolean hasBOM = length > 3 && bytes[0] == (byte) 0xEF && bytes[1] == (byte) 0xBB && bytes[2] == (byte) 0xBF;
        for (int i = 0; i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++) {

            // Java bytes are signed; masking maps (byte) 0xC3 to 195 instead of -61.
            int value = bytes[i] & 0xFF;

            // UTF-8 stuff
            if (canBeUTF8) {
                // Inside a sequence only the top bit is checked; a byte below 0x80 there rules out
                // UTF-8.
                if (utf8BytesLeft > 0) {
                    if ((value & 0x80) == 0) {
                        canBeUTF8 = false;
                    } else {
                        utf8BytesLeft--;
                    }
                } else if ((value & 0x80) != 0) {
                    if ((value & 0x40) == 0) {
                        canBeUTF8 = false;
                    } else {
                        // The leading one-bits give the length: 110xxxxx adds 1 pending byte,
                        // 1110xxxx adds 2, 11110xxx adds 3, and 11111xxx is rejected.
                        utf8BytesLeft++;
                        if ((value & 0x20) == 0) {
                            utf8LowChars++;
                        } else {
                            utf8BytesLeft++;
                            if ((value & 0x10) == 0) {
                                utf8HighChars++;
                            } else {
                                utf8BytesLeft++;
                                if ((value & 0x08) == 0) {
                                    utf8Surrogates++;
                                } else {
                                    canBeUTF8 = false;
                                }
                            }
                        }
                    }
                }
                // else fine as ASCII
            }

            // ISO-8859-1 stuff
            if (canBeISO88591) {
                // Bytes 0x80 to 0x9F rule out Latin-1.
                if (value > 0x7F && value < 0xA0) {
                    canBeISO88591 = false;
                } else if (value > 0x9F) {
                    // Counts upper-half bytes that are not letters, for the 10% rule below.
                    if (value < 0xC0 || value == 0xD7 || value == 0xF7) {
                        isoHighOtherBytes++;
                    }
                }
            }

            // Shift_JIS stuff
            if (canBeShiftJIS) {
                if (sjisBytesLeft > 0) {
                    if (value < 0x40 || value == 0x7F || value > 0xFC) {
                        canBeShiftJIS = false;
                    } else {
                        sjisBytesLeft--;
                    }
                } else if (value == 0x80 || value == 0xA0 || value > 0xEF) {
                    canBeShiftJIS = false;
                } else if (value > 0xA0 && value < 0xE0) {
                    sjisKatakanaChars++;
                    sjisCurKatakanaWordLength++;
                    if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
                        sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
                    }
                    sjisCurDoubleBytesWordLength = 0;
                } else if (value > 0x7F) {
                    sjisBytesLeft++;
                    sjisCurDoubleBytesWordLength++;
                    if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
                        sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
                    }
                    sjisCurKatakanaWordLength = 0;
                } else {
                    sjisCurKatakanaWordLength = 0;
                    sjisCurDoubleBytesWordLength = 0;
                }
            }
        }

        // Input ending in the middle of a multi-byte character rules out that charset.
        if (canBeUTF8 && utf8BytesLeft > 0) {
            canBeUTF8 = false;
        }
        if (canBeShiftJIS && sjisBytesLeft > 0) {
            canBeShiftJIS = false;
        }

        // Easy -- if there is BOM or at least 1 valid not-single byte character (and no evidence it can't be UTF-8), done
        if (canBeUTF8 && (hasBOM || utf8LowChars + utf8HighChars + utf8Surrogates > 0)) {
            return "UTF8";
        }
        // Easy -- if assuming Shift_JIS or at least 3 valid consecutive not-ascii characters (and no evidence it can't be), done
        if (canBeShiftJIS && (isJapaneseDefault ||
                sjisMaxKatakanaWordLength >= 3 ||
                sjisMaxDoubleBytesWordLength >= 3)) {
            return "SJIS";
        }

        // Distinguishing Shift_JIS and ISO-8859-1 can be a little tough for short words. The crude heuristic is:
        // - If we saw
        //   - only two consecutive katakana chars in the whole text, or
        //   - at least 10% of bytes that could be "upper" not-alphanumeric Latin1,
        // - then we conclude Shift_JIS, else ISO-8859-1
        boolean assumeShiftJIS = canBeISO88591 && canBeShiftJIS &&
                (sjisMaxKatakanaWordLength == 2 && sjisKatakanaChars == 2 || isoHighOtherBytes * 10 >= length);

        // Otherwise, try in order ISO-8859-1, Shift JIS, UTF-8 and fall back to default platform encoding
        if (canBeISO88591&& !assumeShiftJIS) {
            return "ISO8859_1";
        }
        if (canBeShiftJIS) {
            return "SJIS";
        }
        if (canBeUTF8) {
            return "UTF8";
        }
        return defaultEncoding;
    }

}
