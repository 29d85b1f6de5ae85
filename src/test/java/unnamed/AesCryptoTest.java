/*
 * Checks AesCrypto's encrypt and decrypt round trip, its rejection of wrong key sizes, tampered
 * data, short data and non-Base64 text, and how deriveKey unmasks a stored key. All failures
 * surface as CryptoException.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import org.junit.Test;

public class AesCryptoTest {
  private final AesCrypto crypto = new AesCrypto(new SecureRandom());
  /**
   * A 16-byte key; 15 and 24 bytes are used below as sizes that fail.
   */
  private final byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

  @Test
  public void decryptGivesBackWhatEncryptGot() throws Exception {
    // A 16-byte input gives 16 IV bytes, one data block and one padding block: 48 bytes of
    // Base64-encoded output.
    byte[] input = "sixteen byte msg".getBytes(StandardCharsets.US_ASCII);
    assertArrayEquals(input, crypto.decrypt(key, crypto.encrypt(key, input)));
  }

  @Test
  public void badKeysAndDataFail() throws Exception {
    byte[] input = "sixteen byte msg".getBytes(StandardCharsets.US_ASCII);
    String encrypted = crypto.encrypt(key, input);
    assertThrows(CryptoException.class, () -> crypto.encrypt(new byte[15], input));
    assertThrows(CryptoException.class, () -> crypto.decrypt(new byte[24], encrypted));
    // IV, then a block of data and a block of padding: flipping a bit of the first block breaks
    // the padding of the second
    byte[] tampered = Base64.getDecoder().decode(encrypted);
    // Byte 31 is 16 + 15, the last byte of the data block.
    tampered[31] ^= 0x20;
    assertThrows(CryptoException.class,
        () -> crypto.decrypt(key, Base64.getEncoder().encodeToString(tampered)));
    assertThrows(CryptoException.class,
        () -> crypto.decrypt(key, Base64.getEncoder().encodeToString(new byte[16])));
    assertThrows(CryptoException.class, () -> crypto.decrypt(key, "not base64!"));
  }

  @Test
  public void deriveKeyUnmasksBytesFourToNineteen() throws Exception {
    byte[] stored = new byte[32];
    for (int i = 0; i < 16; i++) {
      // Each key byte is XORed with 68 and placed at offsets 4 to 19; the rest of the 32 bytes
      // stay zero.
      stored[4 + i] = (byte) (key[i] ^ 68);
    }
    assertArrayEquals(key, crypto.deriveKey(Base64.getEncoder().encodeToString(stored)));
    assertThrows(CryptoException.class,
        () -> crypto.deriveKey(Base64.getEncoder().encodeToString(new byte[31])));
  }
}
