// Stand-in for the app's backend (the real web API can't be had here): the in-memory state that the
// stand-in server works on, seeded from stubs/data/standin.json, plus the bus simulation that moves
// the buses along their routes.
package com.pelritro.parent.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Everything the stand-in backend knows. Guard every read and write with synchronized (state). */
public class StandInState {

	// ---- the model (field names are the seed file's keys) ----

	public static class Setting { public int id; public String name; public String value; }
	public static class MenuItem { public int id; public String name; }
	public static class NotificationType { public int id; public String name; }
	public static class Region { public String polygon; public String colour; }
	public static class Diversion { public int id; public String name; public boolean enabled; }

	public static class PaymentAmount {
		public int id; public double amount; public String description;
		public boolean termPass, autoTopUp; public LocalDate validFrom, validUntil;
	}

	public static class School {
		public int id, type; public String name, code, accessPin = "";
		public double addStudentFee, cardRate;
		public List<Setting> settings = new ArrayList<>();
		public List<PaymentAmount> paymentAmounts = new ArrayList<>();
	}

	public static class Stop {
		public int id; public String name, code, time; public double lat, lng;
		public boolean timingPoint, closed;
		transient double along; // metres from the start of the route
	}

	public static class Trip {
		public int id, schoolId, timetable = 1, capacity = 40;
		public String name, description = "", code = "", colour = "#1E88E5", polyline, phone = "", charterCode;
		public boolean bookable, free, studentLoginCanBook = true;
		public double fee;
		public String days = "NYYYYYN"; // Sunday first, Y = runs that day
		public List<Stop> stops = new ArrayList<>();
		public List<String> alerts = new ArrayList<>();
		public List<Region> regions = new ArrayList<>();
		transient List<double[]> path; transient double[] cum;

		public double length() { return cum[cum.length - 1]; }
		public Stop stop(int stopId) { for (Stop s : stops) if (s.id == stopId) return s; return null; }
		public boolean runsOn(LocalDate d) { return days.charAt(d.getDayOfWeek().getValue() % 7) == 'Y'; }
	}

	public static class TripGroup { public int id, schoolId; public String name, description = ""; public boolean showStopSchedules; public List<Integer> tripIds = new ArrayList<>(); }

	public static class Bus {
		public int id, fleetNumber, tripId, scheduleId, runId, capacity = 40, onBoard;
		public String registration, fleetName, tagNumber;
		public double progress; // 0..1 along the trip's route at start-up
		public boolean full, empty;
		public transient double along;                       // metres along the route now
		public transient long loopStart, lastUpdate, lastStopAt = -1;
		public transient int lastStopId = -1;
		public transient String lastSegment;                 // encoded path of the last move
		public transient Map<Integer, Long> arrivals = new HashMap<>(); // stop id -> epoch ms, this run
	}

	public static class Timetable { public int id, tripId, busId = -1; public String start; }

	public static class Schedule {
		public int id, schoolId, occupationId; public String name, occupationName = "";
		public List<Timetable> timetables = new ArrayList<>();
	}

	public static class SupervisorLocation { public String name; public double lat, lng; public LocalDateTime at; }

	public static class Booking {
		public int id, tripId, stopId, bookingType = 3, repeatType = 1;
		public LocalDate date; public double cost; public String dayMap;
	}

	public static class Absence { public LocalDate date; public boolean am, pm; }

	/** A balance movement that is not a ride: type 1 = top-up, 2 = booking charge, 3 = refund. */
	public static class Transaction { public int type; public LocalDateTime at; public double amount; public String name; }

	/** A ride: one tap on (and off) a bus on a run. */
	public static class Ride {
		public int id, runId, tripId; public LocalDateTime on, off;
		public String distance = "", route = ""; public double price;
		transient double fromAlong; // where the bus was at the tap on
	}

	public static class Student {
		public int id, schoolId, onBoardTripId;
		public String name, tag, busPassName = "", onBoardBus = "";
		public double balance, autoTopUpAmount;
		public boolean autoTopUp, termPass, travellingToday = true, onBoard;
		public int[] notificationTypes = new int[0];
		public List<Booking> bookings = new ArrayList<>();
		public List<Absence> absences = new ArrayList<>();
		public List<Transaction> transactions = new ArrayList<>();
		public List<Ride> rides = new ArrayList<>();
	}

