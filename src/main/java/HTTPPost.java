/*
 * Opens a connection to ConfigValue.WwwPath, sends the request's bytes as a POST body and reads
 * the whole reply into a string. The connection is closed in the finally block whether the write
 * or the read succeeds or throws, and every error goes to the caller. A failure in Connector.open
 * happens before the try, so there is then nothing to close.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Posts a request to the server named by ConfigValue.WwwPath and hands back the reply's body.
 */
public class HTTPPost {

    private static HTTPPost httpPost;

    public static HTTPPost instanse() {
        if (httpPost == null) {
            httpPost = new HTTPPost();
        }
        return httpPost;
    }

    public String HttpByPost(String request) throws Exception {
        HttpConnection connection = (HttpConnection) Connector.open(ConfigValue.WwwPath);
        try {
            connection.setRequestMethod(HttpConnection.POST);
            byte[] data = request.getBytes();
            OutputStream out = connection.openOutputStream();
            out.write(data);
            out.close();
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            int ch;
            // Reading runs to end of stream (-1), so a body is read in full even without a length
            // header; the bytes become a string in the platform's default encoding.
            while ((ch = in.read()) != -1) {
                body.write(ch);
            }
            in.close();
            return new String(body.toByteArray());
        } finally {
            connection.close();
        }
    }
}
