// Stand-in for the app's backend (the real web API can't be had here): the live-bus SignalR hub that
// SignalRImpl joins. It speaks enough of the classic ASP.NET SignalR 2 protocol, long-polling
// transport, for the signalr4j client: negotiate, connect/reconnect, start, poll, send, abort, ping.
// Hub "broadcastHub": the client invokes appWatch(tripId) or appTripGroup("[tripId,...]" or a group
// id); the hub then sends "start" ({"TripId","TripName"}) once per trip and "gps" (a JSON string,
// see Wire.gps) each time a bus on a watched trip moves.
package com.pelritro.parent.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.pelritro.parent.standin.StandInState.Bus;
import com.pelritro.parent.standin.StandInState.Trip;
import com.pelritro.parent.standin.StandInState.TripGroup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

final class SignalRHub implements HttpHandler {

	static final String HUB = "broadcastHub";

	/** One client connection (one SignalRImpl). */
	static final class Connection {
		final String id = UUID.randomUUID().toString(), token = UUID.randomUUID().toString().replace("-", "");
		final int accountId;
		final Set<Integer> trips = ConcurrentHashMap.newKeySet();
		final LinkedBlockingQueue<JsonObject> queue = new LinkedBlockingQueue<>();
		volatile long lastSeen = System.currentTimeMillis();
		Connection(int accountId) { this.accountId = accountId; }
	}

	private final StandInState state;
	private final Wire wire;
	private final long pollHoldMs;
	private final AtomicLong messageId = new AtomicLong();
	final Map<String, Connection> connections = new ConcurrentHashMap<>(); // by connection token