	public static class PaymentMethod { public int id, type = 1; public boolean isDefault; public String masked, paypal, month, year; }

	public static class Notification { public int id, typeId, appState; public String text, receivedAt; public LocalDateTime at; }

	public static class Account {
		public int id; public String role = "parent", name, email, password, fcmId;
		public boolean resetRequired, disablePasswordChange, atWork, autoTopUp;
		public double topUpAmount, credit; // credit: paid but not yet used (e.g. a student fee)
		public Double lat, lng; public int battery; public LocalDateTime locationAt;
		public List<Integer> studentIds = new ArrayList<>(), favouriteTripIds = new ArrayList<>(),
				favouriteGroupIds = new ArrayList<>(), busIds = new ArrayList<>(), schoolIds = new ArrayList<>();
		public List<PaymentMethod> paymentMethods = new ArrayList<>();
		public List<Notification> notifications = new ArrayList<>();
		public List<Setting> settings = new ArrayList<>();

		public boolean supervisor() { return "supervisor".equals(role); }
	}

	// ---- seeded ----
	public int tickSeconds = 2;
	public double busSpeedMps = 12;
	public List<MenuItem> menuItems = new ArrayList<>();
	public List<NotificationType> notificationTypes = new ArrayList<>();
	public List<Setting> appSettings = new ArrayList<>();
	public List<School> schools = new ArrayList<>();
	public List<TripGroup> tripGroups = new ArrayList<>();
	public List<Trip> trips = new ArrayList<>();
	public List<Bus> buses = new ArrayList<>();
	public List<Schedule> schedules = new ArrayList<>();
	public List<Diversion> diversions = new ArrayList<>();
	public Map<Integer, Integer> waiting = new HashMap<>(); // trip stop id -> people waiting
	public List<SupervisorLocation> supervisorLocations = new ArrayList<>();
	public List<Student> students = new ArrayList<>();
	public List<Account> accounts = new ArrayList<>();

	// ---- made at run time ----
	public final Map<String, Integer> sessions = new HashMap<>(); // auth key -> account id
	/** Requests that leave a record and nothing else: feedback, ratings, logged actions, check-ins ... */
	public final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
	public int nextId = 100000;
	/** Set by test code only (StandInServer.acceptCharges), never seeded: else every charge to a payment method is declined. */
	public transient boolean acceptCharges;

	public List<JsonObject> records(String kind) { return records.computeIfAbsent(kind, k -> new ArrayList<>()); }

	public void record(String kind, Account by, JsonObject what) {
		JsonObject r = what.deepCopy();
		r.addProperty("accountId", by == null ? 0 : by.id);
		r.addProperty("at", LocalDateTime.now().toString());
		records(kind).add(r);
	}

	// ---- loading ----

	static final Gson SEED_GSON = new GsonBuilder()
			.registerTypeAdapter(LocalDate.class, (JsonDeserializer<LocalDate>) (j, t, c) -> when(j.getAsString()).toLocalDate())
			.registerTypeAdapter(LocalDateTime.class, (JsonDeserializer<LocalDateTime>) (j, t, c) -> when(j.getAsString()))
			.create();

	public static StandInState load(Reader seed) {
		StandInState s = SEED_GSON.fromJson(seed, StandInState.class);
		long now = System.currentTimeMillis();
		for (Trip t : s.trips) {
			t.path = decode(t.polyline);
			t.cum = new double[t.path.size()];
			for (int i = 1; i < t.path.size(); i++) t.cum[i] = t.cum[i - 1] + metres(t.path.get(i - 1), t.path.get(i));
			for (Stop st : t.stops) st.along = t.cum[nearestVertex(t.path, st.lat, st.lng)];
		}
		for (Bus b : s.buses) s.startRun(b, b.progress, now);
		return s;
	}

	/** "today", "today+3", "today-1 08:05", "2025-03-01" or "2025-03-01 08:05" (local time). */
	static LocalDateTime when(String text) {
		String[] parts = text.trim().split(" ");
		LocalDate day;
		if (parts[0].startsWith("today")) {
			String offset = parts[0].substring(5);
			day = LocalDate.now().plusDays(offset.isEmpty() ? 0 : Integer.parseInt(offset.replace("+", "")));
		} else {
			day = LocalDate.parse(parts[0]);
		}
		return parts.length > 1 ? day.atTime(LocalTime.parse(parts[1])) : day.atStartOfDay();
	}

