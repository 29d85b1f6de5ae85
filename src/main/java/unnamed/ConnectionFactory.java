package unnamed;

import java.io.IOException;

/** Opens a connection to a URL. */
public interface ConnectionFactory {
  Response open(String url) throws IOException;
}