	SignalRHub(StandInState state, Wire wire, long pollHoldMs) { this.state = state; this.wire = wire; this.pollHoldMs = pollHoldMs; }

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String op = ex.getRequestURI().getPath().replaceAll("^/signalr/?", "").replaceAll("/$", "");
		Map<String, String> q = StandInServer.query(ex.getRequestURI().getRawQuery());
		try {
			if (op.equals("ping")) { StandInServer.send(ex, 200, "{\"Response\":\"pong\"}"); return; }
			if (op.equals("negotiate")) { negotiate(ex, q); return; }
			Connection c = connections.get(q.getOrDefault("connectionToken", ""));
			if (c == null) { StandInServer.send(ex, 400, "{\"Error\":\"Unknown connection token\"}"); return; }
			c.lastSeen = System.currentTimeMillis();
			switch (op) {
				case "connect": case "reconnect":
					StandInServer.send(ex, 200, o("C", messageId.incrementAndGet(), "S", 1, "M", drain(c, 0)).toString()); break;
				case "poll":
					StandInServer.send(ex, 200, o("C", messageId.incrementAndGet(), "M", drain(c, pollHoldMs)).toString()); break;
				case "start":
					StandInServer.send(ex, 200, "{\"Response\":\"started\"}"); break;
				case "send":
					StandInServer.send(ex, 200, invoke(c, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).toString()); break;
				case "abort":
					connections.remove(c.token);
					StandInServer.send(ex, 200, ""); break;
				default:
					StandInServer.send(ex, 404, "{\"Error\":\"Unknown SignalR request\"}");
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (RuntimeException e) {
			StandInServer.send(ex, 400, o("Error", String.valueOf(e.getMessage())).toString());
		}
	}

	private void negotiate(HttpExchange ex, Map<String, String> q) throws IOException {
		StandInState.Account a;
		synchronized (state) { a = state.session(q.get("token")); }
		if (a == null) { StandInServer.send(ex, 401, "{\"Error\":\"Unauthorised: log in first\"}"); return; }
		String data = q.getOrDefault("connectionData", "");
		if (!data.isEmpty() && !data.toLowerCase().contains(HUB.toLowerCase())) { StandInServer.send(ex, 400, "{\"Error\":\"Unknown hub\"}"); return; }
		Connection c = new Connection(a.id);
		connections.put(c.token, c);
		StandInServer.send(ex, 200, o("Url", "/signalr", "ConnectionToken", c.token, "ConnectionId", c.id,
				"KeepAliveTimeout", 20.0, "DisconnectTimeout", 30.0, "ConnectionTimeout", pollHoldMs / 1000.0,
				"TryWebSockets", false, "ProtocolVersion", "1.3", "TransportConnectTimeout", 5.0, "LongPollDelay", 0.0).toString());
	}

	/** Waits up to holdMs for a first message, then takes all that are queued. */
	private JsonArray drain(Connection c, long holdMs) throws InterruptedException {
		JsonArray out = new JsonArray();
		JsonObject first = holdMs > 0 ? c.queue.poll(holdMs, TimeUnit.MILLISECONDS) : c.queue.poll();
		if (first != null) out.add(first);
		List<JsonObject> rest = new ArrayList<>();
		c.queue.drainTo(rest);
		rest.forEach(out::add);
		return out;
	}

	/** A hub call: form body data={"H":hub,"M":method,"A":[args],"I":callId}. */
	private JsonObject invoke(Connection c, String form) {
		String json = "";
		for (String part : form.split("&")) if (part.startsWith("data=")) json = URLDecoder.decode(part.substring(5), StandardCharsets.UTF_8);
		JsonObject call = JsonParser.parseString(json).getAsJsonObject();
		String id = call.get("I").getAsString(), method = call.get("M").getAsString();
		if (!HUB.equalsIgnoreCase(call.get("H").getAsString())) return o("I", id, "E", "Unknown hub " + call.get("H").getAsString());
		JsonArray args = call.has("A") ? call.getAsJsonArray("A") : new JsonArray();
		if (args.size() != 1) return o("I", id, "E", method + " takes one argument");
		String arg = args.get(0).getAsString();
		List<Integer> tripIds = new ArrayList<>();
		synchronized (state) {
			if (method.equalsIgnoreCase("appWatch")) {
				if (state.trip(parseInt(arg)) != null) tripIds.add(parseInt(arg));
			} else if (method.equalsIgnoreCase("appTripGroup")) {
				if (arg.trim().startsWith("[")) {
					for (JsonElement e : JsonParser.parseString(arg).getAsJsonArray()) if (state.trip(e.getAsInt()) != null) tripIds.add(e.getAsInt());
				} else {
					TripGroup g = state.group(parseInt(arg));
					if (g != null) tripIds.addAll(g.tripIds);
				}
			} else {
				return o("I", id, "E", "Unknown hub method " + method);
			}
			if (tripIds.isEmpty()) return o("I", id, "E", "No such trip or group: " + arg);
			for (int tripId : tripIds) {
				if (!c.trips.add(tripId)) continue;
				Trip t = state.trip(tripId);
				c.queue.add(message("start", o("TripId", t.id, "TripName", t.name)));
				for (Bus b : state.busesOn(tripId)) c.queue.add(message("gps", wire.gps(b)));
			}
		}
		return o("I", id);
	}

	/** Called by the bus ticker, with the state lock held: queues a "gps" for every watcher. */
	void publish(List<Bus> moved) {
		long stale = System.currentTimeMillis() - 60_000;
		connections.values().removeIf(c -> c.lastSeen < stale);
		for (Connection c : connections.values()) {
			for (Bus b : moved) if (c.trips.contains(b.tripId)) c.queue.add(message("gps", wire.gps(b)));
		}
	}

	/** A hub message; the argument goes as a JSON string, which SignalRImpl hands on with toString(). */
	private static JsonObject message(String method, JsonObject arg) {
		JsonArray a = new JsonArray();
		a.add(new JsonPrimitive(arg.toString()));
		return o("H", HUB, "M", method, "A", a);
	}

	private static int parseInt(String s) {
		try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return -1; }
	}

	private static JsonObject o(Object... kv) { return Wire.o(kv); }
}