	// ---- look-ups ----

	public Account account(int id) { for (Account a : accounts) if (a.id == id) return a; return null; }
	public Account account(String email) { for (Account a : accounts) if (a.email != null && a.email.equalsIgnoreCase(email)) return a; return null; }
	public Account session(String authKey) { Integer id = authKey == null ? null : sessions.get(authKey); return id == null ? null : account(id); }
	public Student student(int id) { for (Student s : students) if (s.id == id) return s; return null; }
	public School school(int id) { for (School s : schools) if (s.id == id) return s; return null; }
	public School school(String code) { for (School s : schools) if (s.code.equalsIgnoreCase(code == null ? "" : code.trim())) return s; return null; }
	public Trip trip(int id) { for (Trip t : trips) if (t.id == id) return t; return null; }
	public TripGroup group(int id) { for (TripGroup g : tripGroups) if (g.id == id) return g; return null; }
	public Bus bus(int id) { for (Bus b : buses) if (b.id == id) return b; return null; }
	public Schedule schedule(int id) { for (Schedule s : schedules) if (s.id == id) return s; return null; }
	public Diversion diversion(int id) { for (Diversion d : diversions) if (d.id == id) return d; return null; }

	public Student studentByTag(String tag) {
		for (Student s : students) if (s.tag != null && s.tag.equalsIgnoreCase(tag == null ? "" : tag.trim())) return s;
		return null;
	}

	/** Bus tags compare as hex, ignoring case and separators ("04:A1:b2" = "04A1B2"). */
	public Bus busByTag(String tag) {
		String want = tag == null ? "" : tag.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
		for (Bus b : buses) if (!want.isEmpty() && b.tagNumber.replaceAll("[^0-9A-Fa-f]", "").equalsIgnoreCase(want)) return b;
		return null;
	}

	/** The trip stop with this id, on whichever trip it is. */
	public Stop stop(int stopId) { Trip t = tripOfStop(stopId); return t == null ? null : t.stop(stopId); }
	public Trip tripOfStop(int stopId) { for (Trip t : trips) if (t.stop(stopId) != null) return t; return null; }

	public List<Bus> busesOn(int tripId) {
		List<Bus> out = new ArrayList<>();
		for (Bus b : buses) if (b.tripId == tripId && tripId != 0) out.add(b);
		return out;
	}

	public Bus busOfSchedule(int scheduleId) { for (Bus b : buses) if (b.scheduleId == scheduleId && scheduleId != 0) return b; return null; }

	public List<Setting> settingsFor(Account a) { return merge(appSettings, a.settings); }
	public List<Setting> settingsFor(School s) { return merge(appSettings, s.settings); }

	public String setting(Account a, int id) { for (Setting s : settingsFor(a)) if (s.id == id) return s.value; return null; }
	public String setting(School sc, int id) { for (Setting s : settingsFor(sc)) if (s.id == id) return s.value; return null; }

	static List<Setting> merge(List<Setting> base, List<Setting> over) {
		Map<Integer, Setting> m = new LinkedHashMap<>();
		for (Setting s : base) m.put(s.id, s);
		for (Setting s : over) m.put(s.id, s);
		return new ArrayList<>(m.values());
	}

	public int newId() { return ++nextId; }

	public void transaction(Student st, int type, double amount, String name) {
		Transaction tx = new Transaction();
		tx.type = type; tx.at = LocalDateTime.now(); tx.amount = amount; tx.name = name;
		st.transactions.add(tx);
	}

	// ---- the bus simulation ----

	/** Puts the bus at this fraction of its trip's route, as if it had driven there at busSpeedMps. */
	void startRun(Bus b, double fraction, long now) {
		b.arrivals.clear();
		b.lastStopId = -1; b.lastStopAt = -1; b.lastSegment = null; b.lastUpdate = now;
		Trip t = trip(b.tripId);
		if (t == null) { b.along = 0; return; }
		b.along = Math.max(0, Math.min(1, fraction)) * t.length();
		b.loopStart = now - (long) (b.along / busSpeedMps * 1000);
		for (Stop s : t.stops) {
			if (s.along <= b.along) {
				long at = b.loopStart + (long) (s.along / busSpeedMps * 1000);
				b.arrivals.put(s.id, at);
				b.lastStopId = s.id; b.lastStopAt = at;
			}
		}
		b.lastSegment = encode(List.of(pointAt(t, b.along)));
	}

