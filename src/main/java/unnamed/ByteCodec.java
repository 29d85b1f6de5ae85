package unnamed;

import java.util.Base64;

/** Base64 text for bytes; the flag picks the web-safe alphabet ('-' and '_'). */
public final class ByteCodec {
  private ByteCodec() {}

  /** Throws IllegalArgumentException for text that is not Base64. */
  public static byte[] decode(String text, boolean webSafe) {
    return (webSafe ? Base64.getUrlDecoder() : Base64.getDecoder()).decode(text);
  }

  public static String encode(byte[] bytes, boolean webSafe) {
    return (webSafe ? Base64.getUrlEncoder() : Base64.getEncoder()).encodeToString(bytes);
  }
}
