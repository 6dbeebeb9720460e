package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * The farm server stand-in's part for the offline download and upload.
 *
 * control//downbasedata, the download, posts a flat object {farmid, farmidname, tablename, action
 * "down_table", maxtime} and reads plain text (FarmServer.handle writes a line for each element): the
 * table's rows, one JSON object a line in the app's greenDAO entity form (the columns upper-cased),
 * then "TABLE-成功"; "TABLE-失败" for a table the stand-in doesn't know. The rows come from what the
 * stand-in holds:
 * - the users (users.json): YZ_PD_ADMIN and SM_USER, the accounts; XX_MROLE, a role each with the
 *   authorities of its first user; XX_MOBILE_ROLE, each user's role; SM_USER_ROLE and SM_POWER_FUNC,
 *   each user's hold on the farm; YZ_BD_PIGFARM, the users' farms, their own corp, and YZ_DISTRICT,
 *   each district with its farms under it;
 * - the base lists: the records the online picker of the same list is answered;
 * - the work tables: the stored records of the kind that the online add path of the same work keeps.
 * A record's fields are its columns upper-cased, with the table's key (PK_TABLE, and ID when the id is a
 * number, else its place) from the record's id, name as CNAME (or the table's name column), the farm
 * asked for (farmidname, PK_PIGFARM or PFARM) and its corp, DR "0", and TS: the time the stand-in first
 * served the row as it is. Rows older than maxtime are left out.
 *
 * The upload sends each record kept offline to the path it names (AddArchives, Updateservice ...). The
 * plain work keeps what is added; an update or delete of a work table's record names it by the table's
 * key (pk_yz_pd_archives ...), which finds here the stored record of that key, or of that id where it
 * has none (the download gave its id as the key).
 */
class Offline implements Part {

	/** The users' tables. */
	static final List<String> USERS = Arrays.asList("YZ_PD_ADMIN", "SM_USER", "XX_MROLE", "XX_MOBILE_ROLE", "SM_USER_ROLE",
			"SM_POWER_FUNC", "YZ_BD_PIGFARM", "YZ_DISTRICT");
	/** The base lists: table = the path of its online picker and the name its list is answered under. */
	static final Map<String, String[]> PICKERS = new LinkedHashMap<String, String[]>();
	/** The work tables: table = the kind of record the online add path keeps ("" for none). */
	static final Map<String, String> KINDS = new LinkedHashMap<String, String>();
	/** Defaults of a table's rows where the record doesn't say: a pen in use, a pig on the farm. */
	static final Map<String, String[]> DEFAULTS = new HashMap<String, String[]>();

	static {
		PICKERS.put("YZ_BD_PIGPEN", new String[] { "/control/SelectPos", "list" });
		PICKERS.put("BD_PSNDOC", new String[] { "/control/SelectPer", "list", "PSNNAME" });
		PICKERS.put("YZ_BD_BREED", null);
		PICKERS.put("YZ_BD_PIGTYPE", null);
		PICKERS.put("YZ_BD_STATE", null);
		PICKERS.put("YZ_BD_STRAIN", null);
		PICKERS.put("YZ_BD_ABORTION", null);
		PICKERS.put("YZ_BD_OPERATION_INFORMATION", null);
		PICKERS.put("YZ_D_FEEDTYPE", null);
		PICKERS.put("YZ_BD_ELIMINATE", null);
		PICKERS.put("YZ_BD_DEATH", null);
		PICKERS.put("YZ_SO_CUSTOMER", null);
		PICKERS.put("YZ_BF_CODE", null);
		PICKERS.put("YZ_D_IMMUNE", null);
		PICKERS.put("YZ_D_VACCIN", null);
		PICKERS.put("YZ_HE_BASEDATAS", null);
		KINDS.put("YZ_PD_ARCHIVES", ":archives");
		KINDS.put("YZ_PD_BATCH", ":batch");
		KINDS.put("YZ_SF_SERVICE", ":service");
		KINDS.put("YZ_QC_PREGNANCY", ":pregnancy");
		KINDS.put("YZ_SF_FARROW", ":farrow");
		KINDS.put("YZ_SF_WEAN", ":wean");
		KINDS.put("YZ_SF_TRANSFER", ":transfer");
		KINDS.put("YZ_SF_DIELIMT", ":dielimt");
		KINDS.put("YZ_SO_ORDER", ":order");
		KINDS.put("YZ_PD_SEED", ":seed");
		KINDS.put("YZ_RD_FEED", "feed:feed");
		KINDS.put("YZ_RD_HEALTH", "healthplan:healthrecord");
		KINDS.put("YZ_HEALTH_DRUG", "healthplan:drugs");
		KINDS.put("YZ_RD_IMMUNE", "immuneService:record");
		KINDS.put("YZ_RD_CFARM", "");
		KINDS.put("YZ_BF_DERTERMIN", "");
		KINDS.put("YZ_SE_IMMUNE", "");
		KINDS.put("YZ_IM_IMMUNE", "");
		KINDS.put("YZ_BD_EARLYWARNING", "");
		DEFAULTS.put("YZ_BD_PIGPEN", new String[] { "VALID", "1", "PK_FATHERORG", "" });
		DEFAULTS.put("YZ_PD_ARCHIVES", new String[] { "PK_PREST", "0" });
	}

