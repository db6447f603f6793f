package de.cyravo.consensus.demo;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A browser for the integration tests: it keeps the session cookie and sends forms as a browser
 * does, against the application that Maven started (system property it.base).
 */
public class Browser {
    private static final String BASE = System.getProperty("it.base", "http://localhost:8080/");

    /** The name this browser registered under. */
    public String username;
    private String cookie;
    private HttpURLConnection last;

    public String get(String path) throws IOException {
        return send(path, null, null);
    }

    /** Posts a form, given as name, value, name, value, ... */
    public String post(String path, String... namesAndValues) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(namesAndValues[i], "UTF-8")).append('=')
                .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        return send(path, "application/x-www-form-urlencoded", body.toString());
    }

    /** Posts a multipart form with one file field. */
    public String upload(String path, String field, String filename, String content) throws IOException {
        String boundary = "----boundary" + System.nanoTime();
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\""
            + filename + "\"\r\nContent-Type: text/xml\r\n\r\n" + content + "\r\n--" + boundary + "--\r\n";
        return send(path, "multipart/form-data; boundary=" + boundary, body);
    }

    public int status() throws IOException {
        return last.getResponseCode();
    }

    public String header(String name) {
        return last.getHeaderField(name);
    }

    private String send(String path, String contentType, String body) throws IOException {
        last = (HttpURLConnection) new URL(BASE + path).openConnection();
        last.setInstanceFollowRedirects(false);
        if (cookie != null) last.setRequestProperty("Cookie", cookie);
        if (body != null) {
            last.setDoOutput(true);
            last.setRequestProperty("Content-Type", contentType);
            OutputStream out = last.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        String setCookie = last.getHeaderField("Set-Cookie");
        if (setCookie != null) cookie = setCookie.split(";")[0];
        InputStream in = last.getResponseCode() < 400 ? last.getInputStream() : last.getErrorStream();
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) page.write(buffer, 0, n);
        return page.toString("UTF-8");
    }

    /** A browser logged on as a newly registered user. */
    public static Browser registered() throws IOException {
        Browser b = new Browser();
        b.username = "user" + System.nanoTime();
        b.post("register.do", "benutzername", b.username, "passwort1", "pw", "passwort2", "pw",
            "vorname", "Erika", "nachname", "Muster", "email", "erika@example.org");
        return b;
    }

    /** A browser logged on as the super admin named in the settings, who registers at the first call. */
    public static Browser admin() throws IOException {
        Browser b = new Browser();
        b.username = "admin";
        if (!b.post("login.do", "benutzername", "admin", "passwort", "geheim").contains("Willkommen")) {
            b.post("register.do", "benutzername", "admin", "passwort1", "geheim", "passwort2", "geheim");
        }
        return b;
    }

    /** Creates a topic (of the given type, or none) and returns its id. */
    public String createTopic(String name, String typeId) throws IOException {
        return find(post("createTopic.do", "topicname", name, "typeid", typeId == null ? "" : typeId),
            "id=\"topic\" data-id=\"(\\w+)\"");
    }

    /** @return the first group of the first match of the pattern in the page */
    public static String find(String page, String regex) {
        Matcher m = Pattern.compile(regex).matcher(page);
        if (!m.find()) fail("no " + regex + " in:\n" + page);
        return m.group(1);
    }

    /** A name no other test run uses. */
    public static String unique(String name) {
        return name + System.nanoTime();
    }
}
