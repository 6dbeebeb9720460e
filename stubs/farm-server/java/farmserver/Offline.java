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
 * table's rows, one JSON object a line in the app's greenDAO entity form (upper-case columns), then
 * "TABLE-成功"; "TABLE-失败" for a table the stand-in doesn't know. The rows come from what it holds:
 * - the users (users.json): YZ_PD_ADMIN and SM_USER, the accounts; XX_MROLE, a role each with the
 *   authorities of its first user; XX_MOBILE_ROLE, each user's role; SM_USER_ROLE and SM_POWER_FUNC,
 *   a user's hold on each of his farms; YZ_BD_PIGFARM, the users' farms, each its own corp, under the
 *   company login:pigfarm gives it;
 * - the other tables, the stored records of a kind (TABLES): the base lists of base.json and what the
 *   app adds to them (pens, staff, breeds ..., the districts and companies as YZ_DISTRICT, the pregnancy
 *   results as YZ_BD_ABORTION, what the farm does with a pig in each state (:operation) as
 *   YZ_BD_OPERATION_INFORMATION, the sow view's toolbar), and the records the online add path of a work
 *   keeps (AddArchives, Addservice ...).
 * A stored record's row is its fields upper-cased, the table's own names for some (TABLES), its key
 * (PK_TABLE from its pk_table or id; ID that when a number, else its place), the farm asked for
 * (farmidname, PK_PIGFARM or PFARM) and its corp, DR "0", a few defaults (DEFAULTS), no DS (the app
 * marks its own changes there), and TS: the time the stand-in first served the row as it is. Rows not
 * newer than maxtime are left out. Where the offline queries compare ids the stand-in keeps otherwise,
 * a row holds them as they do (held): an operation's state by its id, a pig's state now
 * (Archives.stateId) and parity with her farrowings (CURPT), a pen type as the building its pens
 * stand under (ILEVL 1), an ended batch VALID 2, and in a sow's records the pigs and batch by their keys.
 *
 * The upload sends each record kept offline to the path it names (AddArchives, Updateservice ...). The
 * plain work keeps what is added; an update or delete of a work table's record names it by the table's
 * key (pk_yz_pd_archives ...), which finds here the stored record of that key, or of that id where it
 * has none (the download gave its id as the key).
 */
class Offline implements Part {

	/** The users' tables. */
	static final List<String> USERS = Arrays.asList("YZ_PD_ADMIN", "SM_USER", "XX_MROLE", "XX_MOBILE_ROLE", "SM_USER_ROLE",
			"SM_POWER_FUNC", "YZ_BD_PIGFARM");
	/**
	 * The other tables: table = {the kinds its rows are stored as ("" none), a field=value the records
	 * must hold ("" any), then COLUMN=field for the columns named other than the field upper-cased}.
	 */
	static final Map<String, String[]> TABLES = new LinkedHashMap<String, String[]>();
	/** The tables of a sow's records, which name her, the boar and the litter's batch by their keys. */
	static final List<String> RECORDS = Arrays.asList("YZ_SF_SERVICE", "YZ_QC_PREGNANCY", "YZ_SF_FARROW", "YZ_SF_WEAN");
	/** Defaults of a table's rows where the record doesn't say: a pen in use, a pig on the farm. */
	static final Map<String, String[]> DEFAULTS = new HashMap<String, String[]>();

	static {
		TABLES.put("YZ_BD_BREED", new String[] { ":breed", "", "PK_YZ_BD_BREED=pkYzBdBreed" });
		TABLES.put("YZ_BD_PIGTYPE", new String[] { ":vtpe", "", "PK_YZ_BD_PIGTYPE=pk_vtype", "CNAME=vtype", "ZZLX=vtype" });
		TABLES.put("YZ_BD_STATE", new String[] { ":pigstate", "", "PK_YZ_BD_STATE=pk_state", "CNAME=state" });
		TABLES.put("YZ_BD_STRAIN", new String[] { "", "" });
		TABLES.put("YZ_DISTRICT", new String[] { "login:pianqu login:fengongsi", "" });
		TABLES.put("YZ_BD_ABORTION", new String[] { "pregnancyresults", "", "PK_YZ_BD_ABORTION=id", "CNAME=name" });
		TABLES.put("YZ_BD_OPERATION_INFORMATION", new String[] { ":operation", "" });
		TABLES.put("BD_PSNDOC", new String[] { ":per", "", "PK_PSNDOC=id", "PSNNAME=name" });
		TABLES.put("YZ_D_FEEDTYPE", new String[] { "feed:feedtype", "", "CNAME=name" });
		TABLES.put("YZ_BD_ELIMINATE", new String[] { ":dielimtreasons", "type=limt", "CNAME=name" });
		TABLES.put("YZ_BD_DEATH", new String[] { ":dielimtreasons", "type=die", "CNAME=name" });
		TABLES.put("YZ_SO_CUSTOMER", new String[] { "", "" });
		TABLES.put("YZ_BF_CODE", new String[] { "", "" });
		TABLES.put("YZ_D_IMMUNE", new String[] { "immuneService:immune", "", "ID=IMMUNE_ID", "CODE=IMMUNE_ID", "CNAME=IMMUNENAME" });
		TABLES.put("YZ_D_VACCIN", new String[] { "immuneService:vaccin", "", "CNAME=NAME" });
		TABLES.put("YZ_HE_BASEDATAS", new String[] { "healthplan:basedata", "" });
		TABLES.put("YZ_BD_PIGPEN", new String[] { ":pigpentype :pigpen :pos", "", "PK_YZ_BD_PIGPEN=id", "CNAME=name", "PK_FATHERORG=pk_pigpen_type" });
		TABLES.put("YZ_PD_ARCHIVES", new String[] { ":archives", "" });
		TABLES.put("YZ_PD_BATCH", new String[] { ":batch", "", "REGNM=pk_pigpen" });
		TABLES.put("YZ_SF_SERVICE", new String[] { ":service", "" });
		TABLES.put("YZ_QC_PREGNANCY", new String[] { ":pregnancy", "", "ACTOR=pk_actor", "ABORT=pk_abort" });
		TABLES.put("YZ_SF_FARROW", new String[] { ":farrow", "", "ACTOR=pk_actor" });
		TABLES.put("YZ_SF_WEAN", new String[] { ":wean", "" });
		TABLES.put("YZ_SF_TRANSFER", new String[] { ":transfer", "" });
		TABLES.put("YZ_SF_DIELIMT", new String[] { ":dielimt", "" });
		TABLES.put("YZ_SO_ORDER", new String[] { ":order", "" });
		TABLES.put("YZ_PD_SEED", new String[] { ":seed", "" });
		TABLES.put("YZ_RD_FEED", new String[] { "feed:feed", "" });
		TABLES.put("YZ_RD_HEALTH", new String[] { "healthplan:healthrecord", "" });
		TABLES.put("YZ_HEALTH_DRUG", new String[] { "healthplan:drugs", "" });
		TABLES.put("YZ_RD_IMMUNE", new String[] { "immuneService:record", "" });
		TABLES.put("YZ_RD_CFARM", new String[] { "", "" });
		TABLES.put("YZ_BF_DERTERMIN", new String[] { "", "" });
		TABLES.put("YZ_SE_IMMUNE", new String[] { "", "" });
		TABLES.put("YZ_IM_IMMUNE", new String[] { "", "" });
		TABLES.put("YZ_BD_EARLYWARNING", new String[] { "", "" });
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
		} else if (TABLES.containsKey(table)) {
			String[] spec = TABLES.get(table);
			JsonObject query = new JsonObject();
			query.addProperty("pk_pigfarm", farm);
			if (!spec[1].isEmpty()) {
				query.addProperty(spec[1].split("=")[0], spec[1].split("=")[1]);
			}
			for (String kind : spec[0].split(" ")) {
				for (JsonObject record : kind.isEmpty() ? new ArrayList<JsonObject>() : server.found(kind, query)) {
					JsonObject row = row(table, record, rows.size(), farm, FarmServer.text(body, "farmidname", ""));
					held(server, table, record, row);
					rows.add(row);
				}
			}
		} else {
			JsonArray failed = new JsonArray();
			failed.add(table + "-失败");
			return failed;
		}
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
		JsonArray lines = new JsonArray();
		for (JsonObject row : rows) {
			// a row is known by its key: PK_TABLE, else ID, else its first column
			String key = FarmServer.text(row, "PK_" + table, "");
			key = table + "/" + (key.isEmpty() ? FarmServer.text(row, "ID", FarmServer.text(row, row.keySet().iterator().next(), "")) : key);
			String[] seen = served.get(key);
			if (seen == null || !seen[0].equals(row.toString())) {
				seen = new String[] { row.toString(), now };
				served.put(key, seen);
			}
			row.addProperty("TS", seen[1]);
			if (seen[1].compareTo(maxtime) > 0) {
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
		for (Map.Entry<String, String[]> e : TABLES.entrySet()) {
			String key = "pk_" + e.getKey().toLowerCase(Locale.ROOT);
			String value = FarmServer.text(body, key, "");
			String kind = module + ":" + m.group(2);
			if (!e.getValue()[0].equals(kind) || value.isEmpty() || !server.records.containsKey(kind)) {
				continue;
			}
			List<JsonObject> stored = server.records.get(kind);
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

	/** A stored record in the table's form: its fields upper-cased or named as TABLES says, its key, farm, corp and DR. */
	static JsonObject row(String table, JsonObject record, int place, String farm, String farmColumn) {
		JsonObject row = new JsonObject();
		String[] spec = TABLES.get(table);
		for (int i = 2; i < spec.length; i++) {
			String[] named = spec[i].split("=");
			put(row, named[0], FarmServer.text(record, named[1], null));
		}
		for (Map.Entry<String, JsonElement> e : record.entrySet()) {
			if (e.getValue().isJsonPrimitive() && !e.getKey().equals("id")) {
				put(row, e.getKey().toUpperCase(Locale.ROOT), e.getValue().getAsString());
			}
		}
		String id = FarmServer.text(record, "pk_" + table.toLowerCase(Locale.ROOT), FarmServer.text(record, "id", ""));
		put(row, "PK_" + table, id);
		String number = FarmServer.text(row, "ID", id);
		row.addProperty("ID", number.matches("\\d{1,18}") ? Long.parseLong(number) : place + 1);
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
		row.remove("DS");
		return row;
	}

	/**
	 * What the offline queries compare that the stand-in keeps otherwise: an operation's state (PK) by the
	 * id a pig's PK_STATE holds (a batch's, 商品猪, no pig's state, by its name, so no pig's toolbar takes
	 * it); a pig's state now, as her latest record moved it, and her parity (CURPT) with
	 * her farrowings, as her row online has it; a pen type (:pigpentype)
	 * as a building, its key the one its pens' PK_FATHERORG holds, under none, ILEVL 1; an ended batch
	 * (valid 是) VALID 2, else 1; in a sow's records the pigs (SOWNO, BORNO) and a farrowing's batch (BTHNO) by
	 * their keys, not their ear tags and numbers.
	 */
	static void held(FarmServer server, String table, JsonObject record, JsonObject row) {
		if (table.equals("YZ_BD_OPERATION_INFORMATION")) {
			String state = FarmServer.text(record, "state", "");
			String id = Archives.id(server, state);
			row.addProperty("PK", id.isEmpty() ? state : id);
		} else if (table.equals("YZ_PD_ARCHIVES")) {
			row.addProperty("PK_STATE", Archives.stateId(server, record));
			row.addProperty("CURPT", Archives.parity(server, record));
		} else if (table.equals("YZ_BD_PIGPEN") && server.stored(":pigpentype").contains(record)) {
			row.addProperty("PK_YZ_BD_PIGPEN", FarmServer.text(record, "pk_pigpen_type", FarmServer.text(record, "id", "")));
			row.remove("PK_FATHERORG");
			row.addProperty("ILEVL", "1");
		} else if (table.equals("YZ_PD_BATCH")) {
			row.addProperty("VALID", FarmServer.text(record, "valid", "").equals("是") ? "2" : "1");
		} else if (RECORDS.contains(table)) {
			for (String column : new String[] { "SOWNO", "BORNO", "BTHNO" }) {
				JsonObject found = Archives.of(server, record, FarmServer.text(row, column, ""));
				if (found != null) {
					row.addProperty(column, FarmServer.text(found, "pk_yz_pd_archives", FarmServer.text(found, "pk_yz_pd_batch", "")));
				}
			}
		}
	}

	static void put(JsonObject row, String column, String value) {
		if (!row.has(column) && value != null) {
			row.addProperty(column, value);
		}
	}

	/**
	 * The users' tables: a row a user (a user with several farms stands once a farm), a role, or a
	 * farm, under the company login:pigfarm gives it.
	 */
	static List<JsonObject> users(FarmServer server, String table) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<String> seen = new ArrayList<String>();
		for (JsonElement e : server.users) {
			JsonObject user = e.getAsJsonObject();
			String id = FarmServer.text(user, "user_id", "");
			String role = FarmServer.text(user, "role", "");
			String farm = FarmServer.text(user, "pk_pigfarm", "");
			String name = FarmServer.text(user, "nikename", "");
			JsonObject row = new JsonObject();
			String once = table.equals("XX_MROLE") ? role : table.equals("YZ_BD_PIGFARM") ? farm
					: table.startsWith("SM_") && !table.equals("SM_USER") ? id + "/" + farm : id;
			if (once.isEmpty() || seen.contains(once)) {
				continue;
			}
			seen.add(once);
			switch (table) {
			case "YZ_PD_ADMIN":
				row.addProperty("ID", Long.valueOf(id));
				row.addProperty("PK_YZ_PD_ADMIN", id);
				row.addProperty("USERNAME", FarmServer.text(user, "userName", ""));
				row.addProperty("PASSWORD", FarmServer.text(user, "password", ""));
				row.addProperty("NAME", name);
				row.addProperty("NIKENAME", name);
				row.addProperty("PIC", "");
				row.addProperty("ROLE", role);
				row.addProperty("PK_PIGFARM", farm);
				row.addProperty("IS_ADD_PIG_INFO", FarmServer.text(user, "is_add_pig_info", ""));
				break;
			case "SM_USER":
				row.addProperty("CUSERID", id);
				row.addProperty("USER_NAME", FarmServer.text(user, "userName", ""));
				row.addProperty("USER_NOTE", name);
				row.addProperty("USER_PASSWORD", FarmServer.text(user, "password", ""));
				row.addProperty("PK_CORP", farm);
				break;
			case "XX_MROLE":
				row.addProperty("ID", Long.valueOf(role));
				row.addProperty("NAME", role);
				row.addProperty("AUTHORITIES", FarmServer.text(user, "authorities", "[]"));
				break;
			case "XX_MOBILE_ROLE":
				row.addProperty("ID", Long.valueOf(id));
				row.addProperty("ADMINS", id);
				row.addProperty("MROLES", role);
				break;
			case "SM_USER_ROLE":
				row.addProperty("PK_USER_ROLE", once);
				row.addProperty("CUSERID", id);
				row.addProperty("PK_CORP", farm);
				row.addProperty("PK_ROLE", id);
				break;
			case "SM_POWER_FUNC":
				row.addProperty("ID", seen.size());
				row.addProperty("PK_CORP", farm);
				row.addProperty("PK_ROLE", id);
				break;
			default:
				JsonObject which = new JsonObject();
				which.addProperty("pk_pigfarm", farm);
				List<JsonObject> company = server.found("login:pigfarm", which);
				row.addProperty("PK_YZ_BD_PIGFARM", farm);
				row.addProperty("CNAME", FarmServer.text(user, "pigfarm", ""));
				row.addProperty("PK_CORP", farm);
				row.addProperty("ORGID", company.isEmpty() ? "" : FarmServer.text(company.get(0), "ID", ""));
				row.addProperty("VALID", "1");
			}
			row.addProperty("DR", "0");
			rows.add(row);
		}
		return rows;
	}
}
