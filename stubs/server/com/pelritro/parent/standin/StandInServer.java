// Stand-in for the app's backend (the real web API can't be had here): a small HTTP server on a
// free loopback port that answers every path of PelriTroAPI under /2.0/, doing the work on the
// in-memory StandInState (seeded from standin.json), plus the SignalR hub (/signalr/) that the
// app's responses point at.
//
// Auth, as PelriTroOkHttpInterceptor sends it: the session key ("AK") that the login returned, on
// every call once the app holds one; before that, login, register and password reset carry
// Authorization = Base64(HMAC-SHA1(Base64-decoded appKey(), TS + VI of the request body)). A bad one
// gets HTTP 401 (403 for a parent on a supervisor path); a request the API refuses gets HTTP 200
// with S=false. Charges to a saved payment method are declined unless test code called acceptCharges().
package com.pelritro.parent.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelritro.parent.standin.StandInState.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StandInServer {

	private static StandInServer running;

	private final HttpServer http;
	/** Student photos: the app fetches them over HTTPS only (utils/ImageUtil). */
	private final HttpsServer images;
	private final SSLContext tls;
	private final ExecutorService pool = Executors.newCachedThreadPool(daemon("standin-http"));
	private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(daemon("standin-buses"));
	private final String appKey;
	private final String root;
	private final String imagesRoot;
	private volatile StandInState state;
	private volatile Wire wire;
	private volatile SignalRHub hub;
	private final Map<String, Route> routes = new HashMap<>();

	/** Starts the stand-in backend once per JVM and returns it (later calls return the same one). */
	public static synchronized StandInServer start() {
		if (running == null) running = new StandInServer();
		return running;
	}

	private StandInServer() {
		byte[] key = new byte[32];
		new SecureRandom().nextBytes(key);
		appKey = Base64.getEncoder().encodeToString(key);
		try {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server: no free port", e);
		}
		root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		try (InputStream in = data("standin-tls.p12")) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, "standin".toCharArray());
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, "standin".toCharArray());
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(store);
			tls = SSLContext.getInstance("TLS");
			tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
			images = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
		} catch (IOException | GeneralSecurityException e) {
			throw new IllegalStateException("stand-in server: no image server", e);
		}
		images.setHttpsConfigurator(new HttpsConfigurator(tls));
		imagesRoot = "https://127.0.0.1:" + images.getAddress().getPort() + "/";
		reset();
		routes();
		http.createContext("/2.0/", this::api);
		http.createContext("/signalr/", ex -> hub.handle(ex));
		http.createContext("/", ex -> send(ex, 404, "{\"R\":" + Wire.result(false, 404, "Not found") + "}"));
		http.setExecutor(pool);
		http.start();
		images.createContext("/images/", this::photo);
		images.setExecutor(pool);
		images.start();
		ticker.scheduleAtFixedRate(this::tickIfDue, 1, 1, TimeUnit.SECONDS);
	}

	// ---- public API ----

	/** The API base, for AppConstants.API_ENDPOINT (and API_ENDPOINT2): http://127.0.0.1:PORT/2.0/ */
	public String baseUrl() { return root + "2.0/"; }
	/** http://127.0.0.1:PORT/ */
	public String rootUrl() { return root; }
	/** The SignalR hub URL that logins hand out as SURL. */
	public String signalRUrl() { return root + "signalr/"; }
	/** The Base64 key that signs pre-login requests: set AppConstants.APP_PRIVATE_KEY to it. */
	public String appKey() { return appKey; }
	/** The stand-in's certificate, which a device trusting this backend would trust (student photos are HTTPS). */
	public SSLContext tls() { return tls; }
	/** The live state; read and change it inside synchronized (server.state()). */
	public StandInState state() { return state; }
	/** For test code only: charges to saved payment methods go through until the next reset() (else declined). */
	public void acceptCharges() { StandInState s = state; synchronized (s) { s.acceptCharges = true; } }
	/** The SignalR hub connections open now (negotiated, not yet aborted). */
	public int hubConnections() { return hub.connections.size(); }

	/** Throws away all changes and sessions: the state is seeded afresh from standin.json. */
	public synchronized void reset() {
		StandInState fresh;
		try (InputStream in = seed()) {
			fresh = StandInState.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server: cannot read standin.json", e);
		}
		Wire w = new Wire(fresh, root, imagesRoot);
		hub = new SignalRHub(fresh, w, 10_000);
		wire = w;
		state = fresh;
	}

	/** Drives every running bus on by one tick now (as the ticker does every tickSeconds). */
	public void tick() {
		StandInState s = state;
		synchronized (s) {
			long now = System.currentTimeMillis();
			List<Bus> moved = s.tick(s.tickSeconds, now);
			lastTick = now;
			hub.publish(moved);
		}
	}

	private volatile long lastTick = System.currentTimeMillis();

	private void tickIfDue() {
		try {
			if (System.currentTimeMillis() - lastTick >= state.tickSeconds * 1000L) tick();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/** Base64(HMAC-SHA1(Base64-decoded key, data)), as utils/HashUtil computes it. */
	public static String sign(String base64Key, String data) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(Base64.getMimeDecoder().decode(base64Key), "HmacSHA1"));
			return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- plumbing ----

	private static InputStream seed() throws IOException {
		return data("standin.json");
	}

	private static InputStream data(String name) throws IOException {
		InputStream in = StandInServer.class.getResourceAsStream("/" + name);
		return in != null ? in : Files.newInputStream(Path.of("stubs/data/" + name));
	}

	private static java.util.concurrent.ThreadFactory daemon(String name) {
		return r -> { Thread t = new Thread(r, name); t.setDaemon(true); return t; };
	}

	enum Kind { SIGNED, USER, SUPERVISOR }

	interface Handler { JsonObject handle(Call c); }

	/** resultKey: where the Result goes: "R", "Result", or "" for a bare Result body. */
	record Route(Kind kind, String resultKey, Handler handler) { }

	/** A refusal: HTTP status (200 for the API's own "no"), and the description. */
	static final class Fail extends RuntimeException {
		final int status;
		Fail(int status, String message) { super(message); this.status = status; }
	}

	static Fail fail(String message) { return new Fail(200, message); }
	static Fail bad(String message) { return new Fail(400, message); }

	/** One request: its body and query, and who sent it. */
	final class Call {
		final JsonObject body; final Map<String, String> query;
		Account account; String authKey; String message = "OK"; int errorCode; // errorCode: a refusal that still answers a body

		Call(JsonObject body, Map<String, String> query) { this.body = body; this.query = query; }

		String str(String k) { return str(body, k); }
		int num(String k) { return num(body, k); }
		Integer opt(String k) { return opt(body, k); }
		double dbl(String k) { JsonElement e = body.get(k); if (e == null || e.isJsonNull()) throw bad("Missing " + k); return e.getAsDouble(); }
		boolean bool(String k) { return bool(body, k); }
		String q(String k) { String v = query.get(k); if (v == null) throw bad("Missing query parameter " + k); return v; }
		int qi(String k) { try { return Integer.parseInt(q(k)); } catch (NumberFormatException e) { throw bad("Bad " + k); } }

		/** One of this account's students, or a refusal. */
		Student own(int studentId) {
			Student st = state.student(studentId);
			if (st == null || !account.studentIds.contains(studentId)) throw fail("Student not found on your account");
			return st;
		}

		Bus ownBus(int busId) {
			Bus b = state.bus(busId);
			if (b == null || !account.busIds.contains(busId)) throw fail("Bus " + busId + " is not one of your buses");
			return b;
		}

		String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
		int num(JsonObject o, String k) { Integer v = opt(o, k); if (v == null) throw bad("Missing " + k); return v; }
		Integer opt(JsonObject o, String k) {
			JsonElement e = o.get(k);
			if (e == null || e.isJsonNull()) return null;
			try { return e.getAsInt(); } catch (RuntimeException ex) { throw bad("Bad " + k); }
		}
		boolean bool(JsonObject o, String k) { JsonElement e = o.get(k); return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString())); }
	}

	private void on(String method, String path, Kind kind, Handler h) { on(method, path, kind, "R", h); }
	private void on(String method, String path, Kind kind, String resultKey, Handler h) { routes.put(method + " " + path, new Route(kind, resultKey, h)); }

	private void api(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring("/2.0/".length()).replaceAll("/+$", "");
			Route route = routes.get(ex.getRequestMethod() + " " + path);
			if (route == null) {
				boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
				send(ex, known ? 405 : 404, "{\"R\":" + Wire.result(false, known ? 405 : 404, known ? "Method not allowed" : "Not found") + "}");
				return;
			}
			JsonObject out;
			int status = 200;
			String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
			try {
				JsonObject body;
				try {
					body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
				} catch (RuntimeException e) {
					throw bad("The request body is not a JSON object");
				}
				Call c = new Call(body, query(ex.getRequestURI().getRawQuery()));
				String auth = ex.getRequestHeaders().getFirst("Authorization");
				StandInState s = state;
				synchronized (s) {
					if (route.kind() == Kind.SIGNED) {
						String expected = sign(appKey, c.str("TS") + c.str("VI"));
						if (!expected.equals(auth) && s.session(auth) == null) throw new Fail(401, "The request signature is not valid");
					} else {
						c.account = s.session(auth);
						c.authKey = auth;
						if (c.account == null) throw new Fail(401, "Your session has expired, please log in again");
						if (route.kind() == Kind.SUPERVISOR && !c.account.supervisor()) throw new Fail(403, "This needs a supervisor account");
					}
					out = route.handler().handle(c);
				}
				out = withResult(route, out, Wire.result(c.errorCode == 0, c.errorCode, c.message));
			} catch (Fail f) {
				status = f.status;
				out = withResult(route, new JsonObject(), Wire.result(false, f.status == 200 ? 1 : f.status, f.getMessage()));
			}
			send(ex, status, out.toString());
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "{\"R\":" + Wire.result(false, 500, "Server error: " + e) + "}");
		}
	}

	private static JsonObject withResult(Route route, JsonObject out, JsonObject result) {
		if (route.resultKey().isEmpty()) result.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
		else out.add(route.resultKey(), result);
		return out;
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new LinkedHashMap<>();
		if (raw == null) return q;
		for (String part : raw.split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	static void send(HttpExchange ex, int status, String json) throws IOException { send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8)); }

	static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
	}

	static LocalDate day(String ddMMyyyy) {
		try { return LocalDate.parse(ddMMyyyy == null ? "" : ddMMyyyy.trim(), Wire.DAY); }
		catch (DateTimeParseException e) { throw fail("Invalid date: " + ddMMyyyy + " (expected ddMMyyyy)"); }
	}

	static JsonObject o(Object... kv) { return Wire.o(kv); }

	static JsonObject done(Call c, String message) { c.message = message; return new JsonObject(); }

	private static String dollars(double v) { return Wire.money(v); }

	// ---- the API ----

	private void routes() {
		// account
		on("POST", "user/login2", Kind.SIGNED, this::login);
		on("POST", "user", Kind.SIGNED, this::register);
		on("PUT", "user/password/reset", Kind.SIGNED, this::resetPassword);
		on("PUT", "user/password/reset2", Kind.SIGNED, this::resetPassword);
		on("PUT", "user/logout", Kind.USER, "", c -> { state.sessions.remove(c.authKey); return done(c, "Logged out"); });
		on("PUT", "user/password/update", Kind.USER, this::updatePassword);
		on("PUT", "user", Kind.USER, this::updateUser);
		on("PUT", "user/notification", Kind.USER, c -> { c.account.fcmId = c.str("NI"); return new JsonObject(); });
		on("PUT", "user/notification-received", Kind.USER, this::notificationReceived);
		on("GET", "notification/history", Kind.USER, this::notificationHistory);
		on("POST", "contactus", Kind.USER, this::feedback);
		on("POST", "parent/log-custom-action", Kind.USER, c -> { c.num("LA"); state.record("actions", c.account, c.body); return new JsonObject(); });
		// students
		on("GET", "student", Kind.USER, this::students);
		on("GET", "student2", Kind.USER, this::students);
		on("POST", "student/checktag", Kind.USER, c -> { cardToAdd(c); return done(c, "Card found"); });
		on("GET", "parent/rates", Kind.USER, this::rates);
		on("POST", "student/add", Kind.USER, this::addStudent);
		on("PUT", "student/absent", Kind.USER, this::absence); // also /2.0/student/absent: same URL, see absence()
		on("PUT", "student/travelling", Kind.USER, this::travelling);
		on("POST", "student/fixedtag", Kind.USER, this::tapOn);
		on("GET", "student/transactions", Kind.USER, this::transactions);
		on("GET", "student/transaction-summary", Kind.USER, this::transactionSummary);
		on("GET", "student/run", Kind.USER, "Result", this::run);
		on("GET", "trip/history", Kind.USER, this::tripHistory);
		// payments
		on("GET", "payment", Kind.USER, this::paymentMethods);
		on("PUT", "payment", Kind.USER, this::payNow);
		on("GET", "payment/token", Kind.USER, c -> o("CT", "standin-client-token-" + state.newId()));
		on("POST", "payment2", Kind.USER, this::addPaymentMethod);
		on("DELETE", "payment2", Kind.USER, this::deletePaymentMethod);
		on("POST", "student/topup", Kind.USER, c -> topUp(c, false));
		on("POST", "student/topup2", Kind.USER, c -> topUp(c, true));
		on("PUT", "autotopup/disable", Kind.USER, c -> { c.own(c.num("SID")).autoTopUp = false; return done(c, "Auto top-up cancelled"); });
		// routes and trips
		on("GET", "schools", Kind.USER, c -> o("SC", list(state.schools, sc -> sc.type == c.qi("ST"), sc -> o("ID", sc.id, "NM", sc.name, "IM", "", "AP", sc.accessPin))));
		on("GET", "trip/groups2", Kind.USER, c -> o("TG", list(state.tripGroups, g -> g.schoolId == c.qi("SI"), g -> wire.group(c.account, g))));
		on("GET", "trip/school", Kind.USER, c -> o("TR", list(state.trips, t -> t.schoolId == c.qi("SI") && t.charterCode == null, t -> wire.trip(c.account, t))));
		on("GET", "trip", Kind.USER, c -> o("TR", list(state.trips, t -> t.timetable == c.qi("TM") && t.charterCode == null, t -> wire.trip(c.account, t))));
		on("GET", "trip/student", Kind.USER, c -> { Student st = c.own(c.qi("SID")); return o("TR", list(state.trips, t -> t.bookable && t.schoolId == st.schoolId, t -> wire.trip(c.account, t))); });
		on("POST", "trip/favourite", Kind.USER, "", c -> favourite(c, true));
		on("DELETE", "trip/favourite", Kind.USER, "", c -> favourite(c, false));
		on("GET", "charter/trips", Kind.USER, this::charterTrips);
		on("GET", "trip/routes", Kind.USER, c -> { Trip t = trip(c.qi("TI")); return o("TR", list(List.of(t), x -> true, wire::route), "RG", wire.regions(List.of(t))); });
		on("GET", "trip/group", Kind.USER, this::tripGroup);
		on("GET", "route/locations", Kind.USER, this::busLocations);
		on("GET", "stop/times", Kind.USER, this::stopTimes);
		on("GET", "stop/service-times", Kind.USER, this::serviceTimes);
		on("PUT", "trip/checkin", Kind.USER, this::checkin);
		on("GET", "bus/timetable", Kind.USER, this::busTimetable);
		on("PUT", "driver/trip/rate", Kind.USER, this::rate);
		// bookings
		on("POST", "booking/validate", Kind.USER, this::validateBooking);
		on("POST", "student/addtrip3", Kind.USER, c -> book(c, array(c.body, "B")));
		on("DELETE", "student/trip", Kind.USER, this::cancelBooking);
		// supervisor
		on("PUT", "supervisor/atwork", Kind.SUPERVISOR, c -> { c.account.atWork = c.bool("AW"); return new JsonObject(); });
		on("PUT", "supervisor/gps", Kind.SUPERVISOR, this::supervisorGps);
		on("GET", "supervisor/locations", Kind.SUPERVISOR, this::supervisorLocations);
		// The caller's own buses and schools' trips: the parent route list (tab 1) asks for them too, and a parent has none.
		on("GET", "supervisor/buses", Kind.USER, c -> o("B", list(state.buses, b -> c.account.busIds.contains(b.id), wire::superBus)));
		on("GET", "supervisor/trips", Kind.USER, c -> o("TR", list(state.trips, t -> c.account.schoolIds.contains(t.schoolId) && t.charterCode == null, wire::supervisorTrip)));
		on("GET", "supervisor/tripschedules", Kind.SUPERVISOR, c -> o("TS", list(state.schedules, sc -> c.account.schoolIds.contains(sc.schoolId), wire::schedule)));
		on("POST", "supervisor/allocate", Kind.SUPERVISOR, this::allocate);
		on("POST", "supervisor/deallocate", Kind.SUPERVISOR, this::deallocate);
		on("POST", "supervisor/overrideallocatedtrip", Kind.SUPERVISOR, this::forceAllocate);
		on("POST", "supervisor/allocatetimetable", Kind.SUPERVISOR, "Result", this::allocateTimetables);
		on("GET", "supervisor/diversions", Kind.SUPERVISOR, c -> o("D", list(state.diversions, d -> true, d -> o("ID", d.id, "N", d.name, "E", d.enabled))));
		on("PUT", "supervisor/diversion", Kind.SUPERVISOR, this::diversion);
		on("GET", "supervisor/passengercount", Kind.SUPERVISOR, c -> { Bus b = bus(c.qi("BID")); return o("OBC", b.onBoard, "ISF", b.full, "ISE", b.empty); });
		on("PUT", "supervisor/passengercount", Kind.SUPERVISOR, this::passengerCount);
		on("GET", "supervisor/waiting", Kind.SUPERVISOR, c -> o("WC", state.waiting.getOrDefault(stop(c.qi("TSID")).id, 0)));
		on("PUT", "supervisor/waiting", Kind.SUPERVISOR, this::waitingCount);
		on("POST", "supervisor/unknownbus", Kind.SUPERVISOR, this::unknownBus);
	}

	private static <T> JsonArray list(List<T> items, java.util.function.Predicate<T> keep, java.util.function.Function<T, JsonElement> f) {
		JsonArray a = new JsonArray();
		for (T t : items) if (keep.test(t)) a.add(f.apply(t));
		return a;
	}

	private static JsonArray array(JsonObject o, String k) {
		JsonElement e = o.get(k);
		if (e == null || !e.isJsonArray()) throw bad("Missing list " + k);
		return e.getAsJsonArray();
	}

	private Trip trip(int id) { Trip t = state.trip(id); if (t == null) throw fail("Trip " + id + " not found"); return t; }
	private Bus bus(int id) { Bus b = state.bus(id); if (b == null) throw fail("Bus " + id + " not found"); return b; }
	private Stop stop(int id) { Stop s = state.stop(id); if (s == null) throw fail("Stop " + id + " not found"); return s; }

	// ---- account ----

	private JsonObject login(Call c) {
		Account a = state.account(c.str("EA"));
		if (a == null || a.password == null || !a.password.equals(c.str("PW"))) throw fail("The email address or password is incorrect");
		String code = c.str("SC");
		if (code != null && !code.isBlank() && !code.equals("null") && state.school(code) == null) throw fail("The school code " + code + " is not known");
		String authKey = java.util.UUID.randomUUID().toString().replace("-", "");
		state.sessions.put(authKey, a.id);
		c.message = "Welcome " + a.name;
		return wire.login(a, authKey, signalRUrl());
	}

	private JsonObject register(Call c) {
		String name = c.str("NM"), email = c.str("EA"), password = c.str("PW");
		if (name == null || name.isBlank()) throw fail("Please enter your name");
		if (email == null || !email.contains("@") || email.contains(" ")) throw fail("Please enter a valid email address");
		if (password == null || password.length() < 6) throw fail("The password must be at least 6 characters");
		if (state.account(email) != null) throw fail("An account already exists for " + email);
		Account a = new Account();
		a.id = state.newId(); a.name = name.trim(); a.email = email.trim(); a.password = password;
		state.accounts.add(a);
		return done(c, "Account created");
	}

	private JsonObject resetPassword(Call c) {
		Account a = state.account(c.str("EA"));
		if (a == null) throw fail("No account was found for " + c.str("EA"));
		a.password = Long.toString(Math.abs(new SecureRandom().nextLong()), 36).substring(0, 8);
		a.resetRequired = true;
		state.record("emails", a, o("to", a.email, "subject", "Your new password", "body", "Your temporary password is " + a.password));
		return done(c, "A new password has been emailed to " + a.email);
	}

	private JsonObject updatePassword(Call c) {
		if (!c.account.password.equals(c.str("OP"))) throw fail("The current password is incorrect");
		String np = c.str("NP");
		if (np == null || np.length() < 6) throw fail("The new password must be at least 6 characters");
		c.account.password = np;
		c.account.resetRequired = false;
		return done(c, "Password changed");
	}

	private JsonObject updateUser(Call c) {
		String name = c.str("NM"), email = c.str("EA");
		if (name == null || name.isBlank()) throw fail("Please enter your name");
		if (email == null || !email.contains("@")) throw fail("Please enter a valid email address");
		Account other = state.account(email);
		if (other != null && other != c.account) throw fail("Another account already uses " + email);
		c.account.name = name.trim();
		c.account.email = email.trim();
		return done(c, "Details saved");
	}

	private JsonObject notificationReceived(Call c) {
		int id = c.num("NRID");
		state.record("receipts", c.account, c.body);
		for (Notification n : c.account.notifications) {
			if (n.id == id) { n.receivedAt = c.str("PPTS"); n.appState = c.opt("AS") == null ? 0 : c.opt("AS"); return new JsonObject(); }
		}
		throw fail("Notification " + id + " not found");
	}

	private JsonObject notificationHistory(Call c) {
		LocalDate from = day(c.q("SD")), to = day(c.q("ED"));
		List<Notification> found = new ArrayList<>();
		for (Notification n : c.account.notifications) if (within(n.at, from, to)) found.add(n);
		found.sort(Comparator.comparing((Notification n) -> n.at).reversed());
		return o("H", list(found, n -> true, n -> o("N", n.text, "D", Wire.stamp(n.at), "TID", n.typeId)));
	}

	private JsonObject feedback(Call c) {
		String text = c.str("CM");
		if (text == null || text.isBlank() || text.equals("null")) throw fail("Please enter your feedback");
		if (c.opt("SID") != null) c.own(c.num("SID"));
		state.record("feedback", c.account, c.body);
		return done(c, "Thank you for your feedback");
	}

	// ---- students ----

	private JsonObject students(Call c) {
		List<Student> kids = wire.students(c.account);
		List<School> schools = new ArrayList<>();
		for (Student st : kids) if (!schools.contains(state.school(st.schoolId))) schools.add(state.school(st.schoolId));
		return o("ST", list(kids, x -> true, wire::student), "ASL", list(schools, x -> true, wire::schoolSettings));
	}

	/** The student whose card TN is at the school with code SC, and not on this account yet. */
	private Student cardToAdd(Call c) {
		School sc = state.school(c.str("SC"));
		if (sc == null) throw fail("The school code is not valid");
		Student st = state.studentByTag(c.str("TN"));
		if (st == null || st.schoolId != sc.id) throw fail("Card number " + c.str("TN") + " was not found at " + sc.name);
		if (c.account.studentIds.contains(st.id)) throw fail(st.name + " is already on your account");
		return st;
	}

	private JsonObject rates(Call c) {
		School sc = state.school(c.q("SC"));
		if (sc == null) throw fail("The school code is not valid");
		return o("CR", sc.cardRate, "SR", sc.addStudentFee);
	}

	private JsonObject addStudent(Call c) {
		Student st = cardToAdd(c);
		School sc = state.school(st.schoolId);
		if (sc.addStudentFee > 0) {
			if (c.account.credit + 1e-9 < sc.addStudentFee) throw fail("The student fee of " + dollars(sc.addStudentFee) + " has not been paid");
			c.account.credit -= sc.addStudentFee;
		}
		c.account.studentIds.add(st.id);
		return done(c, st.name + " has been added");
	}

	/**
	 * PUT student/absent and PUT /2.0/student/absent are one URL (base .../2.0/ + relative path).
	 * StudentAbsenceReq sends {ID,E,AM,SAD,EAD,AD} (AM false = the afternoon); Absence sends
	 * {ID,SAD,EAD,AM,PM,E}. E false removes the absence.
	 */
	private JsonObject absence(Call c) {
		Student st = c.own(c.num("ID"));
		LocalDate from = day(c.str("SAD")), to = c.str("EAD") == null ? from : day(c.str("EAD"));
		if (to.isBefore(from)) throw fail("The end date is before the start date");
		if (ChronoUnit.DAYS.between(from, to) > 60) throw fail("An absence can be at most 60 days");
		boolean am, pm;
		if (c.body.has("PM")) { am = c.bool("AM"); pm = c.bool("PM"); }
		else if (c.bool("AD")) { am = true; pm = true; }
		else { am = c.bool("AM"); pm = !am; }
		if (!am && !pm) throw fail("Choose the morning or the afternoon");
		boolean absent = !c.body.has("E") || c.bool("E");
		for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
			Absence ab = null;
			for (Absence x : st.absences) if (x.date.equals(d)) ab = x;
			if (ab == null) { ab = new Absence(); ab.date = d; st.absences.add(ab); }
			if (am) ab.am = absent;
			if (pm) ab.pm = absent;
			if (!ab.am && !ab.pm) st.absences.remove(ab);
		}
		st.absences.sort(Comparator.comparing(x -> x.date));
		return done(c, absent ? "Absence saved" : "Absence removed");
	}

	private JsonObject travelling(Call c) {
		Student st = c.own(c.num("SI"));
		st.travellingToday = c.bool("TT");
		if (c.body.has("NT")) {
			JsonArray nt = array(c.body, "NT");
			int[] ids = new int[nt.size()];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = nt.get(i).getAsInt();
				final int id = ids[i];
				if (state.notificationTypes.stream().noneMatch(t -> t.id == id)) throw fail("Unknown notification type " + id);
			}
			st.notificationTypes = ids;
		}
		return done(c, "Preferences saved");
	}

	/** The student taps a phone on the bus's NFC tag: on board (and charged); a second tap gets off. */
	private JsonObject tapOn(Call c) {
		Student st = c.own(c.num("ID"));
		Bus b = state.busByTag(c.str("TN"));
		if (b == null) throw fail("This bus tag is not recognised");
		Trip t = state.trip(b.tripId);
		if (t == null) throw fail("Bus " + b.registration + " is not running a trip");
		Ride open = null;
		for (Ride r : st.rides) if (r.off == null) open = r;
		if (st.onBoard && open != null && open.tripId == t.id) { // tap off
			open.off = LocalDateTime.now();
			double fromAlong = open.fromAlong <= b.along ? open.fromAlong : 0;
			open.route = StandInState.encode(StandInState.slice(t, fromAlong, b.along));
			open.distance = String.format(java.util.Locale.ROOT, "%.1f km", (b.along - fromAlong) / 1000);
			st.onBoard = false;
			b.onBoard = Math.max(0, b.onBoard - 1);
			return done(c, st.name + " tapped off " + b.registration);
		}
		double fare = st.termPass || t.free ? 0 : t.fee;
		if (st.balance + 1e-9 < fare) throw fail(st.name + " does not have enough balance for this trip (" + dollars(fare) + ")");
		st.balance -= fare;
		Ride r = new Ride();
		r.id = state.newId(); r.runId = b.runId; r.tripId = t.id; r.on = LocalDateTime.now(); r.price = fare; r.fromAlong = b.along;
		st.rides.add(r);
		st.onBoard = true; st.onBoardTripId = t.id; st.onBoardBus = b.registration;
		b.onBoard++;
		return done(c, st.name + " tapped on " + b.registration);
	}

	private static boolean within(LocalDateTime t, LocalDate from, LocalDate to) { return !t.toLocalDate().isBefore(from) && !t.toLocalDate().isAfter(to); }

	private JsonObject transactions(Call c) {
		Student st = c.own(c.qi("SI"));
		LocalDate from = day(c.q("SD")), to = day(c.q("ED"));
		List<Map.Entry<LocalDateTime, JsonObject>> out = new ArrayList<>();
		for (Transaction tx : st.transactions) {
			int type = tx.type == 1 ? 1 : tx.type == 2 ? 10 : 6; // the app's payment types: 1 top up, 10 booking purchase, 6 refund
			if (within(tx.at, from, to)) out.add(Map.entry(tx.at, o("D", Wire.stamp(tx.at), "P", dollars(tx.amount), "TY", type, "TYN", tx.name, "RID", 0, "TID", 0, "TN", "")));
		}
		for (Ride r : st.rides) {
			Trip t = state.trip(r.tripId);
			if (within(r.on, from, to)) out.add(Map.entry(r.on, o("D", Wire.stamp(r.on), "P", dollars(r.price), "TY", 2, "TYN", "Trip", "RID", r.runId,
					"TID", r.tripId, "TN", t == null ? "" : t.name, "TOND", Wire.stamp(r.on), "TOFFD", Wire.stamp(r.off))));
		}
		out.sort(Map.Entry.<LocalDateTime, JsonObject>comparingByKey().reversed());
		return o("T", list(out, x -> true, Map.Entry::getValue));
	}

	private JsonObject transactionSummary(Call c) {
		Student st = c.own(c.qi("SI"));
		LocalDate from = day(c.q("SD")), to = day(c.q("ED"));
		Map<LocalDate, double[]> days = new java.util.TreeMap<>(Comparator.reverseOrder()); // trips, trip $, top-ups, top-up $
		for (Transaction tx : st.transactions) {
			if (!within(tx.at, from, to)) continue;
			double[] v = days.computeIfAbsent(tx.at.toLocalDate(), k -> new double[4]);
			v[2]++; v[3] += tx.amount;
		}
		for (Ride r : st.rides) {
			if (!within(r.on, from, to)) continue;
			double[] v = days.computeIfAbsent(r.on.toLocalDate(), k -> new double[4]);
			v[0]++; v[1] += r.price;
		}
		JsonArray out = new JsonArray();
		days.forEach((d, v) -> out.add(o("D", Wire.longDay(d), "TRC", (int) v[0], "TRA", dollars(v[1]), "TUC", (int) v[2], "TUA", dollars(v[3]))));
		return o("S", out);
	}

	private JsonObject run(Call c) {
		Student st = c.own(c.qi("SI"));
		int runId = c.qi("RI");
		for (Ride r : st.rides) if (r.runId == runId) return o("Distance", r.distance, "EncodedRoute", r.route);
		throw fail("No trip with run " + runId + " for " + st.name);
	}

	private JsonObject tripHistory(Call c) {
		List<Object[]> rides = new ArrayList<>();
		for (Student st : wire.students(c.account)) for (Ride r : st.rides) rides.add(new Object[] {st, r});
		rides.sort((x, y) -> ((Ride) y[1]).on.compareTo(((Ride) x[1]).on));
		return o("TH", list(rides, x -> true, x -> wire.ride((Student) x[0], (Ride) x[1])));
	}

	// ---- payments ----

	private JsonObject paymentMethods(Call c) {
		double total = 0;
		List<PaymentAmount> amounts = new ArrayList<>();
		for (Student st : wire.students(c.account)) {
			total += st.balance;
			for (PaymentAmount p : state.school(st.schoolId).paymentAmounts) if (!amounts.contains(p)) amounts.add(p);
		}
		return o("BL", dollars(total), "TU", c.account.topUpAmount, "AT", c.account.autoTopUp,
				"PM", list(c.account.paymentMethods, x -> true, wire::paymentMethod), "CT", "standin-client-token-" + state.newId(),
				"PA", list(amounts, x -> true, wire::paymentAmount));
	}

	private PaymentMethod method(Call c, int id) {
		for (PaymentMethod m : c.account.paymentMethods) if (m.id == id) return m;
		throw fail("Payment method " + id + " not found");
	}

	/** UpdatePaymentMethodReq {TU,AT,BL}: BL = charge TU now to the default method (e.g. a student fee). */
	private JsonObject payNow(Call c) {
		if (c.account.paymentMethods.isEmpty()) throw fail("Please add a payment method first");
		double amount = c.dbl("TU");
		if (amount < 0) throw fail("The amount can't be negative");
		if (c.bool("BL")) {
			charge(c, c.account.paymentMethods.get(0), amount);
			c.account.credit += amount;
			c.message = dollars(amount) + " paid";
		}
		c.account.autoTopUp = c.bool("AT");
		c.account.topUpAmount = amount;
		return o("BL", dollars(c.account.credit));
	}

	/** A charge to a saved payment method: declined unless test code called acceptCharges(). */
	private void charge(Call c, PaymentMethod m, double amount) {
		if (!state.acceptCharges) throw fail("Payment declined");
		state.record("charges", c.account, o("amount", amount, "method", m.id));
	}

	/** NC: the gateway's nonce: PayPal's, or "tokencc_" + the card as the gateway got it (CardBuilder.build()). */
	private JsonObject addPaymentMethod(Call c) {
		String nonce = c.str("NC");
		if (nonce == null || nonce.isBlank() || nonce.equals("null")) throw fail("No payment nonce was sent");
		PaymentMethod m = new PaymentMethod();
		m.id = state.newId();
		if (nonce.toLowerCase().contains("paypal")) { m.type = 2; m.paypal = c.account.email; }
		else {
			String number = null;
			try {
				JsonObject card = JsonParser.parseString(nonce.substring(nonce.indexOf('_') + 1)).getAsJsonObject().getAsJsonObject("creditCard");
				number = c.str(card, "number"); m.month = c.str(card, "expirationMonth"); m.year = c.str(card, "expirationYear");
			} catch (RuntimeException e) { /* not a card nonce: refused below */ }
			if (number == null || number.length() < 4 || m.month == null || m.year == null) throw fail("The card's number and expiry could not be read");
			m.masked = "**** " + number.substring(number.length() - 4);
		}
		m.isDefault = c.account.paymentMethods.isEmpty();
		c.account.paymentMethods.add(m);
		c.message = "Payment method added";
		return o("PM", list(c.account.paymentMethods, x -> true, wire::paymentMethod));
	}

	private JsonObject deletePaymentMethod(Call c) {
		PaymentMethod m = method(c, c.num("ID"));
		c.account.paymentMethods.remove(m);
		if (m.isDefault && !c.account.paymentMethods.isEmpty()) c.account.paymentMethods.get(0).isDefault = true;
		return done(c, "Payment method removed");
	}

	/** student/topup {SID,PID,TU,AT}: an amount; /2.0/student/topup2 {SID,PID,SPID,AT}: a school payment (maybe a term pass). */
	private JsonObject topUp(Call c, boolean schoolPayment) {
		Student st = c.own(c.num("SID"));
		PaymentMethod m = method(c, c.num("PID"));
		String what;
		double amount;
		if (schoolPayment) {
			PaymentAmount p = schoolPayment(st, c.num("SPID"));
			charge(c, m, p.amount);
			amount = p.amount;
			what = p.description;
			if (p.termPass) { st.termPass = true; st.busPassName = p.description; }
			else st.balance += amount;
			if (c.bool("AT") && p.autoTopUp) { st.autoTopUp = true; st.autoTopUpAmount = amount; }
		} else {
			amount = c.dbl("TU");
			Integer min = number(c, 22), max = number(c, 23);
			if (amount <= 0 || min != null && amount < min || max != null && amount > max)
				throw fail("The top-up must be between " + dollars(min == null ? 0.01 : min) + " and " + (max == null ? "any amount" : dollars(max)));
			charge(c, m, amount);
			st.balance += amount;
			what = "Top up";
			if (c.bool("AT")) { st.autoTopUp = true; st.autoTopUpAmount = amount; }
		}
		state.transaction(st, 1, amount, what);
		c.message = dollars(amount) + " added for " + st.name;
		return o("BL", dollars(st.balance));
	}

	/** One of the payments (top-ups, term passes) that the student's school offers, or a refusal. */
	private PaymentAmount schoolPayment(Student st, int id) {
		PaymentAmount p = state.school(st.schoolId).paymentAmounts.stream().filter(x -> x.id == id).findFirst().orElse(null);
		if (p == null) throw fail("That payment is not offered by " + st.name + "'s school");
		return p;
	}

	private Integer number(Call c, int settingId) {
		try { return Integer.valueOf(state.setting(c.account, settingId)); } catch (NumberFormatException e) { return null; }
	}

	// ---- routes and trips ----

	private JsonObject favourite(Call c, boolean add) {
		Integer tripId = c.opt("TI"), groupId = c.opt("TGI");
		List<Integer> list;
		int id;
		if (tripId != null) { trip(tripId); list = c.account.favouriteTripIds; id = tripId; }
		else if (groupId != null) { if (state.group(groupId) == null) throw fail("Trip group " + groupId + " not found"); list = c.account.favouriteGroupIds; id = groupId; }
		else throw fail("No trip or trip group given");
		if (add && !list.contains(id)) list.add(id);
		if (!add && !list.remove(Integer.valueOf(id))) throw fail("That trip is not a favourite");
		return done(c, add ? "Added to favourites" : "Removed from favourites");
	}

	private JsonObject charterTrips(Call c) {
		String code = c.q("GC").trim();
		JsonArray out = list(state.trips, t -> code.equalsIgnoreCase(t.charterCode), t -> {
			JsonObject j = wire.trip(c.account, t);
			j.addProperty("ST", t.stops.isEmpty() ? "" : t.stops.get(0).time);
			return j;
		});
		if (out.size() == 0) throw fail("No charter trips for group code " + code);
		return o("T", out);
	}

	private JsonObject tripGroup(Call c) {
		TripGroup g = state.group(c.qi("ID"));
		if (g == null) throw fail("Trip group " + c.q("ID") + " not found");
		List<Trip> trips = new ArrayList<>();
		List<Bus> buses = new ArrayList<>();
		for (int id : g.tripIds) { Trip t = trip(id); trips.add(t); buses.addAll(state.busesOn(id)); }
		return o("ID", Wire.GSON.toJson(g.tripIds), "TR", list(trips, x -> true, wire::route), "RG", wire.regions(trips),
				"BL", list(buses, x -> true, wire::busLocation), "PN", trips.isEmpty() ? "" : trips.get(0).phone,
				"SNB", buses.isEmpty(), "SSES", g.showStopSchedules, "NSM", buses.isEmpty() ? "No buses are running on " + g.name + " now" : "");
	}

	private JsonObject busLocations(Call c) {
		Trip t = trip(c.qi("TI"));
		List<String> alerts = new ArrayList<>(t.alerts);
		for (Diversion d : state.diversions) if (d.enabled) alerts.add("Diversion: " + d.name);
		if (state.busesOn(t.id).isEmpty()) { c.errorCode = 2; c.message = "No buses are running on " + t.name; } // RouteMapPresenterImpl's "no buses"
		return o("PP", state.tickSeconds, "AL", alerts, "BL", list(state.busesOn(t.id), x -> true, wire::busLocation));
	}

	private JsonObject stopTimes(Call c) {
		Trip t = trip(c.qi("TI"));
		List<Bus> buses = state.busesOn(t.id);
		return o("ST", list(t.stops, x -> true, st -> {
			Long at = buses.isEmpty() ? null : buses.get(0).arrivals.get(st.id);
			return o("ID", st.id, "AT", at == null ? "" : Wire.hm(at), "DT", at == null ? "" : Wire.hm(at));
		}));
	}

	/** The services of the day (SD, epoch ms, or today) at the stop TSID and at stops with its code. */
	private JsonObject serviceTimes(Call c) {
		Stop at = stop(c.qi("TSID"));
		LocalDate day = c.query.containsKey("SD") ? Instant.ofEpochMilli(Long.parseLong(c.q("SD"))).atZone(ZoneId.systemDefault()).toLocalDate() : LocalDate.now();
		List<JsonObject> out = new ArrayList<>();
		for (Trip t : state.trips) {
			if (!t.runsOn(day)) continue;
			for (int i = 0; i < t.stops.size(); i++) {
				Stop st = t.stops.get(i);
				if (st.id != at.id && (at.code == null || !at.code.equals(st.code))) continue;
				List<Timetable> tts = new ArrayList<>();
				for (Schedule sc : state.schedules) for (Timetable tt : sc.timetables) if (tt.tripId == t.id) tts.add(tt);
				if (tts.isEmpty()) { Timetable own = new Timetable(); own.tripId = t.id; own.start = t.stops.get(0).time; tts.add(own); }
				for (Timetable tt : tts) {
					long shift = java.time.Duration.between(LocalTime.parse(t.stops.get(0).time), LocalTime.parse(tt.start)).toMinutes();
					long scheduled = Wire.millis(day.atTime(LocalTime.parse(st.time)).plusMinutes(shift));
					Bus b = state.bus(tt.busId);
					if (b == null || b.tripId != t.id) b = state.busesOn(t.id).isEmpty() ? null : state.busesOn(t.id).get(0);
					long arrived = b != null && day.equals(LocalDate.now()) ? b.arrivals.getOrDefault(st.id, -1L) : -1;
					out.add(wire.serviceTime(t, st, i + 1, scheduled, arrived, tt.id, b == null ? -1 : b.id));
				}
			}
		}
		out.sort(Comparator.comparingLong(j -> j.get("ST").getAsLong()));
		return o("ST", list(out, x -> true, x -> x));
	}

	private JsonObject checkin(Call c) {
		Stop st = stop(c.num("ID"));
		if (c.opt("BID") != null && state.bus(c.num("BID")) == null) throw fail("Bus " + c.num("BID") + " not found");
		state.record("checkins", c.account, c.body);
		int status = c.opt("CS") == null ? 1 : c.num("CS");
		return done(c, status == 0 ? "Check-in cancelled at " + st.name : "Checked in at " + st.name);
	}

	private JsonObject busTimetable(Call c) {
		Bus b = bus(c.qi("BID"));
		Trip t = state.trip(b.tripId);
		if (t == null) throw fail("Bus " + b.registration + " is not running a trip now");
		int ttid = -1;
		Schedule sc = state.schedule(b.scheduleId);
		if (sc != null) for (Timetable tt : sc.timetables) if (tt.tripId == t.id) ttid = tt.id;
		JsonArray stops = new JsonArray();
		for (int i = 0; i < t.stops.size(); i++) {
			Stop st = t.stops.get(i);
			stops.add(wire.serviceTime(t, st, i + 1, state.scheduledAt(b, st), b.arrivals.getOrDefault(st.id, -1L), ttid, b.id));
		}
		return o("TC", t.code, "D", t.stops.get(t.stops.size() - 1).name, "ST", stops);
	}

	private JsonObject rate(Call c) {
		Trip t = trip(c.num("ID"));
		int rating = c.num("DR");
		if (rating < 1 || rating > 5) throw fail("The rating must be from 1 to 5");
		state.record("ratings", c.account, c.body);
		return done(c, "Thank you for rating " + t.name);
	}

	// ---- bookings ----

	private int seatsLeft(Trip t, LocalDate d) {
		int taken = 0;
		for (Student st : state.students) for (Booking b : st.bookings) if (b.tripId == t.id && b.date.equals(d)) taken++;
		return t.capacity - taken;
	}

	private int maxDaysAhead(Call c) { Integer n = number(c, 1); return n == null ? 30 : n; }

	/** TripBooking {TID,TSID?,SD,ED?,DM?,BC?,BT,RT}: one line a day the trip runs, from today up to the booking limit. */
	private JsonObject validateBooking(Call c) {
		Trip t = trip(c.num("TID"));
		if (!t.bookable) throw fail(t.name + " can't be booked");
		Integer stopId = c.opt("TSID");
		Stop stop = stopId == null || stopId <= 0 ? null : t.stop(stopId);
		if (stopId != null && stopId > 0 && stop == null) throw fail("That stop is not on " + t.name);
		int count = c.opt("BC") == null || c.num("BC") < 1 ? 1 : c.num("BC");
		LocalDate from = day(c.str("SD")), to = c.str("ED") == null || c.str("ED").isEmpty() ? from : day(c.str("ED"));
		if (to.isBefore(from)) throw fail("The end date is before the start date");
		String dm = c.str("DM");
		LocalDate today = LocalDate.now(), last = today.plusDays(maxDaysAhead(c));
		PaymentAmount pass = null; // a term booking (BT 2) over a term pass's dates: the pass (SPA) is charged with the trips
		if (c.opt("BT") != null && c.num("BT") == 2) for (PaymentAmount p : state.school(t.schoolId).paymentAmounts) if (p.termPass && from.equals(p.validFrom) && to.equals(p.validUntil)) pass = p;
		JsonArray out = new JsonArray();
		for (LocalDate d = from.isBefore(today) ? today : from; !d.isAfter(to) && !d.isAfter(last); d = d.plusDays(1)) {
			if (!t.runsOn(d) || dm != null && dm.length() == 7 && dm.charAt(d.getDayOfWeek().getValue() % 7) != 'Y') continue;
			int left = Math.max(0, seatsLeft(t, d));
			out.add(o("TID", t.id, "TNM", t.name, "SNM", stop == null ? "" : stop.name, "SID", t.schoolId, "RT", c.opt("RT"),
					"BT", c.opt("BT"), "TSID", stopId, "DM", dm, "BC", count, "CT", t.free ? 0.0 : t.fee, "SPA", pass == null ? null : pass.id, "SD", d.format(Wire.DAY),
					"ED", d.format(Wire.DAY), "SL", left, "ST", left >= count ? "Available" : "Booked Out", "IA", left >= count));
		}
		if (out.size() == 0) throw fail(t.name + " does not run on any bookable day in that range");
		return o("B", out);
	}

	/** AddStudentTrip2Req [{SID,TID,TSID,BT,B:[TripBooking{SD,SPA?,...}]}]: all or nothing, charged to each student's balance. */
	private JsonObject book(Call c, JsonArray requests) {
		LocalDate today = LocalDate.now(), last = today.plusDays(maxDaysAhead(c));
		boolean multiSchool = "true".equals(state.setting(c.account, 39)), freeOk = "true".equals(state.setting(c.account, 38));
		Integer cutOff = number(c, 37);
		Map<String, Integer> extra = new HashMap<>();
		java.util.Set<String> seen = new java.util.HashSet<>();
		Map<Student, Double> cost = new LinkedHashMap<>();
		List<Object[]> toAdd = new ArrayList<>(); // student, booking
		for (JsonElement e : requests) {
			JsonObject r = e.getAsJsonObject();
			Student st = c.own(c.num(r, "SID"));
			Trip t = trip(c.num(r, "TID"));
			if (!t.bookable) throw fail(t.name + " can't be booked");
			if (!multiSchool && t.schoolId != st.schoolId) throw fail(t.name + " is not a trip of " + st.name + "'s school");
			if (t.free && !freeOk) throw fail(t.name + " is free: it needs no booking");
			JsonArray dates = array(r, "B");
			if (dates.size() == 0) throw fail("No dates were chosen for " + st.name);
			PaymentAmount pass = null;
			for (JsonElement je : dates) {
				JsonObject jb = je.getAsJsonObject();
				if (c.opt(jb, "SPA") != null) pass = schoolPayment(st, c.num(jb, "SPA"));
				LocalDate d = day(c.str(jb, "SD"));
				Integer stopId = c.opt(jb, "TSID") != null ? c.opt(jb, "TSID") : c.opt(r, "TSID");
				if (stopId != null && stopId > 0 && t.stop(stopId) == null) throw fail("That stop is not on " + t.name);
				if (d.isBefore(today)) throw fail("You can't book " + d.format(Wire.DAY) + ": it is in the past");
				if (d.isAfter(last)) throw fail("You can't book more than " + maxDaysAhead(c) + " days ahead");
				if (!t.runsOn(d)) throw fail(t.name + " does not run on " + d.format(Wire.DAY));
				if (cutOff != null && d.equals(today.plusDays(1)) && LocalTime.now().getHour() >= cutOff) throw fail("Bookings for tomorrow closed at " + cutOff + ":00");
				boolean booked = !seen.add(st.id + "/" + t.id + "/" + d);
				for (Booking b : st.bookings) booked |= b.tripId == t.id && b.date.equals(d);
				if (booked) throw fail(st.name + " is already booked on " + t.name + " on " + d.format(Wire.DAY));
				String key = t.id + "/" + d;
				extra.merge(key, 1, Integer::sum);
				if (seatsLeft(t, d) - extra.get(key) < 0) throw fail(t.name + " is booked out on " + d.format(Wire.DAY));
				Booking b = new Booking();
				b.tripId = t.id; b.stopId = stopId == null ? 0 : stopId; b.date = d;
				b.bookingType = c.opt(r, "BT") == null ? 3 : c.num(r, "BT");
				b.repeatType = c.opt(jb, "RT") == null ? 1 : c.num(jb, "RT");
				b.dayMap = c.str(jb, "DM");
				b.cost = t.free ? 0 : t.fee;
				cost.merge(st, b.cost, Double::sum);
				toAdd.add(new Object[] {st, b});
			}
			if (pass != null) cost.merge(st, pass.amount, Double::sum);
		}
		for (Map.Entry<Student, Double> e : cost.entrySet()) {
			if (e.getKey().balance + 1e-9 < e.getValue()) throw fail(e.getKey().name + " needs " + dollars(e.getValue()) + " but has " + dollars(e.getKey().balance));
		}
		for (Object[] sb : toAdd) {
			Student st = (Student) sb[0];
			Booking b = (Booking) sb[1];
			b.id = state.newId();
			st.bookings.add(b);
			st.bookings.sort(Comparator.comparing(x -> x.date));
		}
		for (Map.Entry<Student, Double> e : cost.entrySet()) {
			e.getKey().balance -= e.getValue();
			state.transaction(e.getKey(), 2, e.getValue(), "Bookings");
		}
		return done(c, toAdd.size() + " booking(s) added");
	}

	private JsonObject cancelBooking(Call c) {
		Student st = c.own(c.num("SID"));
		int id = c.num("ID");
		Booking b = st.bookings.stream().filter(x -> x.id == id).findFirst().orElse(null);
		if (b == null) throw fail("Booking " + id + " not found");
		st.bookings.remove(b);
		if (!b.date.isBefore(LocalDate.now()) && b.cost > 0) {
			st.balance += b.cost;
			state.transaction(st, 3, b.cost, "Booking refund");
		}
		return done(c, "Booking cancelled");
	}

	// ---- supervisor ----

	private JsonObject supervisorGps(Call c) {
		double lat = c.dbl("LT"), lng = c.dbl("LG");
		if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw fail("Invalid location");
		c.account.lat = lat; c.account.lng = lng;
		c.account.battery = c.opt("BT") == null ? 0 : c.num("BT");
		c.account.locationAt = LocalDateTime.now();
		return new JsonObject();
	}

	private JsonObject supervisorLocations(Call c) {
		JsonArray out = list(state.supervisorLocations, x -> true, l -> o("SN", l.name, "LT", l.lat, "LG", l.lng, "LLD", Wire.stamp(l.at)));
		for (Account a : state.accounts) if (a.supervisor() && a.lat != null) out.add(o("SN", a.name, "LT", a.lat, "LG", a.lng, "LLD", Wire.stamp(a.locationAt)));
		return o("Locations", out);
	}

	/** Puts the bus on the schedule's current (or first) timetable's trip, from its first stop. */
	private void putOnSchedule(Bus b, Schedule sc) {
		Timetable pick = null;
		LocalTime now = LocalTime.now();
		for (Timetable tt : sc.timetables) if (pick == null || !LocalTime.parse(tt.start).isAfter(now) && LocalTime.parse(tt.start).isAfter(LocalTime.parse(pick.start))) pick = tt;
		b.tripId = pick == null ? 0 : pick.tripId;
		state.startRun(b, 0, System.currentTimeMillis());
	}

	private JsonObject allocate(Call c) {
		Bus b = c.ownBus(c.num("BI"));
		Schedule sc = state.schedule(c.num("TSI"));
		if (sc == null) throw fail("Trip schedule " + c.num("TSI") + " not found");
		Bus other = state.busOfSchedule(sc.id);
		if (other != null && other != b) throw fail(sc.name + " already has bus " + other.registration + " allocated");
		Schedule old = state.schedule(b.scheduleId);
		if (old != null) for (Timetable tt : old.timetables) if (tt.busId == b.id) tt.busId = -1;
		b.scheduleId = sc.id;
		for (Timetable tt : sc.timetables) tt.busId = b.id;
		putOnSchedule(b, sc);
		return done(c, "Bus " + b.registration + " allocated to " + sc.name);
	}

	private JsonObject deallocate(Call c) {
		Schedule sc = state.schedule(c.num("TSI"));
		if (sc == null) throw fail("Trip schedule " + c.num("TSI") + " not found");
		Bus b = state.busOfSchedule(sc.id);
		if (b == null) throw fail("No bus is allocated to " + sc.name);
		b.scheduleId = 0;
		for (Timetable tt : sc.timetables) {
			if (tt.tripId == b.tripId) b.tripId = 0;
			tt.busId = -1;
		}
		state.startRun(b, 0, System.currentTimeMillis());
		return done(c, "Bus " + b.registration + " removed from " + sc.name);
	}

	private JsonObject forceAllocate(Call c) {
		Bus b = c.ownBus(c.num("BID"));
		Trip t = trip(c.num("TID"));
		for (Bus other : state.busesOn(t.id)) if (other != b) { other.tripId = 0; state.startRun(other, 0, System.currentTimeMillis()); }
		b.tripId = t.id;
		state.startRun(b, 0, System.currentTimeMillis());
		return done(c, "Bus " + b.registration + " now runs " + t.name);
	}

	/** {BID,TSID,TTID[],OTTID[],D}: TTID already held by another bus come back as AlreadyAllocatedTimetableIds; OTTID take them over. */
	private JsonObject allocateTimetables(Call c) {
		Bus b = c.ownBus(c.num("BID"));
		Schedule sc = state.schedule(c.num("TSID"));
		if (sc == null) throw fail("Trip schedule " + c.num("TSID") + " not found");
		List<Integer> conflicts = new ArrayList<>();
		boolean any = false;
		for (String key : new String[] {"TTID", "OTTID"}) {
			if (!c.body.has(key) || c.body.get(key).isJsonNull()) continue;
			for (JsonElement e : array(c.body, key)) {
				Timetable tt = sc.timetables.stream().filter(x -> x.id == e.getAsInt()).findFirst().orElse(null);
				if (tt == null) throw fail("Timetable " + e.getAsInt() + " is not part of " + sc.name);
				if (key.equals("TTID") && tt.busId > 0 && tt.busId != b.id) { conflicts.add(tt.id); continue; }
				tt.busId = b.id;
				any = true;
			}
		}
		if (any) b.scheduleId = sc.id;
		c.message = conflicts.isEmpty() ? "Timetables allocated to " + b.registration : conflicts.size() + " timetable(s) already have a bus";
		return o("AlreadyAllocatedTimetableIds", conflicts.isEmpty() ? null : conflicts);
	}

	private JsonObject diversion(Call c) {
		Diversion d = state.diversion(c.num("ID"));
		if (d == null) throw fail("Diversion " + c.num("ID") + " not found");
		d.enabled = c.bool("E");
		return done(c, d.name + (d.enabled ? " is on" : " is off"));
	}

	private JsonObject passengerCount(Call c) {
		Bus b = bus(c.num("BID"));
		if (c.opt("TSID") != null && c.num("TSID") > 0) stop(c.num("TSID"));
		int onBoard = c.num("OBC");
		if (onBoard < 0) throw fail("The passenger count can't be negative");
		if (onBoard > b.capacity) throw fail("Bus " + b.registration + " only has " + b.capacity + " seats");
		b.onBoard = onBoard;
		b.full = c.bool("ISF");
		b.empty = c.bool("ISE");
		state.record("passengerCounts", c.account, c.body);
		return done(c, c.bool("BD") ? "Bus " + b.registration + " departed with " + onBoard + " on board" : "Count saved");
	}

	private JsonObject waitingCount(Call c) {
		Stop st = stop(c.num("TSID"));
		int n = c.num("WC");
		if (n < 0) throw fail("The waiting count can't be negative");
		state.waiting.put(st.id, n);
		return done(c, n + " waiting at " + st.name);
	}

	private JsonObject unknownBus(Call c) {
		if (c.str("BR") == null || c.str("BR").isBlank()) throw fail("Please enter the bus registration");
		if (c.body.has("TSL")) for (JsonElement e : array(c.body, "TSL")) state.waiting.put(stop(e.getAsInt()).id, c.opt("WC") == null ? 0 : c.num("WC"));
		state.record("unknownBuses", c.account, c.body);
		return done(c, "Unknown bus " + c.str("BR") + " reported");
	}

	// ---- student photos (Student.profileUrl, "IM") ----

	/** GET /images/student-{id}.png for a logged-in account: a photo of one plain colour per student. */
	private void photo(HttpExchange ex) throws IOException {
		StandInState s = state;
		String name = ex.getRequestURI().getPath().substring("/images/".length());
		Student student;
		synchronized (s) {
			String auth = ex.getRequestHeaders().getFirst("Authorization");
			if (auth == null || !s.sessions.containsKey(auth)) { send(ex, 401, "text/plain", new byte[0]); return; }
			student = name.matches("student-\\d+\\.png") ? s.student(Integer.parseInt(name.replaceAll("\\D", ""))) : null;
		}
		if (student == null) { send(ex, 404, "text/plain", new byte[0]); return; }
		BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = picture.createGraphics();
		g.setColor(Color.getHSBColor((student.id % 12) / 12f, 0.5f, 0.8f));
		g.fillOval(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(picture, "png", png);
		send(ex, 200, "image/png", png.toByteArray());
	}
}
