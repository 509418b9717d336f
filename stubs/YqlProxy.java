/*
 * Stand-in, not part of the app: YQL (query.yahooapis.com/v1/public/yql) and the feed sites that
 * RssSearch names are gone or out of reach, so this small HTTP proxy takes their place. Point the
 * app's JVM at it with http.proxyHost and http.proxyPort.
 * - Any host but YQL's: serves FOLDER/HOST/PATH as that feed site would, or 404.
 * - YQL: runs the query q, select FIELDS from rss(START,COUNT) where url="FEED", on FEED read the
 *   same way, and answers its items START..START+COUNT-1 (counted from 1) with just FIELDS, as
 *   <query><results><item>...</item>...</results></query>.
 * Start: java stubs/YqlProxy.java PORT FOLDER (PORT 0 takes a free one); it prints its port.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class YqlProxy {
    private static final Pattern QUERY = Pattern.compile(
            "select\\s+(.+?)\\s+from\\s+rss\\s*\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\)\\s*where\\s+url\\s*=\\s*\"([^\"]+)\"",
            Pattern.CASE_INSENSITIVE);

    public static void main(String[] args) throws IOException {
        Path folder = Path.of(args[1]);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, folder);
            } catch (Exception e) {
                send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println(server.getAddress().getPort());
    }

    private static void answer(HttpExchange exchange, Path folder) throws Exception {
        URI uri = exchange.getRequestURI();
        if (!"query.yahooapis.com".equals(uri.getHost())) {
            Path feed = feedFile(folder, uri);
            send(exchange, feed == null ? 404 : 200, feed == null ? new byte[0] : Files.readAllBytes(feed));
            return;
        }
        String q = "";
        for (String pair : uri.getRawQuery().split("&")) {
            if (pair.startsWith("q=")) {
                q = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
            }
        }
        Matcher m = QUERY.matcher(q);
        if (!m.find()) {
            send(exchange, 400, ("Cannot read query: " + q).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path feed = feedFile(folder, URI.create(m.group(4)));
        if (feed == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        String[] fields = m.group(1).trim().split("\\s*,\\s*");
        int start = Integer.parseInt(m.group(2)) - 1;
        int end = start + Integer.parseInt(m.group(3));
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(feed.toFile())
                .getElementsByTagName("item");
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<query><results>");
        for (int i = Math.max(start, 0); i < Math.min(end, items.getLength()); i++) {
            out.append("<item>");
            for (String field : fields) {
                NodeList found = ((Element) items.item(i)).getElementsByTagName(field);
                if (found.getLength() > 0) {
                    out.append('<').append(field).append('>')
                            .append(escape(found.item(0).getTextContent()))
                            .append("</").append(field).append('>');
                }
            }
            out.append("</item>");
        }
        out.append("</results></query>\n");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        send(exchange, 200, out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The file that stands for the feed at this url, or null when the folder does not hold it. */
    private static Path feedFile(Path folder, URI url) {
        Path file = folder.resolve(url.getHost() + url.getPath());
        return Files.isRegularFile(file) ? file : null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
