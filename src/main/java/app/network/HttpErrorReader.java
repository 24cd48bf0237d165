package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * Reads error body from a HTTP connection and allows to close the connection
 */
public final class HttpErrorReader implements Closeable {

    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Reads error from given connection
     *
     * @return null for a successful response, otherwise error message with http low level message
     * or throwable message if an I/O exception occurred
     */
    public String readErrorBody() {
        boolean successful = false;
        try {
            // Any 2xx status counts as success. If the status cannot be read, the response is
            // treated as failed and the second getResponseCode call below decides the outcome.
            successful = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
        }
        if (!successful) {
            try {
                final StringBuilder error = new StringBuilder();
                error.append("Unable to fetch ")
                        .append(connection.getURL())
                        .append(". Failed with ")
                        .append(connection.getResponseCode())
                        .append("\n");
                BufferedReader httpErrorReader = null;
                // A redirect, an informational status or an error without a body has no error
                // stream: the message is the URL and status alone.
                if (connection.getErrorStream() == null) {
                    return error.toString();
                }
                try {
                    httpErrorReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));

                    String line;
                    final StringBuilder errorResult = new StringBuilder();
                    while ((line = httpErrorReader.readLine()) != null) {
                        errorResult.append(line);
                        errorResult.append('\n');
                    }
                    error.append(errorResult.toString());
                    return error.toString();
                } finally {
                    if (null != httpErrorReader) {
                        try {
                            httpErrorReader.close();
                        } catch (Exception ignored) {

                        }
                    }
                }
            } catch (IOException e) {
                // After an I/O failure, only the exception message is returned, without the URL
                // and status prefix.
                p1.b_2.c("get error failed ", e);
                return e.getMessage();
            }
        }
        return null;
    }

    @Override
    public void close() {
        // Closing disconnects the connection this reader was given, so it cannot be used
        // afterwards.
        connection.disconnect();
    }
}