	/** What each row was when first served, and when: table/key = {row, TS}. */
	final Map<String, String[]> served = new HashMap<String, String[]>();

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		if (!last.equals("downbasedata")) {
			return keyed(server, module, last, body);
		}
		String table = FarmServer.text(body, "tablename", "");
		String farm = FarmServer.text(body, "farmid", "");
		String maxtime = FarmServer.text(body, "maxtime", "");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		if (USERS.contains(table)) {
			rows = users(server, table);
		} else if (PICKERS.containsKey(table) || KINDS.containsKey(table)) {
			JsonObject query = new JsonObject();
			query.addProperty("pk_pigfarm", farm);
			String kind = KINDS.containsKey(table) ? KINDS.get(table) : "";
			List<JsonObject> records = PICKERS.containsKey(table) ? picked(server, table, query)
					: kind.isEmpty() ? new ArrayList<JsonObject>() : server.found(kind, query);
			for (int i = 0; i < records.size(); i++) {
				rows.add(row(table, records.get(i), i, farm, FarmServer.text(body, "farmidname", "")));
			}
		} else {
			JsonArray failed = new JsonArray();
			failed.add(table + "-失败");
			return failed;
		}
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
		JsonArray lines = new JsonArray();
		for (int i = 0; i < rows.size(); i++) {
			JsonObject row = rows.get(i);
			String key = table + "/" + FarmServer.text(row, "PK_" + table, "") + "/" + FarmServer.text(row, "ID", "");
			String[] seen = served.get(key);
			if (seen == null || !seen[0].equals(row.toString())) {
				seen = new String[] { row.toString(), now };
				served.put(key, seen);
			}
			row.addProperty("TS", seen[1]);
			if (seen[1].compareTo(maxtime) >= 0) {
				lines.add(row);
			}
		}
		lines.add(table + "-成功");
		return lines;
	}

	/**
	 * An update or delete of a work table's record that names it by the table's key (pk_yz_pd_archives
	 * ...), as the upload does: the stored record whose key, or whose id where it has none, is that key
	 * (the download gave it as the key). Null for other paths, which the plain work answers.
	 */
	static JsonArray keyed(FarmServer server, String module, String last, JsonObject body) {
		String segment = last.toLowerCase(Locale.ROOT).replaceAll("\\.do$", "");
		Matcher m = FarmServer.VERB.matcher(segment);
		if (!m.matches() || m.group(1) == null) {
			return null;
		}
		String verb = m.group(1);
		boolean delete = verb.startsWith("del") || verb.equals("remove");
		if (!delete && !verb.startsWith("upd") && !verb.equals("edit") && !verb.equals("modify")) {
			return null;
		}
		for (Map.Entry<String, String> e : KINDS.entrySet()) {
			String key = "pk_" + e.getKey().toLowerCase(Locale.ROOT);
			String value = FarmServer.text(body, key, "");
			if (!e.getValue().equals(module + ":" + m.group(2)) || value.isEmpty() || !server.records.containsKey(e.getValue())) {
				continue;
			}
			List<JsonObject> stored = server.records.get(e.getValue());
			int n = 0;
			for (int i = stored.size() - 1; i >= 0; i--) {
				JsonObject record = stored.get(i);
				if (value.equals(FarmServer.text(record, key, FarmServer.text(record, "id", "")))) {
					n++;
					if (delete) {
						stored.remove(i);
					} else {
						for (Map.Entry<String, JsonElement> field : body.entrySet()) {
							record.add(field.getKey(), field.getValue());
						}
					}
				}
			}
			return n == 0 ? FarmServer.reply("0001", delete ? "没有找到要删除的记录" : "没有找到要修改的记录", null)
					: FarmServer.reply("0000", delete ? "删除成功" : "修改成功", null);
		}
		return null;
	}

	/** A record in the table's form: its fields upper-cased, with its key, name, farm, corp and DR. */
	static JsonObject row(String table, JsonObject record, int place, String farm, String farmColumn) {
		JsonObject row = new JsonObject();
		for (Map.Entry<String, JsonElement> e : record.entrySet()) {
			if (e.getValue().isJsonPrimitive() && !e.getKey().equals("id")) {
				row.add(e.getKey().toUpperCase(Locale.ROOT), e.getValue());
			}
		}
		String id = FarmServer.text(record, "pk_" + table.toLowerCase(Locale.ROOT), FarmServer.text(record, "id", ""));
		put(row, "PK_" + table, id);
		if (!row.has("ID")) {
			row.addProperty("ID", id.matches("\\d{1,18}") ? Long.parseLong(id) : place + 1);
		}
		String[] picker = PICKERS.get(table);
		if (record.has("name")) {
			put(row, picker != null && picker.length > 2 ? picker[2] : "CNAME", FarmServer.text(record, "name", ""));
		}
		String pigfarm = FarmServer.text(record, "pk_pigfarm", farm);
		if (!pigfarm.isEmpty()) {
			put(row, farmColumn.isEmpty() ? "PK_PIGFARM" : farmColumn, pigfarm);
			put(row, "PK_CORP", pigfarm);
		}
		put(row, "DR", "0");
		String[] defaults = DEFAULTS.containsKey(table) ? DEFAULTS.get(table) : new String[0];
		for (int i = 0; i < defaults.length; i += 2) {
			put(row, defaults[i], defaults[i + 1]);
		}
		row.remove("TS");
		return row;
	}

	static void put(JsonObject row, String column, String value) {
		if (!row.has(column) && value != null) {
			row.addProperty(column, value);
		}
	}

	/** The records the online picker of a base list is answered, or none where the app's picker has no path. */
	static List<JsonObject> picked(FarmServer server, String table, JsonObject query) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String[] picker = PICKERS.get(table);
		if (picker != null) {
			JsonArray reply = server.answer(picker[0], query);
			JsonObject result = reply.size() > 1 ? reply.get(1).getAsJsonObject() : new JsonObject();
			if (result.has(picker[1]) && result.get(picker[1]).isJsonArray()) {
				for (JsonElement e : result.getAsJsonArray(picker[1])) {
					found.add(e.getAsJsonObject());
				}
			}
		}
		return found;
	}

	/** The users' tables, from the users and their farms and districts. */
	static List<JsonObject> users(FarmServer server, String table) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<String> roles = new ArrayList<String>();
		List<String> farms = new ArrayList<String>();
		List<String> districts = new ArrayList<String>();
		int place = 0;
		for (JsonElement e : server.users) {
			JsonObject user = e.getAsJsonObject();
			place++;
			String id = FarmServer.text(user, "user_id", "");
			long number = id.matches("\\d{1,18}") ? Long.parseLong(id) : place;
			String role = FarmServer.text(user, "role", "");
			String farm = FarmServer.text(user, "pk_pigfarm", "");
			String district = FarmServer.text(user, "districtName", "");
			JsonObject row = new JsonObject();
			switch (table) {
			case "YZ_PD_ADMIN":
				row.addProperty("ID", number);
				row.addProperty("PK_YZ_PD_ADMIN", id);
				row.addProperty("USERNAME", FarmServer.text(user, "userName", ""));
				row.addProperty("PASSWORD", FarmServer.text(user, "password", ""));
				row.addProperty("NAME", FarmServer.text(user, "nikename", ""));
				row.addProperty("NIKENAME", FarmServer.text(user, "nikename", ""));
				row.addProperty("PIC", "");
				row.addProperty("ROLE", role);
				row.addProperty("PK_PIGFARM", farm);
				row.addProperty("IS_ADD_PIG_INFO", FarmServer.text(user, "is_add_pig_info", ""));
				row.addProperty("DR", "0");
				rows.add(row);
				break;
			case "SM_USER":
				row.addProperty("CUSERID", id);
				row.addProperty("USER_NAME", FarmServer.text(user, "userName", ""));
				row.addProperty("USER_NOTE", FarmServer.text(user, "nikename", ""));
				row.addProperty("USER_PASSWORD", FarmServer.text(user, "password", ""));
				row.addProperty("PK_CORP", farm);
				row.addProperty("DR", "0");
				rows.add(row);
				break;
			case "XX_MROLE":
				if (!roles.contains(role)) {
					roles.add(role);
					row.addProperty("ID", Long.valueOf(role));
					row.addProperty("NAME", role);
					row.addProperty("AUTHORITIES", FarmServer.text(user, "authorities", "[]"));
					rows.add(row);
				}
				break;
			case "XX_MOBILE_ROLE":
				row.addProperty("ID", number);
				row.addProperty("ADMINS", String.valueOf(number));
				row.addProperty("MROLES", role);
				rows.add(row);
				break;
			case "SM_USER_ROLE":
				row.addProperty("PK_USER_ROLE", id);
				row.addProperty("CUSERID", id);
				row.addProperty("PK_CORP", farm);
				row.addProperty("PK_ROLE", id);
				row.addProperty("DR", "0");
				rows.add(row);
				break;
			case "SM_POWER_FUNC":
				row.addProperty("ID", number);
				row.addProperty("PK_CORP", farm);
				row.addProperty("PK_ROLE", id);
				rows.add(row);
				break;
			default:
				if (!district.isEmpty() && !districts.contains(district)) {
					districts.add(district);
				}
				if (!farm.isEmpty() && !farms.contains(farm)) {
					farms.add(farm);
					JsonObject org = new JsonObject();
					org.addProperty("ID", 1000 + farms.size());
					org.addProperty("DISTRICT_NAME", FarmServer.text(user, "pigfarm", ""));
					org.addProperty("FATHER_ID", district.isEmpty() ? "" : String.valueOf(districts.indexOf(district) + 1));
					org.addProperty("DR", "0");
					row.addProperty("PK_YZ_BD_PIGFARM", farm);
					row.addProperty("CNAME", FarmServer.text(user, "pigfarm", ""));
					row.addProperty("PK_CORP", farm);
					row.addProperty("ORGID", org.get("ID").getAsString());
					row.addProperty("VALID", "1");
					row.addProperty("DR", "0");
					rows.add(table.equals("YZ_BD_PIGFARM") ? row : org);
				}
			}
		}
		if (table.equals("YZ_DISTRICT")) {
			for (int i = 0; i < districts.size(); i++) {
				JsonObject area = new JsonObject();
				area.addProperty("ID", i + 1);
				area.addProperty("DISTRICT_NAME", districts.get(i));
				area.addProperty("DR", "0");
				rows.add(area);
			}
		}
		return rows;
	}
}
