/*
 * Stand-in for the servers that the app calls and that can't be reached here: the vending-machine
 * server (getAutomats.json.php on vending-finder.example and vending-map.example) and Google's
 * geocoding API (maps.googleapis.com). It listens on 127.0.0.1 port 80, the port the app's URLs
 * imply; stubs/server/hosts, given to the JVM as jdk.net.hosts.file, points those host names here.
 * Every answer is computed from the request and the places in stubs/server/automaten.csv.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VendingServer {
	/** Machines farther than this from the asked point are not listed. */
	private static final double RADIUS_KM = 5;
	private static final List<String[]> PLACES = new ArrayList<String[]>();

	/** Starts the server once per JVM; later calls find it running. */
	public static synchronized void start() throws IOException {
		if (System.getProperty("stubs.VendingServer") != null) {
			return;
		}
		for (String line : Files.readAllLines(Paths.get("stubs/server/automaten.csv"))) {
			if (!line.startsWith("#") && !line.isEmpty()) {
				PLACES.add(line.split(";"));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/getAutomats.json.php", VendingServer::automats);
		server.createContext("/maps/api/geocode/json", VendingServer::geocode);
		server.start();
		System.setProperty("stubs.VendingServer", "running");
	}

	/** The machines of the asked category within RADIUS_KM, nearest first; none: no array. */
	private static void automats(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		double lat = Double.parseDouble(query.get("lat"));
		double lng = Double.parseDouble(query.get("lng"));
		List<String[]> near = new ArrayList<String[]>();
		for (String[] place : PLACES) {
			if (place[0].equals(query.get("automats")) && distance(place, lat, lng) <= RADIUS_KM) {
				near.add(place);
			}
		}
		near.sort(Comparator.comparingDouble(place -> distance(place, lat, lng)));
		JSONObject answer = new JSONObject();
		try {
			if (!near.isEmpty()) {
				JSONArray automats = new JSONArray();
				for (String[] place : near) {
					automats.put(new JSONObject().put("id", place[0]).put("lat", place[1])
							.put("lng", place[2]).put("address", place[3]).put("distance",
									String.format(Locale.GERMANY, "%.2f km", distance(place, lat, lng))));
				}
				answer.put("automats", automats);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		reply(exchange, answer);
	}

	/**
	 * address=words: the first place whose address holds every word; latlng=lat,lng: the nearest
	 * place. No match gives empty results.
	 */
	private static void geocode(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		String[] found = null;
		// Reverse lookup answers with the nearest listed place, however far away it is, whereas
		// Google's geocoding API describes the given point itself.
		if (query.containsKey("latlng")) {
			String[] point = query.get("latlng").split(",");
			double lat = Double.parseDouble(point[0]);
			double lng = Double.parseDouble(point[1]);
			for (String[] place : PLACES) {
				if (found == null || distance(place, lat, lng) < distance(found, lat, lng)) {
					found = place;
				}
			}
		} else {
			List<String> asked = words(query.get("address"));
			for (String[] place : PLACES) {
				if (found == null && !asked.isEmpty() && words(place[3]).containsAll(asked)) {
					found = place;
				}
			}
		}
		try {
			JSONArray results = new JSONArray();
			if (found != null) {
				JSONObject location = new JSONObject().put("lat", Double.parseDouble(found[1]))
						.put("lng", Double.parseDouble(found[2]));
				// Each result holds only formatted_address and geometry.location, while Google's
				// results also carry address_components, place_id and types.
				results.put(new JSONObject().put("formatted_address", found[3] + ", Deutschland")
						.put("geometry", new JSONObject().put("location", location)));
			}
			reply(exchange, new JSONObject().put("results", results)
					.put("status", found != null ? "OK" : "ZERO_RESULTS"));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private static List<String> words(String text) {
		List<String> words = new ArrayList<String>(Arrays.asList(
				text.toLowerCase(Locale.GERMANY).split("[^\\p{L}\\p{N}]+")));
		words.remove("");
		return words;
	}

	/** Great-circle distance in km between a place and a point. */
	private static double distance(String[] place, double lat, double lng) {
		double lat1 = Math.toRadians(Double.parseDouble(place[1]));
		double lat2 = Math.toRadians(lat);
		double dLng = Math.toRadians(lng - Double.parseDouble(place[2]));
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	private static void reply(HttpExchange exchange, JSONObject answer) throws IOException {
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
