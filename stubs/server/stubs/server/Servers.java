// Stands in for every server the app calls (all hosts *.example): one HttpsServer on
// 127.0.0.1:443 and one HttpServer on 127.0.0.1:80 with the same handler, dispatching on the
// request path. Back office and SMS vendor state live in BackOffice / SmsVendor. Billing (the
// payment gateway and the app's own subscription) answers unpaid: only markOperatorPaid(),
// called from a test's own Java code, turns the operator's companyStatus to Active.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Servers {
    /** The loopback address to listen on (127.0.0.1 unless -Dstubs.server.address says otherwise). */
    static final String ADDRESS = System.getProperty("stubs.server.address", "127.0.0.1");
    private static final Pattern PDF = Pattern.compile(".*/invoice/(\\d+)\\.pdf");
    private final BackOffice office;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    /** Starts both servers with the seed stubs/server/seed.json (relative to the working directory, else /seed.json on the class path). */
    public static Servers start(String certP12Path, char[] password) throws Exception {
        return start(certP12Path, password, "stubs/server/seed.json");
    }

    public static Servers start(String certP12Path, char[] password, String seedPath) throws Exception {
        String seed;
        if (Files.exists(Path.of(seedPath))) seed = Files.readString(Path.of(seedPath));
        else try (InputStream in = Servers.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed not found: " + seedPath);
            seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(certP12Path)) { ks.load(in, password); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        return new Servers(new BackOffice(seed), tls);
    }

    private Servers(BackOffice office, SSLContext tls) throws IOException {
        this.office = office;
        https = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        try {
            http = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 0);
        } catch (IOException e) {
            https.stop(0);
            pool.shutdownNow();
            throw e;
        }
        for (HttpServer s : new HttpServer[] {https, http}) {
            s.createContext("/", this::handle);
            s.setExecutor(pool);
            s.start();
        }
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
        pool.shutdownNow();
    }

    /** The only way to mark the operator's subscription paid: login then answers companyStatus "Active". */
    public void markOperatorPaid() {
        synchronized (office) { office.paid = true; }
    }

    /** Bills the operator's next subscription fee: a paid (Active) operator then logs in with this remainingBalance due. */
    public void billNextFee(String amount) {
        synchronized (office) { office.op.put("nextFee", amount); }
    }

    /** Turns the operator's online payment (the payment-link service) on or off in the back office. */
    public void setOnlinePayment(boolean enabled) {
        synchronized (office) { office.op.put("onlinePayment", enabled ? "Y" : "N"); }
    }

    /** The text-message requests the back office has received (crmsmscollectbillandrenew), as JSON. */
    public String smsRequests() {
        synchronized (office) { return Json.write(office.sms); }
    }

    /** The registration and demo-request forms the back office has received (user-register, sales-form), as JSON. */
    public String leads() {
        synchronized (office) { return Json.write(office.leads); }
    }

    /** The field visits the back office has recorded (cableguy2-barcode), as JSON. */
    public String visits() {
        synchronized (office) { return Json.write(office.visits); }
    }

    /** Answers a POST of jsonBody to path exactly as the HTTP side would (reply JSON text, or null for an unknown path). */
    public String fetch(String path, String jsonBody) {
        @SuppressWarnings("unchecked")
        Map<String, Object> reply = office.post(path, "api.example", (Map<String, Object>) Json.parse(jsonBody));
        return reply == null ? null : Json.write(reply);
    }

    /** The customer as the customer fetch returns it (JSON text), or null. */
    public String customerJson(String customerId) {
        synchronized (office) {
            BackOffice.Customer c = office.cust(customerId);
            return c == null ? null : Json.write(office.view(c, false));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            if (ex.getRequestMethod().equals("GET")) {
                Matcher m = PDF.matcher(path);
                byte[] pdf = null;
                if (m.matches()) synchronized (office) {
                    int n = Integer.parseInt(m.group(1));
                    if (n >= 1 && n <= office.pdfs.size()) pdf = office.pdfs.get(n - 1);
                }
                if (pdf != null) send(ex, 200, "application/pdf", pdf);
                else if (path.contains("/pay/") || path.contains("/traknpay/"))
                    send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>Payment not received</h3>"
                        + "<p>Status: unpaid. This gateway stand-in takes no payments.</p></body></html>").getBytes(StandardCharsets.UTF_8));
                else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> reply;
            int code = 200;
            try {
                @SuppressWarnings("unchecked")
                Map<String, Object> body = (Map<String, Object>) Json.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                reply = office.post(path, host, body);
                if (reply == null) { code = 404; reply = BackOffice.flag(false, "Unknown path " + path); }
            } catch (RuntimeException e) {
                code = 400;
                reply = BackOffice.flag(false, "Bad request: " + e.getMessage());
            }
            send(ex, code, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Standalone: java stubs.server.Servers <p12 path> <password> [seed path]; stops on Enter. */
    public static void main(String[] args) throws Exception {
        Servers s = args.length > 2 ? start(args[0], args[1].toCharArray(), args[2]) : start(args[0], args[1].toCharArray());
        System.out.println("Serving on " + ADDRESS + ":443 and :80; press Enter to stop");
        if (System.in.read() < 0) Thread.currentThread().join(); // no console: run until killed
        s.stop();
    }
}
