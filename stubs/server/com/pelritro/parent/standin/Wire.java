// Stand-in for the app's backend (the real web API can't be had here): turns the stand-in's state
// into the JSON the app reads, by the key names of the app's model classes (model/api/response,
// model/*). Dates go out in the forms the app parses: ddMMyyyy for bookings and absences,
// "dd MMM yyyy HH:mm" for history stamps, "HH:mm" for stop times, epoch ms for service times.
// Student photos ("IM") are served over HTTPS by the stand-in's image server (the app fetches
// images over HTTPS only); other image URLs stay empty.
package com.pelritro.parent.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelritro.parent.standin.StandInState.*;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

final class Wire {

	static final Gson GSON = new Gson();
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("ddMMyyyy");
	static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

	private final StandInState s;
	private final String root; // http://127.0.0.1:PORT/
	private final String imagesRoot; // https://127.0.0.1:PORT/

	Wire(StandInState s, String root, String imagesRoot) { this.s = s; this.root = root; this.imagesRoot = imagesRoot; }

	// ---- helpers ----

	/** An object from key, value pairs; null values are left out. */
	static JsonObject o(Object... kv) {
		JsonObject j = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
		return j;
	}

	static <T> JsonArray list(Collection<T> items, Function<T, JsonElement> f) {
		JsonArray a = new JsonArray();
		for (T t : items) a.add(f.apply(t));
		return a;
	}

	static JsonObject result(boolean ok, int code, String description) { return o("SA", 0, "S", ok, "EC", code, "D", description); }

