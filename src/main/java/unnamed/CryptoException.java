package unnamed;

/** An encryption or decryption that failed; the source is the object that failed. */
public final class CryptoException extends Exception {
  public final transient Object source;

  public CryptoException(Object source) {
    super("crypto failed");
    this.source = source;
  }

  public CryptoException(Object source, Throwable cause) {
    super(cause);
    this.source = source;
  }
}
