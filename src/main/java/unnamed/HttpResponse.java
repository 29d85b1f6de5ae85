/*
 * Adapts an HttpURLConnection to Response. The status code and the body come straight from the
 * connection, and close disconnects it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** The response of an HTTP connection. */
public final class HttpResponse implements Response {
  public final HttpURLConnection connection;

  public HttpResponse(HttpURLConnection connection) {
    this.connection = connection;
  }

  @Override
  public int getStatusCode() throws IOException {
    // This call connects and reads the response headers if that has not happened yet, so it can
    // block on the network.
    return connection.getResponseCode();
  }

  @Override
  public InputStream getBody() throws IOException {
    // For error statuses of 400 and above this throws IOException instead of returning a stream.
    return connection.getInputStream();
  }

  @Override
  public void close() {
    connection.disconnect();
  }
}
