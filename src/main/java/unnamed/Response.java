package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** A response: its status and body; close releases the connection. */
public interface Response extends Closeable {
  int getStatusCode() throws IOException;

  InputStream getBody() throws IOException;
}
