// A stand-in for the cooperative society's backend server, written from the app's calls (UcpApiService and the screens reading its answers), for local runs and tests: state, seed and HTTP plumbing.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The cooperative's server on localhost:PORT: UCP paths under /ucp_app, CoralPay under /CoralPayCB and the Paystack REST
 * paths under /paystack. State lives in memory, loaded from stubs/standin/seed.json; payments answer unpaid until a test
 * calls setPaymentsPaid(true).
 */
public class UcpServer {
    public static final int PORT = 8080;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static Data data;
    static volatile boolean paymentsPaid;
    private static UcpServer instance;
    private final HttpServer http;

    private UcpServer(HttpServer http) {
        this.http = http;
    }

    public static synchronized UcpServer start() {
        if (instance == null) {
            if (data == null) reset();
            try {
                HttpServer h = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
                h.createContext("/", UcpServer::serve);
                h.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "ucp-standin");
                    t.setDaemon(true);
                    return t;
                }));
                h.start();
                instance = new UcpServer(h);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    /** Stops listening (tests of the app's no-server path); start() listens again. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Cooperative stand-in server on http://localhost:" + PORT + "/");
        Thread.currentThread().join();
    }

    /** Reloads the seed into memory and turns the billing switch back to unpaid. */
    public static synchronized void reset() {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/standin/seed.json"), UTF_8)) {
            Data d = GSON.fromJson(r, Data.class);
            for (Loan l : d.loans) {
                l.inst = new ArrayList<>();
                for (int k = 1; k <= l.term; k++) {
                    l.inst.add(k <= l.paid ? "Paid" : "Outstanding");
                    if (k <= l.paid) l.tx.add(Routes.repaymentTx(d, l, k));
                }
            }
            data = d;
            paymentsPaid = false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Billing switch: false means every payment answers unpaid / declined. */
    public static void setPaymentsPaid(boolean paid) {
        paymentsPaid = paid;
    }

    // ----- read accessors for the job tests -----

    public static synchronized Member member(String username, int nodeId) {
        return data.memberByName(username, nodeId);
    }

    public static synchronized List<Loan> loans(int customerId) {
        List<Loan> r = new ArrayList<>();
        for (Loan l : data.loans) if (l.member == customerId) r.add(l);
        return r;
    }

    /** The member's cart lines (status "Cart") and orders. */
    public static synchronized List<Order> orders(int customerId) {
        List<Order> r = new ArrayList<>();
        for (Order o : data.orders) if (o.member == customerId) r.add(o);
        return r;
    }

    /** The member's withdrawals, teller contributions and repayments, and retirement requests. */
    public static synchronized List<Request> requests(int customerId) {
        List<Request> r = new ArrayList<>();
        for (Request q : data.requests) if (q.member == customerId) r.add(q);
        return r;
    }

    public static synchronized Payment payment(String reference) {
        for (Payment p : data.payments) if (p.ref.equals(reference)) return p;
        return null;
    }

    // ----- state -----

    public static class Data {
        public List<Coop> cooperatives = new ArrayList<>();
        public List<Bank> banks = new ArrayList<>();
        public List<Product> products = new ArrayList<>();
        public List<Member> members = new ArrayList<>();
        public List<Loan> loans = new ArrayList<>();
        public List<Item> items = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Request> requests = new ArrayList<>();
        public List<Payment> payments = new ArrayList<>();
        int seq = 1000;

        Coop coop(String id) {
            for (Coop c : cooperatives) if (String.valueOf(c.id).equals(id)) return c;
            throw fail(404, "Cooperative not found");
        }

        Member member(int id, int node) {
            for (Member m : members) if (m.id == id && (node == 0 || m.node == node)) return m;
            throw fail(404, "Member not found");
        }

        Member memberByName(String username, int node) {
            for (Member m : members) if (m.username.equalsIgnoreCase(username) && (node == 0 || m.node == node)) return m;
            return null;
        }

        Product product(String code) {
            for (Product p : products) if (p.code.equals(code)) return p;
            throw fail(404, "Product not found");
        }

        Item item(String code, int node) {
            for (Item i : items) if (i.code.equals(code) && i.node == node) return i;
            throw fail(404, "Item not found");
        }

        Loan loan(String accountOrId) {
            for (Loan l : loans) if (l.account.equals(accountOrId) || String.valueOf(l.id).equals(accountOrId)) return l;
            throw fail(404, "Loan not found");
        }

        Account account(Member m, String noOrProductName) {
            for (Account a : m.accounts)
                if (a.no.equals(noOrProductName) || product(a.product).name.equalsIgnoreCase(noOrProductName.trim())) return a;
            throw fail(404, "Account not found");
        }

        Account account(String no) {
            for (Member m : members) for (Account a : m.accounts) if (a.no.equals(no)) return a;
            return null;
        }

        Bank bank(String code) {
            for (Bank b : banks) if (b.code.equals(code)) return b;
            throw fail(404, "Bank not found");
        }
    }

    public static class Coop {
        public int id, regFeeMode;
        public String name, subAccount;
        public double regFee, commission;
        public Map<String, Double> charges = new HashMap<>();
    }

    public static class Bank {
        public String name, code, ussd;
        public boolean payWithBank;
    }

    /** cls "1" is a savings product, "3" a loan product (rate in % per period of freq). */
    public static class Product {
        public String code, name, cls, freq;
        public int node, guarantors, maxTerm;
        public double rate, min, max;
    }

    public static class Member {
        public int id, node;
        public String username, password, first, last, email, phone, address, gender, dob;
        public String bank, acctNo, acctName, requestPassword = "False";
        public double monthly;
        public boolean regFeePaid;
        public List<Account> accounts = new ArrayList<>();

        public String name() {
            return first + " " + last;
        }
    }

    public static class Account {
        public String no, product;
        public double balance;
        public List<Tx> tx = new ArrayList<>();
    }

    public static class Tx {
        public String date, narration;
        public double amount;

        Tx(String date, double amount, String narration) {
            this.date = date;
            this.amount = amount;
            this.narration = narration;
        }
    }

    /** status "1" pending, "2" rejected, "3" closed, "4" running; inst holds each instalment's "Outstanding"/"Pending"/"Paid". */
    public static class Loan {
        public int id, member, term, paid;
        public String account, product, start, status, narration;
        public double amount;
        public List<Guarantor> guarantors = new ArrayList<>();
        public List<String> inst;
        public List<Tx> tx = new ArrayList<>();
    }

    /** status "0" awaiting the guarantor, "1" approved, "2" rejected. */
    public static class Guarantor {
        public int id;
        public String status = "0";
    }

    public static class Item {
        public int node, stock;
        public String code, name;
        public double price;
    }

    /** status "Cart", "Pending", "Approved", "Rejected" or "Paid". */
    public static class Order {
        public int id, member, node, qty, tenor;
        public String item, status, date, payOption, payMode, ref;
        public double price;
    }

    /** type "Withdrawal", "Contribution", "Loan Repayment" or "Retirement"; status "Pending" until the cooperative acts. */
    public static class Request {
        public int member, node;
        public String type, account, mode, ref, date, status = "Pending";
        public double amount;
    }

    /** A payment initialised for Paystack (or a CoralPay USSD reference); recorded once verified as paid. */
    public static class Payment {
        public String ref, type, customer, node, account, loanRepayId, status = "initialised";
        public double amount, fee;
        public boolean recorded;
    }

    // ----- HTTP plumbing -----

    static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    /** The error answer every screen parses: errorMessages (plus the Retval/Retmsg/message other DTOs read). */
    static Fail fail(int status, String message) {
        return new Fail(status, error("VALIDATION", message));
    }

    static JsonObject error(String type, String message) {
        JsonArray errors = new JsonArray();
        errors.add(o("errorCode", 1, "errorType", type, "errorMessage", message));
        return o("$id", "1", "retVal", "1", "Retval", 1, "Retmsg", message, "message", message, "errorMessages", errors);
    }

    static JsonObject ok(String message) {
        return o("$id", "1", "retVal", "0", "successMessage", o("successCode", 0, "successMessage", message), "errorMessages", new JsonArray());
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            j.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            In in = new In(ex);
            synchronized (UcpServer.class) {
                body = Routes.handle(data, in);
            }
        } catch (Fail f) {
            status = f.status;
            body = f.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = error("EXCEPTION", String.valueOf(e));
        }
        boolean text = body instanceof String;
        byte[] out = (text ? (String) body : GSON.toJson(body)).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", (text ? "text/plain" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A parsed request: query, JSON body or multipart text parts; names are matched ignoring case. */
    static final class In {
        final String method, path;
        final Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        final Set<String> files = new HashSet<>();
        JsonObject body = new JsonObject();

        In(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getPath();
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            byte[] b = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) multipart(b, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            else if (b.length > 0) {
                JsonElement e = JsonParser.parseString(new String(b, UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, UTF_8);
        }

        private void multipart(byte[] b, String boundary) {
            Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
            for (String part : new String(b, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), value = part.substring(h + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                Matcher m = name.matcher(head);
                if (!m.find()) continue;
                if (head.contains("filename=")) files.add(m.group(1));
                else form.put(m.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        }

        JsonElement json(String k) {
            for (String key : body.keySet()) if (key.equalsIgnoreCase(k) && !body.get(key).isJsonNull()) return body.get(key);
            return null;
        }

        String s(String k) {
            for (Map<String, String> m : List.of(query, form))
                for (Map.Entry<String, String> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(k)) return e.getValue();
            JsonElement e = json(k);
            return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null || v.trim().isEmpty() ? def : v.trim();
        }

        String req(String k) {
            String v = s(k, null);
            if (v == null) throw fail(400, k + " is required");
            return v;
        }

        double d(String k) {
            try {
                return Double.parseDouble(req(k).replace(",", ""));
            } catch (NumberFormatException e) {
                throw fail(400, k + " must be a number");
            }
        }

        int i(String k) {
            return (int) d(k);
        }

        int i(String k, int def) {
            return s(k, null) == null ? def : i(k);
        }
    }
}
