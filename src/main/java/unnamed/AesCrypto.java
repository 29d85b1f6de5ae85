/*
 * Encrypts and decrypts with AES/CBC/PKCS5Padding through one Cipher that is created lazily and
 * shared. encrypt lets the cipher pick the IV and returns the IV followed by the ciphertext,
 * encoded by ByteCodec. decrypt decodes that layout and splits off the first 16 bytes as the IV.
 * deriveKey takes a 16-byte key from a value that decodes to 32 bytes. Both encrypt and decrypt
 * initialise and use the shared cipher under decryptLock.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {

  /**
   * The AES block size in bytes. It is also the IV length and the only key length accepted, which
   * is 128 bits.
   */
  private static final int BLOCK_SIZE = 16;
  public static final Object decryptLock = new Object();
  public static final Object cipherLock = new Object();

  public static Cipher cipher;
  /**
   * cipherLock guards only the creation. Using the cipher relies on decryptLock.
   */
  public static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
    synchronized (cipherLock) {
      if (cipher == null) {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      }
      return cipher;
    }
  }

  public AesCrypto(SecureRandom secureRandom) {
  }

  public final byte[] decrypt(byte[] key, String encodedData) throws CryptoException {
    if (key.length != BLOCK_SIZE) {
      throw new CryptoException(this);
    }

    try {
      byte[] input = ByteCodec.decode(encodedData, false);
      // At least one byte has to follow the IV. A 48-byte input splits into a 16-byte IV and 32
      // bytes of ciphertext.
      if (input.length <= BLOCK_SIZE) {
        throw new CryptoException(this);
      }

      ByteBuffer buffer = ByteBuffer.allocate(input.length);
      buffer.put(input);
      ((Buffer) buffer).flip();

      byte[] iv = new byte[BLOCK_SIZE];
      byte[] data = new byte[input.length - BLOCK_SIZE];
      buffer.get(iv);
      buffer.get(data);

      SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
      // init and doFinal have to run together under one lock, or another thread could
      // re-initialise the shared cipher in between.
      synchronized (decryptLock) {
        getCipher().init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
        return getCipher().doFinal(data);
      }
    } catch (
        NoSuchAlgorithmException
            | InvalidKeyException
            | IllegalBlockSizeException
            | NoSuchPaddingException
            | BadPaddingException
            | InvalidAlgorithmParameterException e) {
      throw new CryptoException(this, e);
    } catch (IllegalArgumentException e) {
      throw new CryptoException(this, e);
    }
  }

  public final byte[] deriveKey(String encodedData) throws CryptoException {
    try {
      byte[] input = ByteCodec.decode(encodedData, false);
      // Only bytes 4 to 19 of the 32 are read.
      if (input.length != 2 * BLOCK_SIZE) {
        throw new CryptoException(this);
      }

      // The key bytes start at offset 4 and are XOR-masked.
      ByteBuffer buffer = ByteBuffer.wrap(input, 4, BLOCK_SIZE);
      byte[] key = new byte[BLOCK_SIZE];
      buffer.get(key);

      for (int i = 0; i < BLOCK_SIZE; ++i) {
        key[i] ^= 68;
      }

      return key;
    } catch (IllegalArgumentException e) {
      throw new CryptoException(this, e);
    }
  }

  public final String encrypt(byte[] key, byte[] input) throws CryptoException {
    if (key.length != BLOCK_SIZE) {
      throw new CryptoException(this);
    }

    try {
      SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
      synchronized (decryptLock) {
        // Without IV parameters the cipher generates a random IV, and getIV then reads it back.
        getCipher().init(Cipher.ENCRYPT_MODE, (Key) secretKeySpec, (SecureRandom) null);
        byte[] data = getCipher().doFinal(input);
        byte[] iv = getCipher().getIV();

        // A 16-byte IV plus 32 bytes of ciphertext gives 48 bytes before encoding.
        int size = iv.length + data.length;
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.put(iv).put(data);
        ((Buffer) buffer).flip();

        byte[] result = new byte[size];
        buffer.get(result);

        return ByteCodec.encode(result, false);
      }
    } catch (
        NoSuchAlgorithmException
            | InvalidKeyException
            | IllegalBlockSizeException
            | NoSuchPaddingException
            | BadPaddingException e) {
      throw new CryptoException(this, e);
    }
  }
}
