package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The farm server stand-in's part for production records (生产管理). It keeps each record the pages
 * add under the key their edit and delete send back (pk_yz_sf_transfer, pk_yz_so_order …), and
 * lists the records in the fields the list rows read, every one a string ("" when empty), with the
 * names of the pens, batches and base-list entries their ids point at (found through the paths the
 * pickers read), filtered by the fields and the period the search pages send, a page at a time.
 * Transfers between pens (control/AddTransfer …, SelectTransfer), group transfers between batches
 * (AddTurngroup …, SelectTurngroup; TurngrouptypeServlet the batches to pick, with their pigs counted
 * after the group transfers), sales (AddOrder …, SelectOrder; selectPDBatch the pigs and batches in
 * a pen) and material archives (AddSlarchivesServlet …, SelectSlarchivesServlet;
 * SelectSlarchivesnameServlet the names stored under a category).
 */
class Production implements Part {

	static final String TRANSFERS = ":transfer";
	static final String GROUPS = ":turngroupRecord";
	static final String SALES = ":order";
	static final String MATERIALS = ":slarchives";
	static final String PIGS = ":archives";
	static final String BATCHES = ":batch";

	static final String[] TRANSFER_FIELDS = { "pk_yz_sf_transfer", "pk_pigfarm", "user_id", "type", "indno", "otpen",
			"pk_otpen", "inpen", "pk_inpen", "incnt", "inwgt", "outnum", "innum", "genct", "defct", "iweak", "dbilldate",
			"pk_invtype", "invtype", "pk_otvtype", "otvtype", "inday", "pk_categories", "categories", "otbth", "pk_otbth",
			"inbth", "pk_inbth", "pk_pigpen" };
	static final String[] SALE_FIELDS = { "pk_yz_so_order", "pk_pigfarm", "user_id", "dbilldate", "cusid", "customer",
			"phone", "sowno", "bthno", "tocnt", "towgt", "price", "type", "pk_pigpen", "pkYzBdPigpen", "pigpen",
			"touAverage", "vdef6", "vdef9" };
	static final String[] MATERIAL_FIELDS = { "pk_yz_pd_swarchives", "pk_pigfarm", "user_id", "dbilldate", "cname", "unit",
			"specific", "inventory", "vdef1", "pk_invbasdoc", "invname", "pk_invbasdocs", "invnames", "invtypeo" };

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		switch (module + "/" + last) {
		case "/AddTransfer":
			return add(server, TRANSFERS, "pk_yz_sf_transfer", body);
		case "/UpdateTransfer":
			return update(server, TRANSFERS, "pk_yz_sf_transfer", body);
		case "/DeleteTransfer":
			return delete(server, TRANSFERS, "pk_yz_sf_transfer", body);
		case "/SelectTransfer":
			return list(transfers(server), body, "dbilldate", "start_time", "end_time", "page_num", "page_size", "transferList");
		case "/AddTurngroup":
			return add(server, GROUPS, "pk_yz_sf_transfer", body);
		case "/UpdateTurngroup":
			return update(server, GROUPS, "pk_yz_sf_transfer", body);
		case "/DeleteTurngroup":
			return delete(server, GROUPS, "pk_yz_sf_transfer", body);
		case "/SelectTurngroup":
			// these pages send the page in page_size and its size in page_num
			return list(groups(server), body, "dbilldate", "start_time", "end_time", "page_size", "page_num", "transferList");
		case "/TurngrouptypeServlet":
			return batchLists(server);
		case "/AddOrder":
			return add(server, SALES, "pk_yz_so_order", body);
		case "/UpdateOrder":
			return update(server, SALES, "pk_yz_so_order", body);
		case "/DeleteOrder":
			return delete(server, SALES, "pk_yz_so_order", body);
		case "/SelectOrder":
			return list(sales(server), body, "dbilldate", "start_time", "end_time", "page_size", "page_num", "orderList");
		case "/selectPDBatch":
			return named(inPen(server, FarmServer.text(body, "pk_yz_bd_pigpen", "")), "list");
		case "/AddSlarchivesServlet":
			body = body.deepCopy();
			body.addProperty("dbilldate", LocalDate.now().toString());
			return add(server, MATERIALS, "pk_yz_pd_swarchives", body);
		case "/UpdateSlarchivesServlet":
			return update(server, MATERIALS, "pk_yz_pd_swarchives", body);
		case "/DeleteSlarchivesServlet":
			return delete(server, MATERIALS, "pk_yz_pd_swarchives", body);
		case "/SelectSlarchivesServlet":
			return list(materials(server), body, "dbilldate", "start_time", "end_time", "page_size", "page_num", "swarchivesList");
		case "/SelectSlarchivesnameServlet":
			return named(materialNames(server, body), "list");
		}
		return null;
	}

	/** Keeps a copy of the record sent, under a new id that is also its key. */
	static JsonArray add(FarmServer server, String kind, String key, JsonObject body) {
		JsonObject record = body.deepCopy();
		String id = String.valueOf(server.nextId++);
		record.addProperty("id", id);
		record.addProperty(key, id);
		stored(server, kind).add(record);
		JsonObject result = new JsonObject();
		result.addProperty("id", id);
		return FarmServer.reply("0000", "添加成功", result);
	}

	/** Puts the fields sent into the record with the key sent. */
	static JsonArray update(FarmServer server, String kind, String key, JsonObject body) {
		for (JsonObject record : stored(server, kind)) {
			if (same(record, body, key)) {
				for (String field : body.keySet()) {
					if (!field.equals("id") && !field.equals(key)) {
						record.add(field, body.get(field));
					}
				}
				return FarmServer.reply("0000", "修改成功", null);
			}
		}
		return FarmServer.reply("0001", "没有找到要修改的记录", null);
	}

	/** Removes the record with the key sent. */
	static JsonArray delete(FarmServer server, String kind, String key, JsonObject body) {
		List<JsonObject> stored = stored(server, kind);
		for (int i = 0; i < stored.size(); i++) {
			if (same(stored.get(i), body, key)) {
				stored.remove(i);
				return FarmServer.reply("0000", "删除成功", null);
			}
		}
		return FarmServer.reply("0001", "没有找到要删除的记录", null);
	}

	static boolean same(JsonObject record, JsonObject body, String key) {
		String value = FarmServer.text(body, key, "");
		return !value.isEmpty() && value.equals(FarmServer.text(record, key, ""));
	}

	static List<JsonObject> stored(FarmServer server, String kind) {
		List<JsonObject> stored = server.records.get(kind);
		if (stored == null) {
			stored = new ArrayList<JsonObject>();
			server.records.put(kind, stored);
		}
		return stored;
	}

	/**
	 * The rows that match the search: every field the search sends that a row holds is equal, the
	 * date field within start..end (either may be empty); then the page asked (pageKey, from 1, of
	 * sizeKey rows; all when the search sends none), under data, list and each name given.
	 */
	static JsonArray list(List<JsonObject> rows, JsonObject body, String date, String start, String end, String pageKey,
			String sizeKey, String... names) {
		JsonObject criteria = body.deepCopy();
		String from = FarmServer.text(body, start, "");
		String to = FarmServer.text(body, end, "");
		criteria.remove(start);
		criteria.remove(end);
		criteria.remove(pageKey);
		criteria.remove(sizeKey);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject row : rows) {
			String day = FarmServer.text(row, date, "");
			if (FarmServer.matches(row, criteria) && (from.isEmpty() || day.compareTo(from) >= 0)
					&& (to.isEmpty() || day.compareTo(to) <= 0)) {
				found.add(row);
			}
		}
		int page = number(body, pageKey);
		int size = number(body, sizeKey);
		if (page > 0 && size > 0) {
			found = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
		}
		return named(found, names);
	}

	static int number(JsonObject body, String key) {
		String value = FarmServer.text(body, key, "");
		return value.matches("\\d+") ? Integer.parseInt(value) : 0;
	}

	/** The rows under data and list, and each name given, with their count. */
	static JsonArray named(List<JsonObject> rows, String... names) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) {
			array.add(row);
		}
		JsonObject result = new JsonObject();
		result.add("data", array);
		result.add("list", array);
		for (String name : names) {
			result.add(name, array);
		}
		result.addProperty("count", rows.size());
		return FarmServer.reply("0000", "查询成功", result);
	}

	/** A copy of the record with each field given as a string, "" when it has none. */
	static JsonObject row(JsonObject record, String... fields) {
		JsonObject row = new JsonObject();
		for (String field : fields) {
			row.addProperty(field, FarmServer.text(record, field, ""));
		}
		return row;
	}

	/** The entries a picker's path answers (its list, else its data). */
	static List<JsonObject> entries(FarmServer server, String path, JsonObject body) {
		JsonArray reply = server.answer(path, body);
		List<JsonObject> entries = new ArrayList<JsonObject>();
		if (reply.size() > 1) {
			JsonObject result = reply.get(1).getAsJsonObject();
			JsonElement list = result.has("list") ? result.get("list") : result.get("data");
			if (list != null && list.isJsonArray()) {
				for (JsonElement e : list.getAsJsonArray()) {
					if (e.isJsonObject()) {
						entries.add(e.getAsJsonObject());
					}
				}
			}
		}
		return entries;
	}

	/** The entry whose key (or, failing that, whose name) is the value; an empty one when none is. */
	static JsonObject entry(List<JsonObject> entries, String key, String name, String value) {
		for (JsonObject e : entries) {
			if (!value.isEmpty() && value.equals(FarmServer.text(e, key, null))) {
				return e;
			}
		}
		for (JsonObject e : entries) {
			if (!value.isEmpty() && value.equals(FarmServer.text(e, name, null))) {
				return e;
			}
		}
		return new JsonObject();
	}

	/** The farm's pens, as the pen pickers list them: {id, name}. */
	static List<JsonObject> pens(FarmServer server) {
		return entries(server, "/control/SelectPos", new JsonObject());
	}

	/** The stored batches, each {id, bthno (the batch number, its id when it has none), pk_pigpen, count}. */
	static List<JsonObject> batches(FarmServer server) {
		List<JsonObject> batches = new ArrayList<JsonObject>();
		for (JsonObject record : stored(server, BATCHES)) {
			JsonObject batch = new JsonObject();
			String id = FarmServer.text(record, "pk_yz_pd_batch", FarmServer.text(record, "id", ""));
			batch.addProperty("id", id);
			batch.addProperty("bthno", FarmServer.text(record, "bthno", id));
			batch.addProperty("pk_pigpen", FarmServer.text(record, "pk_pigpen", ""));
			batch.addProperty("pk_vtype", FarmServer.text(record, "pk_vtype", ""));
			batch.addProperty("count", FarmServer.count(record, "incnt"));
			batches.add(batch);
		}
		// the pigs moved by the group transfers
		for (JsonObject group : stored(server, GROUPS)) {
			int moved = FarmServer.count(group, "incnt");
			for (JsonObject batch : batches) {
				String id = FarmServer.text(batch, "id", "");
				int count = batch.get("count").getAsInt();
				count -= id.equals(FarmServer.text(group, "otbth", "")) ? moved : 0;
				count += id.equals(FarmServer.text(group, "inbth", "")) ? moved : 0;
				batch.addProperty("count", count);
			}
		}
		return batches;
	}

	/** SelectTransfer: the transfers, with the names of the pens they left and entered. */
	static List<JsonObject> transfers(FarmServer server) {
		List<JsonObject> pens = pens(server);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : stored(server, TRANSFERS)) {
			JsonObject row = row(record, TRANSFER_FIELDS);
			for (String side : new String[] { "inpen", "otpen" }) {
				JsonObject pen = entry(pens, "id", "name", FarmServer.text(record, side, ""));
				row.addProperty(side, FarmServer.text(pen, "name", FarmServer.text(record, side, "")));
				row.addProperty("pk_" + side, FarmServer.text(pen, "id", ""));
			}
			rows.add(row);
		}
		return rows;
	}

	/**
	 * SelectTurngroup: the group transfers, with their type's name, the numbers of the batches they
	 * left (otbth) and entered (inbth) and their ids (pk_otbth, pk_inbth), the pens of those batches
	 * (otpen, inpen; pk_otpen and pk_inpen the batch ids the edit page sends back), and their pigs now
	 * (outnum, innum).
	 */
	static List<JsonObject> groups(FarmServer server) {
		List<JsonObject> pens = pens(server);
		List<JsonObject> batches = batches(server);
		List<JsonObject> types = entries(server, "/control/TurngroupServlet", new JsonObject());
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : stored(server, GROUPS)) {
			JsonObject row = row(record, TRANSFER_FIELDS);
			JsonObject type = entry(types, "pk_categories", "categories", FarmServer.text(record, "pk_categories", ""));
			row.addProperty("categories", FarmServer.text(type, "categories", FarmServer.text(type, "name", "")));
			String[][] sides = { { "otbth", "otpen", "outnum" }, { "inbth", "inpen", "innum" } };
			for (String[] side : sides) {
				String id = FarmServer.text(record, side[0], "");
				JsonObject batch = entry(batches, "id", "bthno", id);
				JsonObject pen = entry(pens, "id", "name", FarmServer.text(batch, "pk_pigpen", ""));
				row.addProperty(side[0], FarmServer.text(batch, "bthno", id));
				row.addProperty("pk_" + side[0], FarmServer.text(batch, "id", id));
				row.addProperty(side[1], FarmServer.text(pen, "name", ""));
				row.addProperty("pk_" + side[1], FarmServer.text(batch, "id", id));
				row.addProperty(side[2], FarmServer.text(batch, "count", ""));
			}
			rows.add(row);
		}
		return rows;
	}

	/** TurngrouptypeServlet: the batches a group transfer may leave (otList) and enter (inList), with their pens and pigs now. */
	static JsonArray batchLists(FarmServer server) {
		List<JsonObject> pens = pens(server);
		JsonArray out = new JsonArray();
		JsonArray in = new JsonArray();
		for (JsonObject batch : batches(server)) {
			JsonObject pen = entry(pens, "id", "name", FarmServer.text(batch, "pk_pigpen", ""));
			for (String side : new String[] { "ot", "in" }) {
				JsonObject entry = new JsonObject();
				entry.addProperty(side + "bth", FarmServer.text(batch, "bthno", ""));
				entry.addProperty("pk_" + side + "bth", FarmServer.text(batch, "id", ""));
				entry.addProperty("incnt", FarmServer.text(batch, "count", ""));
				entry.addProperty("pkPigpen", FarmServer.text(pen, "id", ""));
				entry.addProperty("cname", FarmServer.text(pen, "name", ""));
				(side.equals("ot") ? out : in).add(entry);
			}
		}
		JsonObject result = new JsonObject();
		result.add("otList", out);
		result.add("inList", in);
		return FarmServer.reply("0000", "查询成功", result);
	}

	/**
	 * selectPDBatch: the pigs (by ear tag) and batches (by number) in a pen, {pkYzPdBatch, cname,
	 * type} with the type's name where the pig-type list holds it.
	 */
	static List<JsonObject> inPen(FarmServer server, String pen) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject pig : stored(server, PIGS)) {
			if (pen.equals(FarmServer.text(pig, "pk_pigpen", ""))) {
				found.add(content(server, FarmServer.text(pig, "id", ""), FarmServer.text(pig, "cfarm", ""),
						FarmServer.text(pig, "pk_vtype", "")));
			}
		}
		for (JsonObject batch : batches(server)) {
			if (pen.equals(FarmServer.text(batch, "pk_pigpen", ""))) {
				found.add(content(server, FarmServer.text(batch, "id", ""), FarmServer.text(batch, "bthno", ""),
						FarmServer.text(batch, "pk_vtype", "")));
			}
		}
		return found;
	}

	static JsonObject content(FarmServer server, String id, String name, String type) {
		JsonObject entry = new JsonObject();
		entry.addProperty("pkYzPdBatch", id);
		entry.addProperty("cname", name);
		entry.addProperty("type", FarmServer.text(entry(typeNames(server), "id", "name", type), "name", ""));
		return entry;
	}

	/** The pig types the base lists hold ({id, name}), none when they hold none. */
	static List<JsonObject> typeNames(FarmServer server) {
		return stored(server, "pigtype");
	}

	/** SelectOrder: the sales, with the pen's name and the type of what was sold (looked up in the pen). */
	static List<JsonObject> sales(FarmServer server) {
		List<JsonObject> pens = pens(server);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : stored(server, SALES)) {
			JsonObject row = row(record, SALE_FIELDS);
			String id = FarmServer.text(record, "pk_pigpen", "");
			JsonObject pen = entry(pens, "id", "name", id);
			row.addProperty("pigpen", FarmServer.text(pen, "name", ""));
			row.addProperty("pkYzBdPigpen", id);
			row.addProperty("sowno", FarmServer.text(record, "bthno", ""));
			JsonObject sold = entry(inPen(server, id), "cname", "cname", FarmServer.text(record, "bthno", ""));
			row.addProperty("type", FarmServer.text(sold, "type", FarmServer.text(record, "type", "")));
			rows.add(row);
		}
		return rows;
	}

	/**
	 * SelectSlarchivesServlet: the material archives, with their category's and detail's names
	 * (invname, invnames; invtypeo the detail's id the search sends), vdef1 the stock they started with.
	 */
	static List<JsonObject> materials(FarmServer server) {
		List<JsonObject> categories = entries(server, "/control/SelectInvbasdocServlet", new JsonObject());
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : stored(server, MATERIALS)) {
			JsonObject row = row(record, MATERIAL_FIELDS);
			JsonObject category = entry(categories, "pk_invbasdoc", "invname", FarmServer.text(record, "pk_invbasdoc", ""));
			JsonObject query = new JsonObject();
			query.addProperty("pk_invbasdoc", FarmServer.text(record, "pk_invbasdoc", ""));
			JsonObject detail = entry(entries(server, "/control/SelectInvbasdocsServlet", query), "pk_invbasdocs", "invnames",
					FarmServer.text(record, "pk_invbasdocs", ""));
			row.addProperty("invname", FarmServer.text(category, "invname", FarmServer.text(category, "name", "")));
			row.addProperty("invnames", FarmServer.text(detail, "invnames", FarmServer.text(detail, "name", "")));
			row.addProperty("invtypeo", FarmServer.text(record, "pk_invbasdocs", ""));
			row.addProperty("vdef1", FarmServer.text(record, "vdef1", FarmServer.text(record, "inventory", "")));
			rows.add(row);
		}
		return rows;
	}

	/** SelectSlarchivesnameServlet: the names of the materials stored under a category and its detail, {name, pk}. */
	static List<JsonObject> materialNames(FarmServer server, JsonObject body) {
		List<JsonObject> names = new ArrayList<JsonObject>();
		List<String> seen = new ArrayList<String>();
		for (JsonObject record : stored(server, MATERIALS)) {
			String name = FarmServer.text(record, "cname", "");
			if (!seen.contains(name)
					&& FarmServer.text(body, "materialName", "").equals(FarmServer.text(record, "pk_invbasdoc", ""))
					&& FarmServer.text(body, "materialCategory", "").equals(FarmServer.text(record, "pk_invbasdocs", ""))) {
				seen.add(name);
				JsonObject entry = new JsonObject();
				entry.addProperty("name", name);
				entry.addProperty("pk", name);
				names.add(entry);
			}
		}
		return names;
	}
}
