package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;

/**
 * A JSON reader over android.util.JsonReader with name selection: selectName gives the
 * index of the next name in the options, or -1 and leaves that name for skipName. I/O errors are
 * thrown as UncheckedIOException.
 */
public final class JsonReader {
  public enum Token { BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT }

  /** Names to select from, in index order. */
  public static final class Options {
    final List<String> names;

    private Options(String... names) {
      this.names = Arrays.asList(names);
    }

    public static Options of(String... names) {
      return new Options(names);
    }
  }

  private interface Call<T> {
    T run() throws IOException;
  }

  private final android.util.JsonReader in;
  /** A name read by selectName that matched no option, not yet skipped. */
  private String pendingName;

  public JsonReader(Reader reader) {
    in = new android.util.JsonReader(reader);
  }

  public static JsonReader of(String json) {
    return new JsonReader(new StringReader(json));
  }

  private static <T> T io(Call<T> call) {
    try {
      return call.run();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public Token peek() {
    return pendingName != null ? Token.NAME : Token.valueOf(io(in::peek).name());
  }

  public boolean hasNext() {
    return pendingName != null || io(in::hasNext);
  }

  public void beginArray() {
    io(() -> { in.beginArray(); return null; });
  }

  public void endArray() {
    io(() -> { in.endArray(); return null; });
  }

  public void beginObject() {
    io(() -> { in.beginObject(); return null; });
  }

  public void endObject() {
    io(() -> { in.endObject(); return null; });
  }

  public int selectName(Options options) {
    String name = pendingName != null ? pendingName : io(in::nextName);
    int index = options.names.indexOf(name);
    pendingName = index < 0 ? name : null;
    return index;
  }

  public void skipName() {
    if (pendingName != null) {
      pendingName = null;
    } else {
      io(in::nextName);
    }
  }

  public void skipValue() {
    io(() -> { in.skipValue(); return null; });
  }

  public String nextString() {
    return io(in::nextString);
  }

  public boolean nextBoolean() {
    return io(in::nextBoolean);
  }

  public int nextInt() {
    return io(in::nextInt);
  }

  public double nextDouble() {
    return io(in::nextDouble);
  }
}
