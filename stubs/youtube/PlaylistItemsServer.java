// Stand-in for the YouTube Data API v3 server (playlistItems): an HTTPS CONNECT proxy on 127.0.0.1 that ends TLS itself and answers from playlistItems.json.
package youtube;

import android.net.Uri;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaylistItemsServer {

    public static void start() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        JSONObject playlists = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/youtube/playlistItems.json")), StandardCharsets.UTF_8));
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(tls, playlists, socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static void serve(SSLContext tls, JSONObject playlists, Socket plain) {
        try (Socket socket = plain) {
            readHead(socket.getInputStream());
            socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, "127.0.0.1", socket.getPort(), true);
            secure.setUseClientMode(false);
            Uri request = Uri.parse(readHead(secure.getInputStream()).split(" ")[1]);
            String key = request.getQueryParameter("key");
            JSONArray videos = playlists.optJSONArray(String.valueOf(request.getQueryParameter("playlistId")));
            // Checks only key and playlistId; any non-empty key passes. The real API also requires
            // the part parameter and validates the key.
            int status = key == null || key.isEmpty() ? 400 : videos == null ? 404 : 200;
            JSONObject body = new JSONObject();
            if (status == 200) {
                String maxResults = request.getQueryParameter("maxResults");
                // Defaults to 5 like the real API, but sets no upper limit of 50 and returns no
                // nextPageToken for the remaining items.
                int max = Math.min(videos.length(), maxResults == null ? 5 : Integer.parseInt(maxResults));
                JSONArray items = new JSONArray();
                for (int i = 0; i < max; i++) {
                    JSONObject video = videos.getJSONObject(i);
                    // Each item carries only a title, a medium thumbnail URL and a video ID, far
                    // fewer fields than a real playlistItems response.
                    items.put(new JSONObject().put("snippet", new JSONObject()
                            .put("title", video.getString("title"))
                            .put("thumbnails", new JSONObject().put("medium", new JSONObject().put("url", video.getString("thumbnail"))))
                            .put("resourceId", new JSONObject().put("videoId", video.getString("videoId")))));
                }
                body.put("items", items);
            } else {
                body.put("error", new JSONObject().put("code", status).put("message", status == 400 ? "Required parameter: key" : "Playlist not found"));
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            OutputStream out = secure.getOutputStream();
            out.write(("HTTP/1.1 " + status + " \r\nContent-Type: application/json; charset=UTF-8\r\nContent-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            secure.close();
        } catch (Exception e) {
        }
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (head.indexOf("\r\n\r\n") < 0) {
            int c = in.read();
            if (c < 0) {
                throw new EOFException();
            }
            head.append((char) c);
        }
        return head.substring(0, head.indexOf("\r\n"));
    }
}
