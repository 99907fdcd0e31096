// Stand-in for the app's REST backend, which can't be had here: a small working HTTP server
// (JDK HttpServer + Gson, no Android class) serving every endpoint of the app's Retrofit interfaces
// (api/AuthApi, KycApi, KycUploadApi, MainApi, OnRatebApi, PayrollApi) under http://127.0.0.1:<port>/api/,
// with per-user state in memory, catalogue data from data.json (same package), the mall page at /mall,
// the support chat page at /chat/embed/?website_id=<id> (in place of Crisp's), and an SDK licence endpoint
// (any path ending in /authorize) that always refuses.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rules. Errors: HTTP status + {"code","message","status","success":false} (409/429 add "messages"); bad or
 * missing bearer token → 401, unknown path → 404, wrong verb → 405. Paging: PAGE_SIZE a page, offers/list and
 * offers/booking/list from page 0, all others from 1; past the end → empty list. Orders: new → SENT(0), without a
 * total; the merchant's approval (merchant/orders/{id}/approve, its key and the total) moves it to APPROVED(1);
 * confirmation (image, order_id, key = merchant key or identifier) needs APPROVED → CONFIRMED(2) + an invoice group
 * (fullName: the merchant's name); cancel of SENT/APPROVED → REJECTED_BY_CUSTOMER(4).
 * Payroll: none → 404 (NO_STATUS); connect → WAITING(1); the first status read after connect answers WAITING, the
 * next moves it to CONFIRMED(3) (REJECTED_BY_PAYROLL(4) for a department marked "rejects"). KYC: signup → Phone;
 * verify → FrontDocument → BackDocument → Liveness → (facial) Home; upload out of order → 409 with messages (also in
 * HttpIdentity/status); over UPLOAD_LIMIT uploads in UPLOAD_WINDOW_MS → 429; front "type" not in DOC_TYPES → 405;
 * change-phone to a phone another account holds → 406.
 */
public final class BackendStandIn {
    static final int PAGE_SIZE = 3, UPLOAD_LIMIT = 5;
    static final long CODE_TTL_MS = 10 * 60_000L, UPLOAD_WINDOW_MS = 60_000L;
    static final List<String> DOC_TYPES = List.of("PASSPORT", "NATIONAL_ID", "CIVIL_ID", "DRIVING_LICENSE");
    static final int SENT = 0, APPROVED = 1, CONFIRMED = 2, REJECTED_BY_CUSTOMER = 4;        // OrderStatus
    static final int NO_STATUS = 404, WAITING = 1, PAYROLL_CONFIRMED = 3, PAYROLL_REJECTED = 4; // PayrollEnum
    static final int OFFER_BOOKING_WAITING = 0;                                              // offer bookings: 1 rejected, -1 accepted
    static final int BOOKING_PENDING = 1;                                                    // BookingStatus
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final JsonObject data;
    private final HttpServer server;
    private static final int POOL = 4;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, User> users = new HashMap<>();   // by normalised phone
    private final Map<String, User> tokens = new HashMap<>();  // bearer token → user
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<Integer, Order> orders = new HashMap<>();
    private final Map<String, List<String>> chats = new HashMap<>();  // website id → messages posted
    private int nextUserId = 1, nextOrderId = 1, nextId = 1;

    // ------------------------------------------------------------------ public API
    /** Starts a server bound to 127.0.0.1; port 0 picks any free port. */
    public static BackendStandIn start(int port) {
        try { return new BackendStandIn(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }
    public String mallUrl() { return "http://127.0.0.1:" + port() + "/mall"; }
    /** The support chat's address, to which the app appends its website id. */
    public String chatUrl() { return "http://127.0.0.1:" + port() + "/chat/embed/?website_id="; }
    /** The last one-time code printed ("sent by SMS") for this phone, in any of the app's formats; null if none. */
    public String lastCode(String phone) { return lastCodes.get(norm(phone)); }
    /** Answers no request from now on until the latch is counted down, as a slow network would (for tests). */
    public CountDownLatch hold() {
        CountDownLatch latch = new CountDownLatch(1);
        for (int i = 0; i < POOL; i++) pool.execute(() -> { try { latch.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); } });
        return latch;
    }

    public static void main(String[] args) {
        BackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening: " + s.baseUrl() + "  (mall: " + s.mallUrl() + ", chat: " + s.chatUrl() + "<website id>)");
    }

    // ------------------------------------------------------------------ state and plumbing
    static final class User {
        int id, payroll = NO_STATUS;
        String phone, password, name, tasheelId, created, updated, lang = "ar", state = "Phone", docType, pushId, employeeId;
        String signupCode, resetCode, payrollDept;
        long signupAt, resetAt;
        boolean verified, resetVerified, payrollSeen, payrollRejects;
        final List<String> messages = new ArrayList<>();
        final Deque<Long> uploads = new ArrayDeque<>();
        final List<Object> tickets = new ArrayList<>(), bookings = new ArrayList<>(), offerBookings = new ArrayList<>(), notes = new ArrayList<>();
        final List<JsonObject> invoices = new ArrayList<>(), onrInvoices = new ArrayList<>();
        final Map<Integer, Order> onrOrders = new LinkedHashMap<>();
    }

    static final class Order {
        int id, userId, status, months;
        double amount;
        String identifier, created, updated;
        JsonObject merchant;
    }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final List<String> messages;
        ApiError(int status, String message, List<String> messages) { super(message); this.status = status; this.messages = messages; }
    }

    static ApiError err(int status, String message) { return new ApiError(status, message, null); }
    static Object ok(Ctx c, String message, Object data) { c.msg = message; return data; }
    interface Handler { Object run(Ctx c) throws Exception; }
    record Route(String method, Pattern pattern, boolean auth, Handler handler) {}

    /** One request: path groups, query, lazily parsed JSON or multipart body, and the caller. */
    final class Ctx {
        final HttpExchange ex; final Matcher m; final byte[] body;
        final Map<String, String> q = new HashMap<>();
        User user;
        String token, msg = "Success";
        private JsonObject json;
        private Map<String, Multipart.Part> parts;

        Ctx(HttpExchange ex, Matcher m, byte[] body) {
            this.ex = ex; this.m = m; this.body = body;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(dec(i < 0 ? kv : kv.substring(0, i)), dec(i < 0 ? "" : kv.substring(i + 1)));
            }
        }

        String path(int group) { return dec(m.group(group)); }

        JsonObject json() {
            if (json != null) return json;
            try { return json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(); }
            catch (RuntimeException e) { throw err(400, "The request body must be a JSON object"); }
        }

        Map<String, Multipart.Part> parts() {
            if (parts == null) parts = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
            if (parts == null) throw err(400, "The request must be multipart/form-data");
            return parts;
        }

        String text(String name) {
            Multipart.Part p = parts().get(name);
            return p == null || p.text().isEmpty() ? null : p.text();
        }

        /** A non-empty file: the named part, or else the first part with a filename; 422 if none. */
        Multipart.Part file(String name, String what) {
            Multipart.Part p = name == null ? null : parts().get(name);
            if (p == null) p = parts().values().stream().filter(x -> x.filename() != null).findFirst().orElse(null);
            if (p == null || p.data().length == 0) throw err(422, what + " is required");
            return p;
        }

        String need(String part) {
            String v = text(part);
            if (v == null) throw err(422, part + " is required");
            return v;
        }

        int page(int base) {
            String p = q.get("page");
            if (p == null || p.isBlank()) return base;
            int n = num(p, "page");
            if (n < base) throw err(400, "page starts at " + base);
            return n;
        }
    }

    private BackendStandIn(int port) throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IOException("data.json is not on the class path (package backend)");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(POOL);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    private void on(String method, String path, boolean auth, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replace(".", "\\.").replaceAll("\\{[^}]+}", "([^/]+)")), auth, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.endsWith("/authorize")) throw err(403, "Licence refused: this stand-in never authorizes the SDK");
            if (path.equals("/mall") || path.equals("/mall/")) { send(ex, 200, "text/html; charset=utf-8", mallPage().getBytes(StandardCharsets.UTF_8)); return; }
            if (path.startsWith("/mall/img/")) { send(ex, 200, "image/png", PNG); return; }
            if (path.equals("/chat/embed/")) { send(ex, 200, "text/html; charset=utf-8", chatPage(ex, body).getBytes(StandardCharsets.UTF_8)); return; }
            if (!path.startsWith("/api/")) throw err(404, "Not found: " + path);
            boolean known = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path.substring(5));
                if (!m.matches()) continue;
                known = true;
                if (!r.method.equals(method)) continue;
                Ctx c = new Ctx(ex, m, body);
                Object out;
                synchronized (this) {
                    if (r.auth) authenticate(c);
                    out = r.handler.run(c);
                }
                sendJson(ex, 200, m("data", out, "message", c.msg));
                return;
            }
            throw known ? err(405, "Method " + method + " is not allowed on " + path) : err(404, "No such endpoint: " + path);
        } catch (ApiError e) {
            Map<String, Object> b = m("code", e.status, "message", e.getMessage(), "status", e.status, "success", false);
            if (e.messages != null) b.put("messages", e.messages);
            sendJson(ex, e.status, b);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, m("code", 500, "message", "Internal error: " + e, "status", 500, "success", false));
        }
    }

    private void authenticate(Ctx c) {
        String t = Objects.requireNonNullElse(c.ex.getRequestHeaders().getFirst("Authorization"), "").trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        if (t.isEmpty()) throw err(401, "Missing bearer token");
        if ((c.user = tokens.get(t)) == null) throw err(401, "Invalid or expired token");
        c.token = t;
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
    }

    // ------------------------------------------------------------------ routes
    private void routes() {
        // AuthApi: no user needed
        on("POST", "v1.0/auth/signup", false, this::signup);
        on("POST", "v1.0/auth/login", false, this::login);
        on("POST", "v1.0/auth/forget/password", false, this::forgetPassword);
        on("POST", "v1.0/auth/forget/password/resend_otp", false, this::forgetResend);
        on("POST", "v1.0/auth/forget/password/verify_otp", false, this::forgetVerify);
        // PayrollApi
        on("POST", "v1.0/auth/signup/verify_otp", true, this::signupVerify);
        on("POST", "v1.0/auth/signup/resend_otp", true, c -> {
            if (c.user.verified) throw err(422, "The phone number is already verified");
            sendCode(c.user, false);
            return c.msg = "A new code was sent to " + c.user.phone;
        });
        on("POST", "v1.0/auth/update/password", true, this::updatePassword);
        on("POST", "v1.0/auth/logout", true, c -> { tokens.remove(c.token); c.msg = "Logged out"; return null; });
        on("POST", "v1.0/customer/notification", true, c -> {
            String id = s(c.json(), "one_signal_user_id");
            if (id == null) throw err(422, "one_signal_user_id is required");
            c.user.pushId = id;
        return ok(c, "Notifications registered", null);
        });
        on("POST", "v1.0/payroll/connect", true, this::payrollConnect);
        on("GET", "v1.0/payroll/status", true, this::payrollStatus);
        on("GET", "v1.0/payroll/payslip/{month}/{year}", true, this::payslip);
        // KycApi, KycUploadApi
        on("POST", "v2.0/auth/HttpIdentity/status", true, c -> kycState(c.user));
        on("POST", "v1.0/auth/identity/token", true, c -> {
            requireVerified(c.user);
            return m("token", m("access_token", hex(24), "expires_in", 3600, "token_type", "Bearer"));
        });
        on("POST", "v1.0/auth/identity/start", true, c -> { requireVerified(c.user); return m("instance", UUID.randomUUID().toString()); });
        on("POST", "v2.0/auth/HttpIdentity/frontDocument", true, c -> kycUpload(c, "front"));
        on("POST", "v2.0/auth/HttpIdentity/backDocument", true, c -> kycUpload(c, "back"));
        on("POST", "v1.0/auth/HttpIdentity/facial", true, c -> kycUpload(c, "facial"));
        // MainApi: customer
        on("GET", "v1.0/customer/profile", true, c -> m("user", userJson(c.user)));
        on("POST", "v1.0/customer/update/name", true, this::updateName);
        on("POST", "v1.0/customer/change-phone/update", true, this::changePhone);
        on("GET", "v1.0/customer/messages", true, c -> {
            List<Object> all = new ArrayList<>(c.user.notes);
            all.addAll(list("messages"));
            return m("messages", all);
        });
        on("GET", "v1.0/customer/invoices", true, c -> paged(invoiceGroups(c.user).stream().map(g -> installment(g, c.user, false)).toList(), c.page(1), 1));
        on("GET", "v1.0/customer/invoices/details/{key}", true, c -> {
            JsonObject g = invoiceGroups(c.user).stream().filter(x -> c.path(1).equals(s(x, "groupID"))).findFirst()
                    .orElseThrow(() -> err(404, "No invoice " + c.path(1)));
            return m("count", g.getAsJsonArray("items").size(), "invoiceItemsDetails", g.get("items"));
        });
        on("POST", "v1.0/customer/orders/new", true, this::newOrder);
        on("GET", "v1.0/customer/orders/show/{id}", true, c -> {
            Order o = ownOrder(c.user, c.path(1));
            return m("orderId", o.id, "amount", o.amount, "months", o.months, "status", o.status, "identifier", o.identifier);
        });
        on("POST", "v1.0/customer/orders/confirmation", true, this::confirmOrder);
        on("POST", "v1.0/customer/orders/cancel/{id}", true, c -> {
            Order o = ownOrder(c.user, c.path(1));
            if (o.status != SENT && o.status != APPROVED) throw err(422, "The order can no longer be cancelled (status " + o.status + ")");
            o.status = REJECTED_BY_CUSTOMER; o.updated = now();
        return ok(c, "Order cancelled", m("orderId", o.id, "status", o.status));
        });
        // The merchant's side, not the app's: it approves an order with the order's total
        on("POST", "v1.0/merchant/orders/{id}/approve", false, this::approveOrder);
        // MainApi: catalogue, offers, mall, tickets
        on("GET", "v1.0/merchants", true, c -> paged(list("merchants"), c.page(1), 1));
        on("GET", "v1.0/merchants/nearby", true, this::nearby);
        on("GET", "v1.0/merchants/search", true, c -> paged(search("merchants", c.q.get("name")), c.page(1), 1));
        on("GET", "v1.0/merchants/{key}", true, c -> {
            JsonObject o = merchant("merchants", c.path(1));
            return m("contractNumber", o.get("contractNumber"), "email", s(o, "email"), "id", o.get("id"), "merchantName", s(o, "merchantName"),
                    "personalName", s(o, "personalName"), "phoneNumber", s(o, "phoneNumber"), "key", s(o, "key"));
        });
        on("GET", "v1.0/payroll/organizations", true, c -> {
            JsonArray orgs = data.getAsJsonArray("organizations").deepCopy();
            orgs.forEach(o -> o.getAsJsonObject().getAsJsonArray("departments").forEach(d -> d.getAsJsonObject().remove("rejects")));
            return orgs;
        });
        on("GET", "v1.0/offers/list", true, c -> m("offers", slice(list("offers"), c.page(0)).stream().map(o -> offerFor(c.user, (JsonObject) o)).toList()));
        on("POST", "v1.0/offers/booking/new", true, this::bookOffer);
        on("GET", "v1.0/offers/booking/list", true, c -> m("bookings", slice(c.user.offerBookings, c.page(0)), "count", c.user.offerBookings.size()));
        on("GET", "v1.0/products/{id}", true, c -> productJson(product(c.path(1))));
        on("POST", "v1.0/bookings", true, this::createBooking);
        on("GET", "v1.0/bookings", true, this::bookings);
        on("POST", "v1.0/tickets/new", true, this::newTicket);
        on("GET", "v1.0/tickets/all", true, c -> m("tickets", c.user.tickets));
        // OnRatebApi (its base URL is .../api/v1.0/on-rateb/)
        on("GET", "v1.0/on-rateb/merchants", true, c -> paged(list("onRatebMerchants"), c.page(1), 1));
        on("GET", "v1.0/on-rateb/merchants/search", true, c -> {
            List<Object> all = search("onRatebMerchants", c.q.get("name")); // no page parameter: one page
            return m("currentPage", 1, "items", all, "totalItems", all.size(), "totalPages", all.isEmpty() ? 0 : 1);
        });
        on("GET", "v1.0/on-rateb/merchants/{id}", true, this::onRatebDetails);
        on("POST", "v1.0/on-rateb/customer/orders/confirmation", true, this::onRatebConfirm);
        on("GET", "v1.0/on-rateb/customer/invoices", true, c -> paged(c.user.onrInvoices.stream().map(g -> installment(g, c.user, true)).toList(), c.page(1), 1));
    }

    // ------------------------------------------------------------------ auth
    private Object signup(Ctx c) {
        JsonObject b = c.json();
        String phone = requirePhone(s(b, "phone"));
        checkPassword(s(b, "password"), s(b, "password_confirmation"));
        User u = users.get(phone);
        if (u != null && u.verified) throw err(422, "This phone number is already registered");
        if (u == null) {
            users.put(phone, u = new User()); u.id = nextUserId++; u.phone = phone; u.tasheelId = "TS" + (100000 + u.id); u.created = now();
        }
        u.password = s(b, "password"); u.state = "Phone"; u.updated = now();
        sendCode(u, false);
        c.msg = "Account created; enter the code sent to " + phone;
        return oauth(u, newToken(u));
    }

    private Object signupVerify(Ctx c) {
        User u = c.user;
        if (u.verified) throw err(422, "The phone number is already verified");
        checkCode(u.signupCode, u.signupAt, s(c.json(), "otp_code"));
        u.verified = true; u.signupCode = null; u.state = "FrontDocument"; u.updated = now();
        return ok(c, "Phone number verified", oauth(u, c.token));
    }

    private Object login(Ctx c) {
        JsonObject b = c.json();
        User u = known(s(b, "phone"));
        String pw = s(b, "password");
        if (pw == null) throw err(422, "The password is required");
        if (!pw.equals(u.password)) throw err(422, "Wrong password");
        return ok(c, "Logged in", oauth(u, newToken(u)));
    }

    private Object forgetPassword(Ctx c) {
        User u = known(s(c.json(), "phone"));
        sendCode(u, true);
        return ok(c, "A code was sent to " + u.phone, m("token", hex(16)));
    }

    private Object forgetResend(Ctx c) {
        User u = known(s(c.json(), "phone"));
        if (u.resetCode == null) throw err(422, "No password reset was requested for this phone number");
        sendCode(u, true);
        return c.msg = "A new code was sent to " + u.phone;
    }

    private Object forgetVerify(Ctx c) {
        JsonObject b = c.json();
        User u = known(s(b, "phone"));
        checkCode(u.resetCode, u.resetAt, s(b, "otp_code"));
        u.resetVerified = true; // the same code then authorises update/password
        c.msg = "Code accepted; choose a new password";
        return oauth(u, newToken(u));
    }

    /** Needs old_password (must match), or a verified password reset (the reset's token, its otp_code if sent); revokes older tokens. */
    private Object updatePassword(Ctx c) {
        JsonObject b = c.json();
        User u = c.user;
        String pw = s(b, "password"), old = s(b, "old_password"), otp = s(b, "otp_code");
        checkPassword(pw, s(b, "password_confirmation"));
        if (old != null) {
            if (!old.equals(u.password)) throw err(422, "The current password is wrong");
        } else if (!u.resetVerified) {
            throw err(422, "Send old_password, or verify the password-reset code first");
        } else if (otp != null) {
            checkCode(u.resetCode, u.resetAt, otp);
        }
        u.password = pw; u.resetCode = null; u.resetVerified = false; u.updated = now();
        tokens.values().removeIf(x -> x == u);
        return ok(c, "Password changed", oauth(u, newToken(u)));
    }

    /**
     * No SMS is sent here. The six-digit code is printed to standard output and kept in lastCodes,
     * which is where lastCode reads it.
     */
    private void sendCode(User u, boolean reset) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        long t = System.currentTimeMillis();
        if (reset) { u.resetCode = code; u.resetAt = t; u.resetVerified = false; } else { u.signupCode = code; u.signupAt = t; }
        lastCodes.put(u.phone, code);
        System.out.println("OTP for " + u.phone + ": " + code);
    }

    private static void checkCode(String expected, long at, String given) {
        if (given == null) throw err(422, "The code is required");
        if (expected == null) throw err(422, "No code is pending; ask for a new one");
        if (System.currentTimeMillis() - at > CODE_TTL_MS) throw err(422, "The code has expired; ask for a new one");
        if (!expected.equals(given.trim())) throw err(422, "Wrong code");
    }

    private static void checkPassword(String pw, String confirmation) {
        if (pw == null || pw.length() < 6) throw err(422, "The password must have at least 6 characters");
        if (!pw.equals(confirmation)) throw err(422, "The password confirmation does not match");
    }

    private User known(String rawPhone) {
        User u = users.get(requirePhone(rawPhone));
        if (u == null) throw err(404, "No account with phone number " + rawPhone);
        return u;
    }

    private static void requireVerified(User u) {
        if (!u.verified) throw new ApiError(409, "Verify your phone number first", List.of("Verify your phone number first"));
    }

    /** Digits only, without +964/964 and a leading 0: "+9647701234567", "07701234567" → "7701234567". */
    static String norm(String phone) {
        if (phone == null) return null;
        String d = phone.replaceAll("\\D", "");
        if (d.startsWith("964") && d.length() > 10) d = d.substring(3);
        return d.startsWith("0") ? d.substring(1) : d;
    }

    private static String requirePhone(String raw) {
        String p = norm(raw);
        if (p == null || p.length() < 8 || p.length() > 12) throw err(422, "A valid phone number is required");
        return p;
    }

    private String newToken(User u) { String t = hex(24); tokens.put(t, u); return t; }

    private Map<String, Object> oauth(User u, String token) {
        return m("token", token, "verification", m("created_at", u.created, "id", u.id, "updated_at", u.updated, "user_id", u.id), "user", userJson(u));
    }

    private Map<String, Object> userJson(User u) {
        return m("created_at", u.created, "id", u.id, "lang", u.lang, "name", u.name, "phone", u.phone, "updated_at", u.updated,
                "image", "", "tasheel_id", u.tasheelId);
    }

    // ------------------------------------------------------------------ KYC and customer
    private Map<String, Object> kycState(User u) {
        return m("state", u.state, "customerStatus", u.state, "messages", new ArrayList<>(u.messages),
                "doc_type", u.docType == null ? "NATIONAL_ID" : u.docType);
    }

    private Object kycUpload(Ctx c, String step) {
        User u = c.user;
        long t = System.currentTimeMillis();
        while (!u.uploads.isEmpty() && t - u.uploads.peekFirst() > UPLOAD_WINDOW_MS) u.uploads.pollFirst();
        if (u.uploads.size() >= UPLOAD_LIMIT) throw kycError(u, 429, "Too many uploads: at most " + UPLOAD_LIMIT + " a minute; wait and try again");
        u.uploads.addLast(t);
        String need = step.equals("front") ? "FrontDocument" : step.equals("back") ? "BackDocument" : "Liveness";
        if (!u.state.equals(need) && !(step.equals("facial") && u.state.equals("FaceMatch")))
            throw kycError(u, 409, "Upload out of order: the " + step + " upload is not expected now; the current step is " + u.state);
        c.file(step.equals("facial") ? "image" : null, "An image file");
        if (step.equals("front")) {
            String type = c.need("type"), norm = type.toUpperCase(Locale.ROOT).replace(' ', '_').replace('-', '_');
            if (!DOC_TYPES.contains(norm)) throw err(405, "Document type '" + type + "' is not supported; use one of " + DOC_TYPES);
            u.docType = norm;
        }
        u.state = step.equals("front") ? "BackDocument" : step.equals("back") ? "Liveness" : "Home"; u.messages.clear(); u.updated = now();
        c.msg = "Upload accepted; next step: " + u.state;
        return kycState(u);
    }

    private static ApiError kycError(User u, int status, String message) {
        u.messages.clear(); u.messages.add(message);
        return new ApiError(status, message, List.copyOf(u.messages));
    }

    private Object updateName(Ctx c) {
        List<String> parts = new ArrayList<>();
        for (String k : List.of("first_name_native", "middle_name_native", "last_name_native", "surname_native")) {
            String v = s(c.json(), k);
            if (v == null) throw err(422, k + " is required");
            parts.add(v);
        }
        c.user.name = String.join(" ", parts); c.user.updated = now();
        return ok(c, "Name updated", null);
    }

    /** Parts: image (file), old_phone (the caller's phone), the new phone in token; employee_id optional. */
    private Object changePhone(Ctx c) {
        User u = c.user;
        c.file("image", "A selfie image");
        String old = norm(c.text("old_phone"));
        if (old == null || !old.equals(u.phone)) throw err(422, "old_phone does not match this account's phone number");
        String np = requirePhone(c.text("token"));
        if (np.equals(u.phone)) throw err(422, "The new phone number is the current one");
        if (users.containsKey(np)) throw err(406, "The phone number " + np + " is already taken");
        users.remove(u.phone); users.put(u.phone = np, u); u.employeeId = c.text("employee_id"); u.updated = now();
        return ok(c, "Phone number changed to " + np, null);
    }

    private void note(User u, int type, String title, String text) {
        u.notes.add(0, m("id", 1001 + u.notes.size(), "title", title, "message", text, "created_at", now(), "type", type, "link", null));
    }

    // ------------------------------------------------------------------ payroll
    private Object payrollConnect(Ctx c) {
        User u = c.user;
        String id = s(c.json(), "org_id");
        if (id == null) throw err(422, "org_id is required");
        JsonObject dept = null;
        for (JsonObject o : list("organizations"))
            for (JsonElement d : o.getAsJsonArray("departments")) if (id.equals(s(d.getAsJsonObject(), "id"))) dept = d.getAsJsonObject();
        if (dept == null) throw err(422, "Unknown department " + id);
        if (u.payroll == WAITING || u.payroll == PAYROLL_CONFIRMED) throw err(422, "Payroll is already connected (status " + u.payroll + ")");
        u.payroll = WAITING; u.payrollSeen = false; u.payrollRejects = dept.has("rejects") && dept.get("rejects").getAsBoolean();
        u.payrollDept = s(dept, "name");
        return ok(c, "Payroll connection requested", m("status", u.payroll));
    }

    private Object payrollStatus(Ctx c) {
        User u = c.user;
        if (u.payroll == WAITING && !u.payrollSeen) u.payrollSeen = true;
        else if (u.payroll == WAITING) {
            u.payroll = u.payrollRejects ? PAYROLL_REJECTED : PAYROLL_CONFIRMED;
            note(u, 0, "Payroll", "Your payroll connection to " + u.payrollDept + (u.payrollRejects ? " was rejected" : " was confirmed"));
        }
        return m("status", u.payroll);
    }

    private Object payslip(Ctx c) {
        int month = num(c.path(1), "month"), year = num(c.path(2), "year");
        if (month < 1 || month > 13) throw err(422, "month must be 1-12, or 13 for the latest payslip");
        JsonObject slip = null;
        for (JsonObject p : list("payslips")) {
            int pm = p.get("month").getAsInt(), py = p.get("year").getAsInt();
            if (month == 13 ? slip == null || py * 12 + pm > slip.get("year").getAsInt() * 12 + slip.get("month").getAsInt()
                    : pm == month && py == year) slip = p;
        }
        if (slip == null) throw err(404, "No payslip for " + month + "/" + year);
        double basic = slip.get("basicSalary").getAsDouble(), add = slip.get("basicSalaryAdditions").getAsDouble();
        double allow = sum(slip.getAsJsonArray("allowances")), ded = sum(slip.getAsJsonArray("deductions"));
        return m("allowances", slip.get("allowances"), "basicSalary", basic, "basicSalaryAdditions", add, "deductions", slip.get("deductions"),
                "fullName", displayName(c.user), "netSalary", basic + add + allow - ded, "payDate", s(slip, "payDate"),
                "totalSalary", basic + add + allow, "month", slip.get("month"), "year", slip.get("year"));
    }

    private static double sum(JsonArray items) {
        double t = 0;
        for (JsonElement e : items) t += e.getAsJsonObject().get("amount").getAsDouble();
        return t;
    }

    // ------------------------------------------------------------------ merchants and orders
    /** All merchants with distanceKm from (lat, lng), nearest first. */
    private Object nearby(Ctx c) {
        double lat = dbl(c.q.get("lat"), "lat"), lng = dbl(c.q.get("lng"), "lng");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : list("merchants")) {
            JsonObject x = o.deepCopy();
            x.addProperty("distanceKm", Math.round(distanceKm(lat, lng, o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble()) * 10) / 10.0);
            all.add(x);
        }
        all.sort(Comparator.comparingDouble(o -> o.get("distanceKm").getAsDouble()));
        return paged(all, c.page(1), 1);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Merchants whose merchantName or personalName contains the name (any case), as SearchResponse items. */
    private List<Object> search(String key, String name) {
        if (name == null || name.isBlank()) throw err(422, "name is required");
        String n = name.trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (JsonObject o : list(key)) {
            if (!(s(o, "merchantName") + " " + s(o, "personalName")).toLowerCase(Locale.ROOT).contains(n)) continue;
            JsonElement prov = data.getAsJsonObject("provinces").get(s(o, "province"));
            out.add(m("fullName", s(o, "merchantName"), "goverernorateName", prov == null ? null : prov.getAsString(),
                    "lat", o.get("latitude"), "lng", o.get("longitude"), "phone", s(o, "phoneNumber"), "key", s(o, "key")));
        }
        return out;
    }

    private JsonObject merchant(String list, String keyOrId) {
        return list(list).stream().filter(o -> keyOrId.equals(s(o, "key")) || keyOrId.equals(s(o, "id"))).findFirst()
                .orElseThrow(() -> err(404, "No merchant " + keyOrId));
    }

    private Order order(User u, JsonObject merchant, double amount, String identifier) {
        Order o = new Order();
        o.id = nextOrderId++; o.userId = u.id; o.merchant = merchant; o.amount = amount;
        o.months = merchant.has("months") ? merchant.get("months").getAsInt() : 3; o.identifier = identifier; o.created = o.updated = now();
        return o;
    }

    private Object newOrder(Ctx c) {
        JsonObject b = c.json();
        String key = s(b, "merchant_key");
        if (key == null) throw err(422, "merchant_key is required");
        Order o = order(c.user, merchant("merchants", key), 0, "ORD-" + hex(4).toUpperCase(Locale.ROOT));
        orders.put(o.id, o); c.msg = "Order sent to the merchant";
        System.out.println("Order " + o.id + " waits for merchant " + key + " to approve it with a total");
        return m("order", m("created_at", o.created, "id", o.id, "identifier", o.identifier, "merchant_id", s(o.merchant, "id"),
                "updated_at", o.updated, "user_id", o.userId));
    }

    private Order ownOrder(User u, String id) {
        Order o = orders.get(num(id, "order id"));
        if (o == null || o.userId != u.id) throw err(404, "No order " + id);
        return o;
    }

    /** JSON "key" (the order's merchant's key) and "total": a SENT order becomes APPROVED with that total. */
    private Object approveOrder(Ctx c) {
        Order o = orders.get(num(c.path(1), "order id"));
        if (o == null || !s(o.merchant, "key").equals(s(c.json(), "key"))) throw err(404, "No order " + c.path(1) + " for this merchant");
        double total = dbl(s(c.json(), "total"), "total");
        if (total <= 0) throw err(422, "total must be more than 0");
        if (o.status != SENT) throw err(422, "The order cannot be approved in status " + o.status + " (it needs 0, sent)");
        o.amount = total; o.status = APPROVED; o.updated = now();
        return ok(c, "Order approved", m("orderId", o.id, "amount", o.amount, "status", o.status));
    }

    private Object confirmOrder(Ctx c) {
        c.file("image", "A selfie image");
        Order o = ownOrder(c.user, c.need("order_id"));
        String key = c.need("key");
        if (!key.equals(s(o.merchant, "key")) && !key.equals(o.identifier)) throw err(422, "The key does not match this order");
        if (o.status != APPROVED) throw err(422, "The order cannot be confirmed in status " + o.status + " (it needs 1, approved)");
        o.status = CONFIRMED; o.updated = now();
        c.user.invoices.add(group("ORD-" + o.id, o.id, s(o.merchant, "merchantName"), o.amount, o.months, c.user));
        note(c.user, 2, "Installment", "Order " + o.identifier + " was confirmed: " + o.months + " installments");
        return ok(c, "Order confirmed", m("orderId", o.id, "status", o.status));
    }

    // ------------------------------------------------------------------ invoices and on-rateb
    private List<JsonObject> invoiceGroups(User u) {
        List<JsonObject> all = new ArrayList<>(u.invoices);
        Collections.reverse(all);
        all.addAll(list("invoices"));
        return all;
    }

    /** An installment group of `months` unpaid monthly items, the first due next month. */
    private static JsonObject group(String groupId, int id, String merchantName, double amount, int months, User u) {
        JsonObject g = new JsonObject(), it;
        g.addProperty("groupID", groupId); g.addProperty("id", id); g.addProperty("accountType", 1);
        g.addProperty("cardNumber", u.tasheelId); g.addProperty("categories", merchantName); g.addProperty("merchantName", merchantName);
        g.addProperty("createdDate", LocalDate.now().toString());
        JsonArray items = new JsonArray();
        double each = Math.round(amount / months * 100) / 100.0;
        for (int i = 1; i <= months; i++) {
            items.add(it = new JsonObject());
            it.addProperty("amount", i < months ? each : Math.round((amount - each * (months - 1)) * 100) / 100.0);
            it.addProperty("amountDeducted", 0); it.addProperty("dueDate", LocalDate.now().plusMonths(i).toString());
            it.addProperty("hasPartPay", false); it.addProperty("invoiceItemUId", groupId + "-" + i); it.addProperty("laggard", false);
            it.add("payDate", JsonNull.INSTANCE); it.addProperty("status", 0);
        }
        g.add("items", items);
        return g;
    }

    /** Summary counted from the items (InstallmentEnum 0 unpaid, 1 paid, 2 pending, 3 cash, 4 deleted, 5 insurance). */
    private Map<String, Object> installment(JsonObject g, User u, boolean onRateb) {
        double total = 0, remaining = 0;
        int[] n = new int[6];
        JsonArray items = g.getAsJsonArray("items");
        for (JsonElement e : items) {
            int st = e.getAsJsonObject().get("status").getAsInt();
            double amt = e.getAsJsonObject().get("amount").getAsDouble();
            n[st]++;
            if (st != 4) total += amt;
            if (st == 0 || st == 2) remaining += amt;
        }
        Map<String, Object> r = m("accountType", onRateb ? s(g, "accountType") : g.get("accountType"), "cardNumber", s(g, "cardNumber"),
                "categories", s(g, "categories"), "createdDate", s(g, "createdDate"), "fullName", s(g, "merchantName"), "groupID", s(g, "groupID"),
                "id", g.get("id"), "itemCount", items.size(), "paid", n[1], "paidCash", onRateb ? String.valueOf(n[3]) : n[3],
                "paidInsurance", onRateb ? String.valueOf(n[5]) : n[5], "pending", n[2], "phoneNumber", u.phone,
                "remainingAmount", remaining, "totalAmount", total, "unPaid", n[0]);
        r.put(onRateb ? "isInsured" : "isInsuured", onRateb ? String.valueOf(n[5] > 0) : n[5] > 0);
        return r;
    }

    /** Reading an on-rateb merchant's details opens (or reuses) the caller's open order there, with a fresh orderKey. */
    private Object onRatebDetails(Ctx c) {
        JsonObject mer = merchant("onRatebMerchants", c.path(1));
        Order o = c.user.onrOrders.values().stream().filter(x -> x.merchant == mer && x.status == SENT).findFirst().orElse(null);
        if (o == null) c.user.onrOrders.put((o = order(c.user, mer, mer.get("invoiceAmount").getAsInt(), hex(4).toUpperCase(Locale.ROOT))).id, o);
        return m("id", mer.get("id"), "invoiceAmount", mer.get("invoiceAmount"), "invoiceDetails", s(mer, "invoiceDetails"),
                "merchantName", s(mer, "merchantName"), "order_id", o.id, "orderKey", o.identifier, "payDate", LocalDate.now().plusMonths(1).toString(),
                "personalName", s(mer, "personalName"), "phoneNumber", s(mer, "phoneNumber"));
    }

    private Object onRatebConfirm(Ctx c) {
        c.file("image", "A selfie image");
        String id = c.need("order_id");
        Order o = c.user.onrOrders.get(num(id, "order_id"));
        if (o == null) throw err(404, "No on-rateb order " + id);
        if (!o.identifier.equals(c.text("key"))) throw err(422, "The key does not match this order");
        if (o.amount != dbl(c.need("amount"), "amount")) throw err(422, "The amount does not match the invoice (" + (long) o.amount + ")");
        if (o.status != SENT) throw err(422, "This order was already confirmed");
        o.status = CONFIRMED; o.updated = now();
        c.user.onrInvoices.add(0, group("ONR-" + o.id, o.id, s(o.merchant, "merchantName"), o.amount, o.months, c.user));
        note(c.user, 2, "Installment", "Payment at " + s(o.merchant, "merchantName") + " split into " + o.months + " installments");
        return ok(c, "Payment confirmed", m("orderId", o.id, "status", o.status));
    }

    // ------------------------------------------------------------------ offers, mall, tickets
    private JsonObject offerFor(User u, JsonObject offer) {
        JsonObject x = offer.deepCopy();
        if (booked(u, s(offer, "id"))) {
            x.addProperty("canBooking", false);
            x.addProperty("canBookingMessage", "You already booked this offer");
        }
        return x;
    }

    private static boolean booked(User u, String offerId) {
        return u.offerBookings.stream().anyMatch(b -> offerId.equals(s((JsonObject) ((Map<?, ?>) b).get("offer"), "id")));
    }

    private Object bookOffer(Ctx c) {
        JsonObject b = c.json();
        String id = s(b, "offerId");
        if (id == null) throw err(422, "offerId is required");
        JsonObject offer = list("offers").stream().filter(o -> id.equals(s(o, "id"))).findFirst().orElseThrow(() -> err(404, "No offer " + id));
        if (booked(c.user, id)) throw err(422, "You already booked this offer");
        if (!offer.get("canBooking").getAsBoolean()) throw err(422, s(offer, "canBookingMessage"));
        String orderId = "OB-" + nextId++;
        c.user.offerBookings.add(0, m("bookingDate", now(), "orderId", orderId, "status", OFFER_BOOKING_WAITING, "offer", offerFor(c.user, offer),
                "description", s(b, "description")));
        note(c.user, 4, "Offer booked", "Your booking " + orderId + " for " + s(offer, "title") + " is pending");
        return ok(c, "Offer booked", m("orderId", orderId));
    }

    private JsonObject product(String id) {
        return list("products").stream().filter(p -> id.equals(s(p, "id"))).findFirst().orElseThrow(() -> err(404, "No product " + id));
    }

    private Map<String, Object> productJson(JsonObject p) {
        JsonObject cat = p.getAsJsonObject("category");
        String at = s(p, "created_at");
        return m("category", m("created_at", at, "id", cat.get("id"), "name", s(cat, "name"), "updated_at", at), "created_at", at,
                "description", s(p, "description"), "id", s(p, "id"), "image", mallUrl() + "/img/" + s(p, "id") + ".png",
                "installments_count", p.get("installments_count"), "name", s(p, "name"), "price", p.get("price"), "updated_at", at,
                "in_stock", p.get("in_stock"), "category_id", cat.get("id"), "deleted_at", null);
    }

    private Object createBooking(Ctx c) {
        c.file("selfie", "A selfie image");
        JsonObject p = product(c.need("product_id"));
        if (p.get("in_stock").getAsInt() <= 0) throw err(422, s(p, "name") + " is out of stock");
        Map<String, Object> prod = productJson(p);
        prod.remove("category");
        String at = now();
        Map<String, Object> booking = m("created_at", at, "product", prod, "status", BOOKING_PENDING, "updated_at", at);
        c.user.bookings.add(0, booking); note(c.user, 6, "Mall booking", "Your booking of " + s(p, "name") + " is pending");
        return ok(c, "Booking created", booking);
    }

    /** Laravel-style page: data, links{first,last,next,prev}, meta{current_page,from,last_page,links,path,per_page,to,total}. */
    private Object bookings(Ctx c) {
        // Here a page below 1 or one that is not a whole number gives 400 through c.page, whereas
        // Laravel's paginator falls back to page 1 for both; last_page is at least 1 in both, so
        // an empty list still reports one page.
        int page = c.page(1), total = c.user.bookings.size(), last = Math.max(1, pages(total));
        List<Object> rows = slice(c.user.bookings, page - 1);
        String path = baseUrl() + "v1.0/bookings", prev = page > 1 ? path + "?page=" + (page - 1) : null, next = page < last ? path + "?page=" + (page + 1) : null;
        List<Object> links = new ArrayList<>(List.of(m("active", false, "label", "&laquo; Previous", "url", prev)));
        // Every page gets a link here, however many pages there are; Laravel's paginator lists all
        // pages only while there are few, and past that it puts "..." entries between windows of
        // page links.
        for (int i = 1; i <= last; i++) links.add(m("active", i == page, "label", String.valueOf(i), "url", path + "?page=" + i));
        links.add(m("active", false, "label", "Next &raquo;", "url", next));
        // An empty page gives from 0 here, and to 0 below, where Laravel's paginator gives null
        // for both.
        int from = rows.isEmpty() ? 0 : (page - 1) * PAGE_SIZE + 1;
        return m("data", rows, "links", m("first", path + "?page=1", "last", path + "?page=" + last, "next", next, "prev", prev),
                "meta", m("current_page", page, "from", from, "last_page", last, "links", links, "path", path, "per_page", PAGE_SIZE,
                        "to", rows.isEmpty() ? 0 : from + rows.size() - 1, "total", total));
    }

    private Object newTicket(Ctx c) {
        String type = c.need("type"), title = c.need("title"), details = c.need("details");
        Multipart.Part att = c.parts().get("attachment");
        boolean has = att != null && att.data().length > 0;
        int id = nextId++;
        Map<String, Object> t = m("id", id, "type", type, "title", title, "details", details, "hasAttachment", has,
                "attachmentName", has ? att.filename() : null, "attachmentSize", has ? att.data().length : 0, "status", 0, "created_at", now());
        c.user.tickets.add(0, t); note(c.user, 5, "Support", "Ticket #" + id + " was received");
        return ok(c, "Ticket created", t);
    }

    /** Each product is a link whose onclick calls the app's JavaScript bridge: product.show('<id>'). */
    private String mallPage() {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>Mall (stand-in)</title></head>\n<body>\n<h1>Mall</h1>\n<ul>\n");
        for (JsonObject p : list("products")) {
            String id = esc(s(p, "id")), js = esc(s(p, "id").replace("\\", "\\\\").replace("'", "\\'"));
            sb.append("<li><a href=\"#\" id=\"product-").append(id).append("\" onclick=\"product.show('").append(js)
                    .append("'); return false;\">").append(esc(s(p, "name"))).append("</a> ").append(p.get("price")).append(" IQD</li>\n");
        }
        return sb.append("</ul>\n</body></html>\n").toString();
    }

    /** The chat of one website id: a POSTed form field "message" is kept; the page shows every message kept, oldest first. */
    private synchronized String chatPage(HttpExchange ex, byte[] body) {
        String id = form(ex.getRequestURI().getRawQuery()).get("website_id");
        if (id == null || id.isBlank()) throw err(404, "No chat without a website id");
        List<String> messages = chats.computeIfAbsent(id, k -> new ArrayList<>());
        if (ex.getRequestMethod().equals("POST")) {
            String text = form(new String(body, StandardCharsets.UTF_8)).get("message");
            if (text != null && !text.isBlank()) messages.add(text.trim());
        }
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>Support chat (stand-in)</title></head>\n<body>\n<h1>Support</h1>\n<ol id=\"messages\">\n");
        for (String msg : messages) sb.append("<li>").append(esc(msg)).append("</li>\n");
        return sb.append("</ol>\n<form method=\"post\"><input name=\"message\" autocomplete=\"off\"> <button type=\"submit\">Send</button></form>\n</body></html>\n").toString();
    }

    /** The fields of a query string or an application/x-www-form-urlencoded body. */
    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null && !raw.isEmpty()) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            out.put(dec(i < 0 ? kv : kv.substring(0, i)), dec(i < 0 ? "" : kv.substring(i + 1)));
        }
        return out;
    }

    // ------------------------------------------------------------------ helpers
    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static int pages(int n) { return (n + PAGE_SIZE - 1) / PAGE_SIZE; }
    /** Items of the 0-based page `index`. */
    static List<Object> slice(List<?> all, int index) {
        int from = index * PAGE_SIZE;
        return from >= all.size() ? List.of() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** {currentPage, items, totalItems, totalPages} for a page counted from base. */
    static Map<String, Object> paged(List<?> all, int page, int base) {
        return m("currentPage", page, "items", slice(all, page - base), "totalItems", all.size(), "totalPages", pages(all.size()));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    /** First non-blank value among the keys, as a trimmed string; null if none. */
    static String s(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isBlank()) return e.getAsString().trim();
        }
        return null;
    }

    static int num(String v, String what) {
        try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { throw err(400, what + " must be a whole number"); }
    }

    static double dbl(String v, String what) {
        try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { throw err(400, what + " must be a number"); }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    private String hex(int bytes) { byte[] b = new byte[bytes]; rnd.nextBytes(b); return HexFormat.of().formatHex(b); }

    private static String displayName(User u) { return u.name != null ? u.name : u.phone; }
    static String now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); }
}
