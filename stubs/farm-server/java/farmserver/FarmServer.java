package farmserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain stand-in for the farm server, which can't be had here. It listens on this machine only
 * (127.0.0.1, the app's ports 9999 and 9998, and 80 where it may), and the JVM hosts file
 * stubs/farm-server/hosts points the app's server names at it.
 *
 * The wire format is the app's: a POST body that is a JSON array, the request header first and the
 * request body after it; a reply that is a JSON array whose first object is the header
 * (rspCode "0000" on success, rspDesc the message) and whose second object holds the answer. The offline
 * download alone posts a flat JSON object, the body itself, and reads plain text back: a line for each
 * element of the answer (Offline).
 *
 * It does the plain work from what it is sent: a path's last segment names a verb and a kind of
 * record (addFeed, DeleteSlpurchasServlet, selectFeedList, healthplan_add ...). It keeps the records the app adds,
 * updates and deletes per kind, answers every other path from the stored records of its kind
 * (data, list and rows, count, and the table form headList/bodyList that the report screens read,
 * and under the names that stubs/farm-server/lists.properties gives for a path's callers), and
 * checks logins against the users in stubs/farm-server/users.json. The store starts from the farm's base
 * lists in stubs/farm-server/base.json (kind: records). Paths that a screen reads in a shape of its own
 * are answered by the parts (Part), each in a class of its own, before that plain work.
 *
 * A few paths are read in other shapes, and get them from the stored records:
 * baseParam/updateRemindWarn keeps the settings it is sent, which baseParam/init answers (the last
 * kept for the farm, {} when none).
 */
public class FarmServer {

	static final int[] PORTS = { 9999, 9998, 80 };
	static final Pattern VERB = Pattern.compile(
			"^(select|sel|search|query|get|find|show|init|list|add|save|insert|updata|update|edit|modify|delete|del|remove)?(.*?)(servlet)?(list)?$");
	static final List<String> PAGING = Arrays.asList("page_num", "page_size", "pageNum", "pageSize");
	/** Paths that put the verb last: healthplan_add, healthrecord_select ... */
	static final Pattern VERB_LAST = Pattern.compile("^(.*?)_(select|add|update|delete)$");

	final Map<String, List<JsonObject>> records = new HashMap<String, List<JsonObject>>();
	final JsonArray users = new JsonArray();
	final Properties lists;
	/** The data files the store starts from: users.json, and base.json's records by kind (the farm's base lists). */
	final String seedUsers;
	final String seedBase;
	/** The parts that answer paths of their own, asked in this order before the plain work below. */
	final List<Part> parts = Arrays.<Part>asList(new BaseLists(), new Accounts(), new Archives(), new Production(),
			new AnalysisReports(), new IndexReports(), new SaleAndBoarAnalysis(), new BreedingAnalysis(), new Reports(), new Plans(),
			new Offline(), new FarmFiles());
	final List<HttpServer> servers = new ArrayList<HttpServer>();
	int nextId = 1;
	/** The whole request being answered ([header, body]), for the parts whose body is a list, not an object. */
	JsonArray request = new JsonArray();

	static FarmServer running;

	/**
	 * The system property under which the copy of this class that serves leaves its clear(): Robolectric's
	 * sandbox loads its own copy of this class, which finds the ports taken and clears the serving store through it.
	 */
	static final String SERVING = "farmserver.serving";
	Runnable serving;
	/** The serving copy, whose monitor each answer is made under: a test that holds it holds the stand-in's answers. */
	public Object lock = this;

	public FarmServer(String seedUsers, String seedBase, Properties lists) {
		this.seedUsers = seedUsers;
		this.seedBase = seedBase;
		this.lists = lists;
		seed();
	}

	/** The store as the data files give it: the seed users, and the base lists as stored records of their kinds. */
	void seed() {
		records.clear();
		while (users.size() > 0) {
			users.remove(0);
		}
		users.addAll(JsonParser.parseString(seedUsers).getAsJsonArray());
		for (Map.Entry<String, JsonElement> e : JsonParser.parseString(seedBase).getAsJsonObject().entrySet()) {
			List<JsonObject> stored = new ArrayList<JsonObject>();
			for (JsonElement record : e.getValue().getAsJsonArray()) {
				stored.add(record.getAsJsonObject().deepCopy());
			}
			records.put(e.getKey(), stored);
		}
	}

	/** Starts the stand-in once in this JVM, with the users of stubs/farm-server/users.json. */
	public static synchronized FarmServer start() throws IOException {
		if (running == null) {
			String dir = System.getProperty("farmserver.dir", "stubs/farm-server");
			String text = new String(Files.readAllBytes(Paths.get(dir, "users.json")), StandardCharsets.UTF_8);
			String base = new String(Files.readAllBytes(Paths.get(dir, "base.json")), StandardCharsets.UTF_8);
			Properties lists = new Properties();
			InputStreamReader reader = new InputStreamReader(Files.newInputStream(Paths.get(dir, "lists.properties")), StandardCharsets.UTF_8);
			lists.load(reader);
			reader.close();
			FarmServer server = new FarmServer(text, base, lists);
			Object other = System.getProperties().get(SERVING);
			if (other instanceof Runnable) {
				server.serving = (Runnable) other;
				server.lock = System.getProperties().get(SERVING + ".lock");
				running = server;
				return running;
			}
			for (int port : PORTS) {
				try {
					// this machine, at the address the hosts file gives the app's server names
					HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
					http.createContext("/", server::handle);
					http.start();
					server.servers.add(http);
				} catch (IOException e) {
					if (port != 80) {
						throw e;
					}
				}
			}
			System.getProperties().put(SERVING, (Runnable) server::clear);
			System.getProperties().put(SERVING + ".lock", server);
			running = server;
		}
		return running;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("farm server stand-in listening on 127.0.0.1 ports 9999, 9998"
				+ (running.servers.size() > 2 ? ", 80" : ""));
	}

	/** Forgets every stored record and user the app added (for tests that need a clean store). */
	public synchronized void clear() {
		seed();
		if (serving != null) {
			serving.run();
		}
	}

	void handle(HttpExchange exchange) throws IOException {
		JsonArray reply;
		boolean flat = false;
		try {
			JsonElement request = read(exchange.getRequestBody());
			// a flat object is the body itself (the offline download), answered in plain text, a line an element
			flat = request.isJsonObject();
			JsonArray array = flat ? new JsonArray() : request.getAsJsonArray();
			JsonObject body = flat ? request.getAsJsonObject() : array.size() > 1 && array.get(1).isJsonObject()
					? array.get(1).getAsJsonObject() : new JsonObject();
			synchronized (this) {
				this.request = array;
				reply = answer(exchange.getRequestURI().getPath(), body);
			}
		} catch (RuntimeException e) {
			reply = reply("9999", "请求格式错误: " + e.getMessage(), null);
		}
		String text = reply.toString();
		if (flat) {
			StringBuilder lines = new StringBuilder();
			for (JsonElement e : reply) {
				lines.append(e.isJsonPrimitive() ? e.getAsString() : e.toString()).append('\n');
			}
			text = lines.toString();
		}
		byte[] out = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", (flat ? "text/plain" : "application/json") + "; charset=utf-8");
		exchange.sendResponseHeaders(200, out.length);
		OutputStream stream = exchange.getResponseBody();
		stream.write(out);
		stream.close();
	}

	static JsonElement read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
		return text.isEmpty() ? new JsonArray() : JsonParser.parseString(text);
	}

	synchronized JsonArray answer(String path, JsonObject body) {
		String[] segments = path.split("/");
		String last = segments.length == 0 ? "" : segments[segments.length - 1];
		String module = segments.length > 1 ? segments[segments.length - 2] : "";
		if (module.equals("control") || module.equals("BYZ_PC")) {
			module = "";
		}
		for (Part part : parts) {
			JsonArray answer = part.answer(this, module, last, body);
			if (answer != null) {
				return answer;
			}
		}
		if (last.toLowerCase(Locale.ROOT).contains("login")) {
			return login(body);
		}
		String segment = last.toLowerCase(Locale.ROOT).replaceAll("\\.do$", "");
		Matcher m = VERB_LAST.matcher(segment);
		String verb;
		String kind;
		if (m.matches()) {
			verb = m.group(2);
			kind = module + ":" + m.group(1);
		} else {
			m = VERB.matcher(segment);
			m.matches();
			verb = m.group(1) == null ? "" : m.group(1);
			kind = module + ":" + m.group(2);
		}
		List<JsonObject> stored = stored(kind);
		switch (module + "/" + last) {
		case "baseParam/updateRemindWarn":
			stored.add(body.deepCopy());
			return reply("0000", "修改成功", null);
		case "baseParam/init":
			List<JsonObject> settings = found("baseParam:remindwarn", body);
			JsonObject result = new JsonObject();
			result.add("data", settings.isEmpty() ? new JsonObject() : settings.get(settings.size() - 1));
			return reply("0000", "查询成功", result);
		}
		if (verb.equals("add") || verb.equals("save") || verb.equals("insert")) {
			JsonObject record = body.deepCopy();
			record.addProperty("id", String.valueOf(nextId++));
			stored.add(record);
			JsonObject result = new JsonObject();
			result.addProperty("id", record.get("id").getAsString());
			return reply("0000", "添加成功", result);
		}
		if (verb.startsWith("upd") || verb.equals("edit") || verb.equals("modify")) {
			int n = 0;
			for (JsonObject record : stored) {
				if (sameKey(record, body)) {
					for (Map.Entry<String, JsonElement> e : body.entrySet()) {
						record.add(e.getKey(), e.getValue());
					}
					n++;
				}
			}
			return n > 0 ? reply("0000", "修改成功", null) : reply("0001", "没有找到要修改的记录", null);
		}
		if (verb.startsWith("del") || verb.equals("remove")) {
			int before = stored.size();
			for (int i = stored.size() - 1; i >= 0; i--) {
				if (matches(stored.get(i), body)) {
					stored.remove(i);
				}
			}
			return before > stored.size() ? reply("0000", "删除成功", null) : reply("0001", "没有找到要删除的记录", null);
		}
		JsonObject result = table(found(kind, body));
		JsonElement data = result.get("data");
		for (String name : lists.getProperty(last, "").split(",")) {
			String[] names = name.trim().split("\\.");
			if (names.length == 2) {
				// records read one object down: data.rows
				JsonObject holder = result.get(names[0]) != null && result.get(names[0]).isJsonObject() ? result.getAsJsonObject(names[0]) : new JsonObject();
				holder.add(names[1], data);
				result.add(names[0], holder);
			} else if (!names[0].isEmpty()) {
				result.add(names[0], data);
			}
		}
		return reply("0000", "查询成功", result);
	}

	JsonArray login(JsonObject body) {
		String name = text(body, "userName", text(body, "username", ""));
		String password = text(body, "password", text(body, "userPass", ""));
		// one entry per farm of the user (a district leader's farms), as the app keeps them as loginData
		JsonArray data = new JsonArray();
		for (JsonElement e : users) {
			JsonObject user = e.getAsJsonObject();
			if (name.equals(text(user, "userName", null)) && password.equals(text(user, "password", null))) {
				JsonObject shown = user.deepCopy();
				shown.remove("password");
				data.add(shown);
			}
		}
		if (data.size() == 0) {
			return reply("0001", "用户名或密码错误", null);
		}
		JsonObject result = new JsonObject();
		result.add("data", data);
		result.addProperty("user_id", text(data.get(0).getAsJsonObject(), "user_id", ""));
		result.addProperty("role", text(data.get(0).getAsJsonObject(), "role", ""));
		return reply("0000", "登录成功", result);
	}

	/** The stored records of a kind (an empty list kept for it when there are none yet). */
	List<JsonObject> stored(String kind) {
		List<JsonObject> stored = records.get(kind);
		if (stored == null) {
			stored = new ArrayList<JsonObject>();
			records.put(kind, stored);
		}
		return stored;
	}

	/** The stored records of a kind that match the request. */
	List<JsonObject> found(String kind, JsonObject body) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		if (records.containsKey(kind)) {
			for (JsonObject record : records.get(kind)) {
				if (matches(record, body)) {
					found.add(record);
				}
			}
		}
		return found;
	}

	/** A date answer: data the latest billDate of the records found, or "" when there is none. */
	static JsonObject date(List<JsonObject> found) {
		String latest = "";
		for (JsonObject record : found) {
			String date = text(record, "billDate", "");
			latest = date.compareTo(latest) > 0 ? date : latest;
		}
		JsonObject result = new JsonObject();
		result.addProperty("data", latest);
		return result;
	}

	static int count(JsonObject record, String key) {
		String value = text(record, key, "");
		return value.matches("\\d+") ? Integer.parseInt(value) : 0;
	}

	/** The records found, under each name the app's screens read them by, with their count. */
	static JsonObject table(List<JsonObject> found) {
		JsonArray data = new JsonArray();
		JsonArray headList = new JsonArray();
		JsonArray bodyList = new JsonArray();
		List<String> heads = new ArrayList<String>();
		for (JsonObject record : found) {
			data.add(record);
			for (String key : record.keySet()) {
				if (!heads.contains(key)) {
					heads.add(key);
					headList.add(key);
				}
			}
		}
		for (JsonObject record : found) {
			JsonArray row = new JsonArray();
			for (String head : heads) {
				row.add(text(record, head, ""));
			}
			bodyList.add(row);
		}
		JsonObject result = new JsonObject();
		result.add("data", data);
		result.add("list", data);
		result.add("rows", data);
		result.addProperty("count", found.size());
		result.addProperty("total", found.size());
		result.add("headList", headList);
		result.add("bodyList", bodyList);
		return result;
	}

	/** A record matches when every non-empty field of the request that the record also holds is equal (paging aside). */
	static boolean matches(JsonObject record, JsonObject body) {
		for (Map.Entry<String, JsonElement> e : body.entrySet()) {
			String value = text(body, e.getKey(), "");
			if (!value.isEmpty() && record.has(e.getKey()) && !PAGING.contains(e.getKey())
					&& !value.equals(text(record, e.getKey(), ""))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * An update finds its record by id, or by a record key (pk_yz_...) that is its id, as its list gave
	 * it; else by the pk_ fields both hold (the farm's own pk_pigfarm aside).
	 */
	static boolean sameKey(JsonObject record, JsonObject body) {
		if (body.has("id")) {
			return text(body, "id", "").equals(text(record, "id", null));
		}
		boolean any = false;
		for (String key : body.keySet()) {
			if (key.startsWith("pk_yz_") && text(body, key, "").equals(text(record, "id", null))) {
				return true;
			}
		}
		for (String key : body.keySet()) {
			if (key.startsWith("pk_") && !key.equals("pk_pigfarm") && record.has(key)) {
				if (!text(body, key, "").equals(text(record, key, ""))) {
					return false;
				}
				any = true;
			}
		}
		return any;
	}

	static String text(JsonObject object, String key, String otherwise) {
		JsonElement e = object.get(key);
		return e == null || e.isJsonNull() ? otherwise : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static JsonArray reply(String code, String desc, JsonObject result) {
		JsonObject header = new JsonObject();
		header.addProperty("rspCode", code);
		header.addProperty("rspDesc", desc);
		JsonArray reply = new JsonArray();
		reply.add(header);
		if (result != null) {
			reply.add(result);
		}
		return reply;
	}
}
