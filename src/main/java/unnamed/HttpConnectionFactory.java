/*
 * Opens a GET connection to the given URL and connects before wrapping it in an HttpResponse. A
 * malformed URL or a failed connect throws IOException.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionFactory implements ConnectionFactory {

    @Override
    public Response open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url)
                                                                .openConnection();

        connection.setRequestMethod("GET");

        connection.connect();

        return new HttpResponse(connection);
    }
}
