// Stand-in for the app's REST backend, which can't be had here: a small multipart/form-data
// parser for BackendStandIn (part names, filenames, content types and raw bytes).
package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    /** One part of a multipart/form-data body. filename is null for plain text fields. */
    static final class Part {
        final String name, filename, contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name; this.filename = filename; this.contentType = contentType; this.data = data;
        }

        String text() { return new String(data, StandardCharsets.UTF_8).trim(); }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"([^\"]+)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE);

    private Multipart() {}

    /** Parses the body; parts are keyed by name (a repeated name keeps the last part). Returns null if not multipart. */
    static Map<String, Part> parse(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) return null;
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) return null;
        String b = bm.group(2) != null ? bm.group(2) : bm.group(1);
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            Part p = part(body, start, Math.max(start, end));
            if (p != null) parts.put(p.name, p);
            pos = next;
        }
        return parts;
    }

    private static Part part(byte[] body, int from, int to) {
        int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
        int skip = 4;
        if (sep < 0 || sep > to) { sep = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), from); skip = 2; }
        if (sep < 0 || sep > to) return null;
        String headers = new String(body, from, sep - from, StandardCharsets.UTF_8);
        String name = null, filename = null, type = null;
        for (String line : headers.split("\r?\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = param(line, "name");
                filename = param(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) return null;
        byte[] data = new byte[Math.max(0, to - (sep + skip))];
        System.arraycopy(body, sep + skip, data, 0, data.length);
        return new Part(name, filename, type, data);
    }

    private static String param(String header, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=(\"([^\"]*)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(header);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