	/** When the bus's current run is due at a stop (epoch ms). */
	public long scheduledAt(Bus b, Stop s) { return b.loopStart + (long) (s.along / busSpeedMps * 1000); }

	/** Moves every running bus on by `seconds` of driving; returns the buses that moved. */
	public List<Bus> tick(double seconds, long now) {
		List<Bus> moved = new ArrayList<>();
		for (Bus b : buses) {
			Trip t = trip(b.tripId);
			if (t == null || t.length() <= 0) continue;
			double from = b.along, to = from + busSpeedMps * seconds;
			List<double[]> seg = new ArrayList<>();
			if (to >= t.length()) { // end of the route: a new run starts at the first stop
				seg.addAll(slice(t, from, t.length()));
				to -= t.length();
				b.runId++;
				b.arrivals.clear();
				b.loopStart = now - (long) (to / busSpeedMps * 1000);
				from = 0;
			}
			seg.addAll(slice(t, from, to));
			for (Stop s : t.stops) {
				if (s.along > from && s.along <= to || s.along == 0 && from == 0 && !b.arrivals.containsKey(s.id)) {
					b.arrivals.put(s.id, now);
					b.lastStopId = s.id; b.lastStopAt = now;
				}
			}
			b.along = to;
			b.lastUpdate = now;
			b.lastSegment = encode(seg);
			moved.add(b);
		}
		return moved;
	}

	// ---- geometry: Google encoded polylines ----

	public static List<double[]> decode(String enc) {
		List<double[]> out = new ArrayList<>();
		int i = 0, lat = 0, lng = 0;
		while (enc != null && i < enc.length()) {
			int[] v = new int[2];
			for (int k = 0; k < 2; k++) {
				int shift = 0, result = 0, b;
				do { b = enc.charAt(i++) - 63; result |= (b & 0x1f) << shift; shift += 5; } while (b >= 0x20);
				v[k] = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
			}
			lat += v[0]; lng += v[1];
			out.add(new double[] {lat / 1e5, lng / 1e5});
		}
		return out;
	}

	public static String encode(List<double[]> points) {
		StringBuilder sb = new StringBuilder();
		long pLat = 0, pLng = 0;
		for (double[] p : points) {
			long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
			for (long d : new long[] {lat - pLat, lng - pLng}) {
				long v = d < 0 ? ~(d << 1) : d << 1;
				while (v >= 0x20) { sb.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
				sb.append((char) (v + 63));
			}
			pLat = lat; pLng = lng;
		}
		return sb.toString();
	}

	static double metres(double[] a, double[] b) {
		double r = 6371000, dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * r * Math.asin(Math.sqrt(h));
	}

	static int nearestVertex(List<double[]> path, double lat, double lng) {
		int best = 0;
		for (int i = 1; i < path.size(); i++) {
			if (metres(path.get(i), new double[] {lat, lng}) < metres(path.get(best), new double[] {lat, lng})) best = i;
		}
		return best;
	}

	public static double[] pointAt(Trip t, double along) {
		for (int i = 1; i < t.path.size(); i++) {
			if (along <= t.cum[i]) {
				double span = t.cum[i] - t.cum[i - 1], f = span == 0 ? 0 : (along - t.cum[i - 1]) / span;
				double[] a = t.path.get(i - 1), b = t.path.get(i);
				return new double[] {a[0] + (b[0] - a[0]) * f, a[1] + (b[1] - a[1]) * f};
			}
		}
		return t.path.get(t.path.size() - 1);
	}

	/** The route between two distances: both ends and the corners in between. */
	static List<double[]> slice(Trip t, double from, double to) {
		List<double[]> out = new ArrayList<>();
		out.add(pointAt(t, from));
		for (int i = 0; i < t.path.size(); i++) if (t.cum[i] > from && t.cum[i] < to) out.add(t.path.get(i));
		out.add(pointAt(t, to));
		return out;
	}
}