	static String money(double amount) { return "$" + String.format(Locale.ROOT, "%.2f", amount); }
	static String longDay(LocalDate d) { return d == null ? null : d.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())); }
	static String stamp(LocalDateTime t) { return t == null ? "" : t.format(DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", Locale.getDefault())); }
	static long millis(LocalDateTime t) { return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }
	static String hm(long epochMs) { return java.time.Instant.ofEpochMilli(epochMs).atZone(ZoneId.systemDefault()).format(HM); }


	// ---- accounts and settings ----

	JsonArray settings(List<Setting> list) { return list(list, x -> o("ID", x.id, "V", x.value == null ? null : x.value.replace("{root}", root))); }

	JsonObject schoolSettings(School sc) { return o("SID", sc.id, "SN", sc.name, "AS", settings(s.settingsFor(sc))); }

	JsonObject login(Account a, String authKey, String signalRUrl) {
		List<Student> kids = students(a);
		List<PaymentAmount> amounts = new ArrayList<>();
		for (Student st : kids) for (PaymentAmount p : s.school(st.schoolId).paymentAmounts) if (!amounts.contains(p)) amounts.add(p);
		List<JsonObject> favourites = new ArrayList<>();
		for (int id : a.favouriteTripIds) { Trip t = s.trip(id); if (t != null) favourites.add(favourite(id, t.id, t.name, t.description, t.schoolId, t.alerts.size(), false)); }
		for (int id : a.favouriteGroupIds) { TripGroup g = s.group(id); if (g != null) favourites.add(favourite(id, g.id, g.name, g.description, g.schoolId, 0, true)); }
		boolean students = "true".equals(s.setting(a, 2)), payments = "true".equals(s.setting(a, 3));
		return o("AO", new JsonArray(), "AS", settings(s.settingsFor(a)), "AK", authKey, "SP", payments, "SS", students,
				"STU", list(kids, this::student), "ISSTU", false, "SN", "true".equals(s.setting(a, 13)), "SL", false,
				"BM", a.supervisor(), "PA", list(amounts, this::paymentAmount),
				"NT", list(s.notificationTypes, n -> o("ID", n.id, "NM", n.name)),
				"SMS", "", "TWI", "", "EMS", "", "EMB", "",
				"UR", o("NM", a.name, "EA", a.email), "COT", 1, "CISD", 100, "SCIB", true,
				"MI", list(s.menuItems, m -> o("ID", m.id, "NM", m.name, "IM", "")),
				"FV", GSON.toJsonTree(favourites), "SURL", signalRUrl, "RP", a.resetRequired, "SGTFS", false,
				"DEPC", a.disablePasswordChange);
	}

	JsonObject favourite(int favId, int tripId, String name, String description, int schoolId, int alerts, boolean group) {
		School sc = s.school(schoolId);
		return o("ID", favId, "TI", tripId, "NM", name, "DS", description, "SC", sc == null ? "" : sc.name,
				"IM", "", "AL", alerts, "TG", group);
	}

	// ---- students ----

	List<Student> students(Account a) {
		List<Student> out = new ArrayList<>();
		for (int id : a.studentIds) { Student st = s.student(id); if (st != null) out.add(st); }
		return out;
	}

	JsonObject student(Student st) {
		LocalDate today = LocalDate.now();
		boolean am = false, pm = false;
		List<JsonObject> absences = new ArrayList<>();
		for (Absence ab : st.absences) {
			if (ab.date.equals(today)) { am |= ab.am; pm |= ab.pm; }
			if (!ab.date.isBefore(today)) absences.add(o("ID", st.id, "SAD", ab.date.format(DAY), "EAD", ab.date.format(DAY), "AM", ab.am, "PM", ab.pm, "E", true));
		}
		Trip onTrip = s.trip(st.onBoardTripId);
		// SDT: the first day the student can be booked from (ddMMyyyy; the booking screens parse it).
		return o("ID", st.id, "NM", st.name, "SID", st.schoolId, "IM", imagesRoot + "images/student-" + st.id + ".png", "BL", money(st.balance),
				"ABS", GSON.toJsonTree(absences), "SP", "true".equals(s.setting(s.school(st.schoolId), 3)),
				"PA", list(s.school(st.schoolId).paymentAmounts, this::paymentAmount),
				"AT", st.autoTopUp, "TU", st.autoTopUpAmount, "TB", list(st.bookings, this::booking), "PTB", new JsonArray(),
				"AAM", am, "APM", pm, "BPN", st.busPassName, "BPTP", st.termPass,
				"TI", st.onBoard ? st.onBoardTripId : 0, "TNM", st.onBoard && onTrip != null ? onTrip.name : "", "SDT", today.format(DAY),
				"OB", st.onBoard, "TM", st.onBoard ? "On board " + st.onBoardBus : "", "TT", st.travellingToday,
				"NT", st.notificationTypes, "BR", st.onBoard ? st.onBoardBus : "");
	}

	JsonObject booking(Booking b) {
		Trip t = s.trip(b.tripId);
		Stop stop = t == null ? null : t.stop(b.stopId);
		return o("ID", b.id, "TID", b.tripId, "TNM", t == null ? "" : t.name, "SNM", stop == null ? "" : stop.name,
				"SID", t == null ? 0 : t.schoolId, "RT", b.repeatType, "BT", b.bookingType, "TSID", b.stopId, "DM", b.dayMap,
				"BC", 1, "CT", b.cost, "SD", b.date.format(DAY), "ED", b.date.format(DAY), "ST", "Booked", "IA", true);
	}

	JsonObject paymentAmount(PaymentAmount p) {
		return o("ID", p.id, "A", p.amount, "D", p.description, "TP", p.termPass, "ATA", p.autoTopUp,
				"VF", longDay(p.validFrom), "VU", longDay(p.validUntil));
	}

	JsonObject paymentMethod(PaymentMethod m) {
		return o("ID", m.id, "PT", m.type, "DF", m.isDefault, "MN", m.masked, "PU", m.paypal, "ME", m.month, "YE", m.year);
	}

	JsonObject ride(Student st, Ride r) {
		Trip t = s.trip(r.tripId);
		long minutes = r.off == null ? 0 : java.time.Duration.between(r.on, r.off).toMinutes();
		return o("ID", r.id, "SN", st.name, "TD", longDay(r.on.toLocalDate()), "TN", t == null ? "" : t.name, "PR", money(r.price),
				"RI", r.runId, "SD", stamp(r.on), "ED", stamp(r.off), "DI", r.distance, "TB", minutes + " min", "RT", r.route,
				"CR", r.off != null);
	}

	// ---- trips and routes ----

	JsonObject trip(Account a, Trip t) {
		School sc = s.school(t.schoolId);
		Stop first = t.stops.isEmpty() ? null : t.stops.get(0), last = t.stops.isEmpty() ? null : t.stops.get(t.stops.size() - 1);
		return o("ID", t.id, "NM", t.name, "DS", t.description, "FV", a != null && a.favouriteTripIds.contains(t.id),
				"SID", t.schoolId, "TG", false, "CBK", t.bookable, "BKF", t.free ? 0.0 : t.fee, "AL1", t.alerts,
				"ISFT", t.free, "SLCB", t.studentLoginCanBook, "SC", sc == null ? "" : sc.name, "IM", "",
				"AP", "", "TT", t.charterCode == null ? 1 : 2,
				"LT", first == null ? null : first.lat, "LG", first == null ? null : first.lng, "AL", t.alerts.size(),
				"PLT", first == null ? null : first.lat, "PLG", first == null ? null : first.lng,
				"DLT", last == null ? null : last.lat, "DLG", last == null ? null : last.lng,
				"PA", first == null ? "" : first.name, "PT", first == null ? "" : first.time,
				"DA", last == null ? "" : last.name, "DT", last == null ? "" : last.time, "isTripGroup", false);
	}

	JsonObject group(Account a, TripGroup g) {
		School sc = s.school(g.schoolId);
		return o("ID", g.id, "NM", g.name, "DS", g.description, "FV", a != null && a.favouriteGroupIds.contains(g.id),
				"SID", g.schoolId, "TG", true, "CBK", false, "AL1", new JsonArray(), "SC", sc == null ? "" : sc.name,
				"IM", "", "isTripGroup", true);
	}

	JsonObject route(Trip t) {
		List<Bus> running = s.busesOn(t.id);
		JsonArray stops = new JsonArray();
		for (int i = 0; i < t.stops.size(); i++) {
			Stop st = t.stops.get(i);
			Integer eta = null;
			for (Bus b : running) if (st.along >= b.along) eta = (int) Math.round((st.along - b.along) / s.busSpeedMps / 60);
			stops.add(o("ID", st.id, "NA", st.name, "ST", st.time, "LT", st.lat, "LG", st.lng, "ETA", eta, "SC", st.code,
					"NU", i + 1, "TP", st.timingPoint, "CLSD", st.closed, "FV", false));
		}
		return o("NM", t.name, "ID", t.id, "RT", t.polyline, "RC", t.colour, "PT", 0, "SC", t.code, "ST", stops, "AST", new JsonArray());
	}

	JsonArray regions(Collection<Trip> trips) {
		JsonArray a = new JsonArray();
		for (Trip t : trips) for (Region r : t.regions) a.add(o("ER", r.polygon, "CL", r.colour));
		return a;
	}

	JsonObject busLocation(Bus b) {
		Trip t = s.trip(b.tripId);
		double[] p = StandInState.pointAt(t, b.along);
		Stop last = t.stop(b.lastStopId);
		return o("BR", b.registration, "RC", t.colour, "BI", b.id, "FN", b.fleetNumber, "LT", p[0], "LG", p[1],
				"LE", b.lastSegment, "LH", b.lastSegment, "GM", 1, "LS", b.lastStopId, "TID", t.id, "OB", b.onBoard,
				"TN", t.name, "RI", b.runId, "LSST", last == null ? -1 : s.scheduledAt(b, last), "LSAT", b.lastStopAt,
				"LSDT", b.lastStopAt, "TD", (int) ((System.currentTimeMillis() - b.lastUpdate) / 1000));
	}

	/** The "gps" hub message: the keys RouteMapPresenterImpl reads (TID, BID, ER, RG ...) and the
	 *  ones StopTimetableFragment reads (BusId, Route), both for the path driven since the last one. */
	JsonObject gps(Bus b) {
		Trip t = s.trip(b.tripId);
		Stop last = t.stop(b.lastStopId);
		return o("TID", t.id, "BID", b.id, "ER", b.lastSegment, "RG", b.registration, "PL", s.tickSeconds,
				"LSID", b.lastStopId, "LSAT", b.lastStopAt, "LSDT", b.lastStopAt, "LSST", last == null ? -1 : s.scheduledAt(b, last),
				"OB", b.onBoard, "BusId", b.id, "Route", b.lastSegment);
	}

	/** A service of a trip at one of its stops (TripStopServiceTime). */
	JsonObject serviceTime(Trip t, Stop st, int number, long scheduled, long arrived, int timetableId, int busId) {
		Stop last = t.stops.get(t.stops.size() - 1);
		return o("ID", st.id, "NA", st.name, "LT", st.lat, "LG", st.lng, "SN", number, "ST", scheduled, "AT", arrived,
				"DT", arrived, "TID", t.id, "TTID", timetableId, "SC", st.code, "RC", t.code, "DS", last.name, "BID", busId);
	}

	// ---- supervisor ----

	JsonObject superBus(Bus b) {
		Trip t = s.trip(b.tripId);
		Schedule sc = s.schedule(b.scheduleId);
		return o("ID", b.id, "REG", b.registration, "FLNM", b.fleetName, "FLN", b.fleetNumber, "TN", b.tagNumber,
				"RID", t == null ? -1 : b.runId, "TID", t == null ? -1 : t.id, "TNM", t == null ? "" : t.name,
				"RTSID", sc == null || t == null ? -1 : sc.id, "RTSNM", sc == null || t == null ? "" : sc.name,
				"ATSID", sc == null ? -1 : sc.id, "ATSNM", sc == null ? "" : sc.name);
	}

	JsonObject schedule(Schedule sc) {
		JsonArray tts = new JsonArray();
		for (Timetable tt : sc.timetables) {
			Trip t = s.trip(tt.tripId);
			long shift = java.time.Duration.between(LocalTime.parse(t.stops.get(0).time), LocalTime.parse(tt.start)).toMinutes();
			JsonArray stops = new JsonArray();
			List<String> times = new ArrayList<>();
			for (Stop st : t.stops) {
				long m = LocalTime.parse(st.time).toSecondOfDay() / 60 + shift;
				String time = LocalTime.ofSecondOfDay(Math.floorMod(m, 1440) * 60).format(HM);
				times.add(time);
				stops.add(o("ID", st.id, "DT", time, "DD", (int) Math.floorDiv(m, 1440)));
			}
			Bus b = s.bus(tt.busId);
			tts.add(o("TTID", tt.id, "TID", t.id, "TN", t.name, "S", stops, "FSN", t.stops.get(0).name, "FST", times.get(0),
					"LSN", t.stops.get(t.stops.size() - 1).name, "LST", times.get(times.size() - 1),
					"BID", b == null ? -1 : b.id, "BC", b == null ? -1 : b.capacity, "PN", b == null ? "" : b.registration));
		}
		return o("ID", sc.id, "NM", sc.name, "SID", sc.schoolId, "TG", false, "CBK", false, "AL1", new JsonArray(),
				"OID", sc.occupationId, "ONM", sc.occupationName, "TT", tts);
	}

	JsonObject supervisorTrip(Trip t) {
		School sc = s.school(t.schoolId);
		return o("ID", t.id, "NM", t.name, "DS", t.description, "SID", t.schoolId, "TG", false, "CBK", t.bookable,
				"AL1", t.alerts, "S", sc == null ? "" : sc.name,
				"ST", list(t.stops, st -> o("ID", st.id, "NA", st.name, "LT", st.lat, "LG", st.lng)));
	}
}
