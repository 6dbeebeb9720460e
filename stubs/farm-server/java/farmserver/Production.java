package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * The farm server stand-in's part for production records (生产管理). It keeps each record the pages
 * add under the key their edit and delete send back (pk_yz_sf_transfer, pk_yz_so_order, TS …; a
 * record made for several pigs is kept once for each), and lists the records in the fields the list
 * rows read, every one a string ("" when empty), with the names of the pens, batches, pigs and
 * base-list entries their ids point at (found through the paths the pickers read), filtered by the
 * fields and the period the search pages send, a page at a time.
 * - 转舍: control/AddTransfer, UpdateTransfer, DeleteTransfer, SelectTransfer (transferList); a pig
 *   transferred by its ear tag moves to the pen it enters.
 * - 转群: AddTurngroup …, SelectTurngroup (transferList, the batches' numbers, pens and pigs now);
 *   TurngrouptypeServlet the batches to leave (otList) and enter (inList), with their pigs now (heads:
 *   less their deaths, sales and reserves, with the group transfers).
 * - 销售: AddOrder …, SelectOrder (orderList); selectPDBatch the pigs and batches in a pen.
 * - 买猪: AddBuypigServlet, UpdateBuypigServlet, DeleteBuypigServlet (pk_yz_sf_trading), SelectBuypigServlet
 *   (tradingList; the page in page_size, its size in page_num).
 * - 物料档案: AddSlarchivesServlet …, SelectSlarchivesServlet (swarchivesList, with the stock now);
 *   SelectSlarchivesnameServlet the names kept under a category and its detail; materialRecord a material's
 *   历史 (data: its purchases and acquisitions, newest first, a page at a time).
 * - 物料采购, 物料领用: AddSlpurchasServlet …, SelectSlpurchasServlet (swprocurementList); AddWlacquisitionServlet …,
 *   SelectWlacquisitionServlet (wlacquisitionList); each row with its material's name, category and detail, and the
 *   领料人's name, as their edit pages show them.
 * - 免疫: immuneService/addRecord, updateRecord, delRecordList, selectRecordList (data; PIG_TYPE 2 the
 *   batches', 1 the pigs'); selectPigPenList the pigs; selectVaccinById the vaccine; batch/selectAllBatch
 *   the batches.
 * - 保健: healthplan/healthrecord_add, _update, _delete, healthrecord_select (pigs) and
 *   healthrecordbatch_select (batches, PIGTYPE_ID 2001); pigcode_select the sows (2002) or boars
 *   (2003); healthtype_select and healthdrug_select the types and drugs of the farm's health plans
 *   (healthplan_add) for the pig kind asked.
 * - 饲喂: feed/addFeed, updateFeed, delFeed, feedList (data).
 * - 工作清单: worklist/init, the records of each kind of work made in the period, counted.
 */
class Production implements Part {

	static final String TRANSFERS = ":transfer";
	static final String GROUPS = ":turngroup";
	static final String SALES = ":order";
	static final String BUYS = ":buypig";
	static final String MATERIALS = ":slarchives";
	static final String PURCHASES = ":slpurchas";
	static final String ACQUISITIONS = ":wlacquisition";
	static final String PIGS = ":archives";
	static final String BATCHES = ":batch";
	static final String IMMUNES = "immuneService:record";
	static final String HEALTHS = "healthplan:healthrecord";
	static final String PLANS = "healthplan:healthplan";
	static final String FEEDS = "feed:feed";
	/** The pig types of the base lists: {pk_vtype, vtype}. */
	static final String TYPES = ":vtpe";

	static final String[] TRANSFER_FIELDS = { "pk_yz_sf_transfer", "pk_pigfarm", "user_id", "type", "indno", "otpen",
			"pk_otpen", "inpen", "pk_inpen", "incnt", "inwgt", "outnum", "innum", "genct", "defct", "iweak", "dbilldate",
			"pk_invtype", "invtype", "pk_otvtype", "otvtype", "inday", "pk_categories", "categories", "otbth", "pk_otbth",
			"inbth", "pk_inbth", "pk_pigpen" };
	static final String[] SALE_FIELDS = { "pk_yz_so_order", "pk_pigfarm", "user_id", "dbilldate", "cusid", "customer",
			"phone", "sowno", "bthno", "tocnt", "towgt", "price", "type", "pk_pigpen", "pkYzBdPigpen", "pigpen",
			"touAverage", "vdef6", "vdef9" };
	static final String[] MATERIAL_FIELDS = { "pk_yz_pd_swarchives", "pk_pigfarm", "user_id", "dbilldate", "cname", "unit",
			"specific", "inventory", "vdef1", "pk_invbasdoc", "invname", "pk_invbasdocs", "invnames", "invtypeo" };
	static final String[] PURCHASE_FIELDS = { "pk_yz_sf_swprocurement", "pk_pigfarm", "user_id", "pk_matnm", "price", "unit",
			"count", "money", "supplier" };
	static final String[] ACQUISITION_FIELDS = { "pk_yz_sf_wlacquisition", "pk_pigfarm", "user_id", "pk_matnm", "pk_people",
			"inventory", "unit" };

	static final String[] IMMUNE_FIELDS = { "TS", "PK_PIGFARM", "OPER_ID", "OPER_NAME", "PIG_TYPE", "INDNO", "INDNO_NAME",
			"CFARM", "PK_PIGPEN", "PIGPEN_NAME", "IMMUNE_ID", "IMMUNENAME", "IMMUNETYPE", "DAYS", "IMMUNE_DATE", "VACCIN_ID",
			"VACCINNAME", "DOSE", "UNIT", "DOSE_UNIT", "DOSE_TOTAL", "IMMUNE_METHOD", "DER_ID", "DER_NAME", "REMARK" };
	static final String[] HEALTH_FIELDS = { "TS", "PK_PIGFARM", "OPER_ID", "OPER_NAME", "PIGTYPE_ID", "PIGTYPENAME", "INDNO",
			"CFARM", "PK_PIGPEN", "PIGPENNAME", "HEALTH_ID", "HEALTHNAME", "HEALTH_DATE", "DRUG_ID", "DRUGNAME", "SETDRUG_ID",
			"SETDRUGNAME", "DOSE", "UNIT", "UNITNAME", "DOSE_TOTAL", "DER_ID", "DER_NAME", "DBILLDATE" };
	static final String[] FEED_FIELDS = { "pk_yz_rd_feed", "pk_pigfarm", "userid", "username", "type", "dbilldate", "feedtype",
			"name", "pigpen", "pk_pigpen", "regnm", "dose", "unit", "opername", "operid" };
	/** The pig kind that health care on batches names (BJBatchActivity); its breeders are 2002 sows and 2003 boars. */
	static final String COMMERCIAL = "2001";

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		switch (module + "/" + last) {
		case "/AddTransfer":
			move(server, body);
			return add(server, TRANSFERS, "pk_yz_sf_transfer", body);
		case "/UpdateTransfer":
			move(server, body);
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
		case "/AddBuypigServlet":
			return add(server, BUYS, "pk_yz_sf_trading", body);
		case "/UpdateBuypigServlet":
			return update(server, BUYS, "pk_yz_sf_trading", body);
		case "/DeleteBuypigServlet":
			return delete(server, BUYS, "pk_yz_sf_trading", body);
		case "/SelectBuypigServlet":
			return list(server.stored(BUYS), body, "dbilldate", "start_time", "end_time", "page_size", "page_num", "tradingList");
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
		case "/AddSlpurchasServlet":
			return add(server, PURCHASES, "pk_yz_sf_swprocurement", body);
		case "/UpdateSlpurchasServlet":
			return update(server, PURCHASES, "pk_yz_sf_swprocurement", body);
		case "/DeleteSlpurchasServlet":
			// a delete that sends no key (the model Purchase's may not) is the plain work's: the records like the one sent
			return keyed(body, "pk_yz_sf_swprocurement") ? delete(server, PURCHASES, "pk_yz_sf_swprocurement", body) : null;
		case "/SelectSlpurchasServlet":
			return list(materialUses(server, PURCHASES, PURCHASE_FIELDS, body), unasked(body), "dbilldate", "start_time", "end_time",
					"page_size", "page_num", "swprocurementList");
		case "/AddWlacquisitionServlet":
			return add(server, ACQUISITIONS, "pk_yz_sf_wlacquisition", body);
		case "/UpdateWlacquisitionServlet":
			return update(server, ACQUISITIONS, "pk_yz_sf_wlacquisition", body);
		case "/DeleteWlacquisitionServlet":
			return keyed(body, "pk_yz_sf_wlacquisition") ? delete(server, ACQUISITIONS, "pk_yz_sf_wlacquisition", body) : null;
		case "/SelectWlacquisitionServlet":
			return list(materialUses(server, ACQUISITIONS, ACQUISITION_FIELDS, body), unasked(body), "dbilldate", "start_time",
					"end_time", "page_size", "page_num", "wlacquisitionList");
		case "/materialRecord":
			return Archives.list("data", materialRecords(server, FarmServer.text(body, "matnm", "")), body, "pageNumber", "pageSize");
		case "batch/selectAllBatch":
			return named(batchEntries(server), "list");
		case "immuneService/selectPigPenList":
			return list(pigEntries(server), body, "BILLDATE", "", "", "pageNum", "pageSize");
		case "immuneService/selectVaccinById":
			JsonObject vaccine = new JsonObject();
			vaccine.addProperty("CODE", FarmServer.text(body, "VACCIN_ID", ""));
			return named(server.found("immuneService:vaccin", vaccine));
		case "immuneService/addRecord":
			return FarmServer.text(body, "CFARMS", "").isEmpty() ? add(server, IMMUNES, "TS", body)
					: addEach(server, IMMUNES, "TS", body, "CFARMS", "cfarm", "PK_PIGPENS", "INDNO", "CFARM", "PK_PIGPEN");
		case "immuneService/updateRecord":
			return update(server, IMMUNES, "TS", body);
		case "immuneService/delRecordList":
			return delete(server, IMMUNES, "TS", body);
		case "immuneService/selectRecordList":
			return list(immunes(server), body, "IMMUNE_DATE", "STARTDATE", "ENDDATE", "pageNum", "pageSize");
		case "healthplan/pigcode_select":
			return list(breeders(server, FarmServer.text(body, "PIGTYPE_ID", "")), body, "", "", "", "PAGENUM", "PAGESIZE");
		case "healthplan/healthtype_select":
			return named(plannedTypes(server, body));
		case "healthplan/healthdrug_select":
			return named(plannedDrugs(server, body));
		case "healthplan/healthrecord_add":
			return addEach(server, HEALTHS, "TS", body, "INDNO", "CFARM", "PIGPENCODE", "INDNO", "CFARM", "PK_PIGPEN");
		case "healthplan/healthrecord_update":
			return update(server, HEALTHS, "TS", body);
		case "healthplan/healthrecord_delete":
			return delete(server, HEALTHS, "TS", body);
		case "healthplan/healthrecord_select":
			return list(healths(server, false), body, "HEALTH_DATE", "START_DATE", "END_DATE", "PAGENUM", "PAGESIZE");
		case "healthplan/healthrecordbatch_select":
			return list(healths(server, true), body, "HEALTH_DATE", "START_DATE", "END_DATE", "PAGENUM", "PAGESIZE");
		case "feed/addFeed":
			return add(server, FEEDS, "pk_yz_rd_feed", body);
		case "feed/updateFeed":
			return update(server, FEEDS, "pk_yz_rd_feed", body);
		case "feed/delFeed":
			return delete(server, FEEDS, "pk_yz_rd_feed", body);
		case "feed/feedList":
			return list(feeds(server), body, "dbilldate", "startDate", "endDate", "pageNum", "pageSize");
		case "worklist/init":
			return named(work(server, body));
		}
		return null;
	}

	/** Keeps a copy of the record sent, under a new id that is also its key. */
	static JsonArray add(FarmServer server, String kind, String key, JsonObject body) {
		JsonObject result = new JsonObject();
		result.addProperty("id", keep(server, kind, key, body));
		return FarmServer.reply("0000", "添加成功", result);
	}

	static String keep(FarmServer server, String kind, String key, JsonObject body) {
		JsonObject record = body.deepCopy();
		String id = String.valueOf(server.nextId++);
		record.addProperty("id", id);
		// a TS of "1" marks a record not yet kept (BJPageTwoActivity), so a kept one's TS is the time it was kept
		record.addProperty(key, key.equals("TS") ? LocalDateTime.now().withNano(0) + "." + id : id);
		server.stored(kind).add(record);
		return id;
	}

	/**
	 * Keeps one record for each pig of a record made for several (their ids comma-separated in ids,
	 * their ear tags in tags, and their pens, or the one pen of them all, in pens): each record names
	 * its one pig there and under the field names id, tag and pen.
	 */
	static JsonArray addEach(FarmServer server, String kind, String key, JsonObject body, String ids, String tags, String pens,
			String id, String tag, String pen) {
		String[] each = FarmServer.text(body, ids, "").split(",");
		String[] tagged = FarmServer.text(body, tags, "").split(",");
		String[] penned = FarmServer.text(body, pens, "").split(",");
		for (int i = 0; i < each.length; i++) {
			JsonObject record = body.deepCopy();
			record.addProperty(ids, each[i]);
			record.addProperty(tags, i < tagged.length ? tagged[i] : "");
			record.addProperty(id, each[i]);
			record.addProperty(tag, i < tagged.length ? tagged[i] : "");
			String in = penned.length == 1 ? penned[0] : i < penned.length ? penned[i] : "";
			if (!in.isEmpty()) {
				record.addProperty(pen, in);
			}
			keep(server, kind, key, record);
		}
		return FarmServer.reply("0000", "添加成功", null);
	}

	/** Puts the fields sent into the record with the key sent. */
	static JsonArray update(FarmServer server, String kind, String key, JsonObject body) {
		for (JsonObject record : server.stored(kind)) {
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
		List<JsonObject> stored = server.stored(kind);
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

	/**
	 * The stored batches, each {id, bthno (the batch number, its id when it has none), pk_pigpen,
	 * pk_vtype, count (its heads now), open (not ended: valid 是)}.
	 */
	static List<JsonObject> batches(FarmServer server) {
		List<JsonObject> batches = new ArrayList<JsonObject>();
		for (JsonObject record : server.stored(BATCHES)) {
			JsonObject batch = new JsonObject();
			String id = FarmServer.text(record, "pk_yz_pd_batch", FarmServer.text(record, "id", ""));
			batch.addProperty("id", id);
			batch.addProperty("bthno", FarmServer.text(record, "bthno", id));
			batch.addProperty("pk_pigpen", FarmServer.text(record, "pk_pigpen", ""));
			batch.addProperty("pk_vtype", FarmServer.text(record, "pk_vtype", ""));
			batch.addProperty("count", heads(server, record, ""));
			batch.addProperty("open", !FarmServer.text(record, "valid", "").equals("是"));
			batches.add(batch);
		}
		return batches;
	}

	/**
	 * A batch's heads as of a day (now, when until is ""): those it came in with (incnt), less its farm's
	 * deaths (:dielimt, indno its number), sales (:order, bthno its number) and reserves (:seed, a head each,
	 * bthno its number), with the group transfers it entered (inbth its id) and left (otbth).
	 */
	static int heads(FarmServer server, JsonObject batch, String until) {
		String farm = Reports.text(batch, "pk_pigfarm");
		String no = Reports.text(batch, "bthno", "id");
		String id = Reports.text(batch, "pk_yz_pd_batch", "id");
		double heads = Reports.number(batch, "incnt");
		for (String kind : new String[] { ":dielimt", SALES, GROUPS, Archives.SEEDS }) {
			for (JsonObject record : server.stored(kind)) {
				String owner = Reports.text(record, "pk_pigfarm", "pkPigfarm", "farm", "FARM");
				if (!until.isEmpty() && !Reports.within(Reports.day(record), "", until) || !farm.isEmpty() && !owner.isEmpty() && !owner.equals(farm)) {
					continue;
				}
				if (kind.equals(GROUPS)) {
					int moved = FarmServer.count(record, "incnt");
					heads += (id.equals(FarmServer.text(record, "inbth", "")) ? moved : 0) - (id.equals(FarmServer.text(record, "otbth", "")) ? moved : 0);
				} else if (kind.equals(Archives.SEEDS)) {
					heads -= no.equals(FarmServer.text(record, "bthno", "")) ? 1 : 0;
				} else if (no.equals(Reports.text(record, kind.equals(SALES) ? "bthno" : "indno", "sowno"))) {
					heads -= Math.max(1, Reports.number(record, kind.equals(SALES) ? "tocnt" : "incnt"));
				}
			}
		}
		return (int) Math.max(0, heads);
	}

	/** A transfer of a pig (type 0) moves the pig with its ear tag (indno) to the pen it enters, as transfer/tfPig does. */
	static void move(FarmServer server, JsonObject body) {
		String pen = FarmServer.text(body, "inpen", "");
		for (JsonObject pig : onSite(server)) {
			if (FarmServer.text(body, "type", "").equals("0") && !pen.isEmpty()
					&& FarmServer.text(body, "indno", "").equals(FarmServer.text(pig, "cfarm", null))) {
				pig.addProperty("pk_pigpen", pen);
			}
		}
	}

	/** SelectTransfer: the transfers, with the names and ids of the pens they left and entered. */
	static List<JsonObject> transfers(FarmServer server) {
		List<JsonObject> pens = pens(server);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : server.stored(TRANSFERS)) {
			JsonObject row = row(record, TRANSFER_FIELDS);
			for (String side : new String[] { "inpen", "otpen" }) {
				JsonObject pen = entry(pens, "id", "name", FarmServer.text(record, side, ""));
				row.addProperty(side, FarmServer.text(pen, "name", FarmServer.text(record, side, "")));
				row.addProperty("pk_" + side, FarmServer.text(pen, "id", ""));
			}
			row.addProperty("pk_pigpen", FarmServer.text(row, "pk_inpen", "")); // the in-pen, as the account book's edit reads it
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
		for (JsonObject record : server.stored(GROUPS)) {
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
		for (JsonObject batch : open(batches(server))) {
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
		for (JsonObject pig : onSite(server)) {
			if (pen.equals(FarmServer.text(pig, "pk_pigpen", ""))) {
				found.add(content(server, FarmServer.text(pig, "id", ""), FarmServer.text(pig, "cfarm", ""),
						FarmServer.text(pig, "pk_vtype", "")));
			}
		}
		for (JsonObject batch : open(batches(server))) {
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
		entry.addProperty("type", FarmServer.text(entry(server.stored(TYPES), "pk_vtype", "vtype", type), "vtype", ""));
		return entry;
	}


	/** The name of the type of the pig with the ear tag, or else of the batch with the number; "" when neither is kept. */
	static String typeOf(FarmServer server, String name) {
		JsonObject pig = entry(server.stored(PIGS), "cfarm", "cfarm", name);
		JsonObject batch = entry(batches(server), "bthno", "bthno", name);
		String type = FarmServer.text(pig, "pk_vtype", FarmServer.text(batch, "pk_vtype", ""));
		return name(server.stored(TYPES), "pk_vtype", "vtype", type);
	}

	/** SelectOrder: the sales, with the pen's name and the type of what was sold (pig or batch). */
	static List<JsonObject> sales(FarmServer server) {
		List<JsonObject> pens = pens(server);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : server.stored(SALES)) {
			JsonObject row = row(record, SALE_FIELDS);
			String id = FarmServer.text(record, "pk_pigpen", "");
			JsonObject pen = entry(pens, "id", "name", id);
			row.addProperty("pigpen", FarmServer.text(pen, "name", ""));
			row.addProperty("pkYzBdPigpen", id);
			row.addProperty("sowno", FarmServer.text(record, "bthno", ""));
			row.addProperty("type", typeOf(server, FarmServer.text(record, "bthno", "")));
			rows.add(row);
		}
		return rows;
	}

	/**
	 * SelectSlarchivesServlet: the material archives, with their category's and detail's names
	 * (invname, invnames; invtypeo the detail's id the search sends), vdef1 the stock they started with,
	 * inventory their stock now (that, plus the purchases' count, less the acquisitions' inventory, of their 历史),
	 * materialName its name (a material's view, SwarchivesShowActivity, sends it to list that material alone).
	 */
	static List<JsonObject> materials(FarmServer server) {
		List<JsonObject> categories = entries(server, "/control/SelectInvbasdocServlet", new JsonObject());
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : server.stored(MATERIALS)) {
			JsonObject row = row(record, MATERIAL_FIELDS);
			JsonObject category = entry(categories, "pk_invbasdoc", "invname", FarmServer.text(record, "pk_invbasdoc", ""));
			JsonObject query = new JsonObject();
			query.addProperty("pk_invbasdo", FarmServer.text(record, "pk_invbasdoc", ""));
			JsonObject detail = entry(entries(server, "/control/SelectInvbasdocsServlet", query), "pk_invbasdocs", "invnames",
					FarmServer.text(record, "pk_invbasdocs", ""));
			row.addProperty("invname", FarmServer.text(category, "invname", FarmServer.text(category, "name", "")));
			row.addProperty("invnames", FarmServer.text(detail, "invnames", FarmServer.text(detail, "name", "")));
			row.addProperty("invtypeo", FarmServer.text(record, "pk_invbasdocs", ""));
			row.addProperty("vdef1", FarmServer.text(record, "vdef1", FarmServer.text(record, "inventory", "")));
			double stock = Reports.number(record, "vdef1", "inventory");
			for (JsonObject kept : materialRecords(server, FarmServer.text(record, "pk_yz_pd_swarchives", ""))) {
				stock += (FarmServer.text(kept, "typeName", "").equals("物料采购") ? 1 : -1) * Reports.number(kept, "amount");
			}
			row.addProperty("inventory", Reports.figure(stock));
			row.addProperty("materialName", FarmServer.text(record, "cname", ""));
			rows.add(row);
		}
		return rows;
	}

	/**
	 * materialRecord: the purchases (:slpurchas, their count) and acquisitions (:wlacquisition, their inventory) kept
	 * for the material (their pk_matnm its key, or its name as the material picker gives it), newest first, each as
	 * {matnm its name, typeName the toolbar's name of the kind, nikename the user who kept it, amount, dbilldate}.
	 */
	static List<JsonObject> materialRecords(FarmServer server, String material) {
		String name = "";
		for (JsonObject record : server.stored(MATERIALS)) {
			name = material.equals(FarmServer.text(record, "pk_yz_pd_swarchives", "")) ? FarmServer.text(record, "cname", "") : name;
		}
		String[][] kinds = { { PURCHASES, "物料采购", "count" }, { ACQUISITIONS, "物料领用", "inventory" } };
		TreeMap<String, JsonObject> rows = new TreeMap<String, JsonObject>(Collections.reverseOrder());
		for (String[] kind : kinds) {
			for (JsonObject record : server.stored(kind[0])) {
				String named = FarmServer.text(record, "pk_matnm", "");
				if (!material.isEmpty() && (named.equals(material) || named.equals(name) && !name.isEmpty())) {
					JsonObject user = Accounts.user(server, "user_id", FarmServer.text(record, "user_id", ""));
					JsonObject row = new JsonObject();
					row.addProperty("matnm", name);
					row.addProperty("typeName", kind[1]);
					row.addProperty("nikename", user == null ? "" : FarmServer.text(user, "nikename", ""));
					row.addProperty("amount", FarmServer.text(record, kind[2], ""));
					row.addProperty("dbilldate", Reports.day(record));
					rows.put(Archives.when(Reports.day(record), record), row);
				}
			}
		}
		return new ArrayList<JsonObject>(rows.values());
	}

	/**
	 * SelectSlpurchasServlet and SelectWlacquisitionServlet: the purchases or acquisitions kept, each with its day
	 * (dbilldate, or the model Purchase's dbillDate), its material's name (matnm), category's and detail's names
	 * (invnameo, invtypeo) and, for an acquisition, its 领料人's name (people, pk_people's in the staff list); those of
	 * the category, detail and material the search sends (invnameo, invtypeo: their ids; pk_matnm: its key or name),
	 * when it sends them.
	 */
	static List<JsonObject> materialUses(FarmServer server, String kind, String[] fields, JsonObject body) {
		List<JsonObject> archived = materials(server);
		List<JsonObject> staff = entries(server, "/control/SelectPer", new JsonObject());
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : server.stored(kind)) {
			String key = FarmServer.text(record, "pk_matnm", "");
			JsonObject material = entry(archived, "pk_yz_pd_swarchives", "cname", key);
			if (Archives.same(FarmServer.text(material, "pk_invbasdoc", ""), body, "invnameo")
					&& Archives.same(FarmServer.text(material, "pk_invbasdocs", ""), body, "invtypeo")
					&& (Archives.same(key, body, "pk_matnm")
							|| Archives.same(FarmServer.text(material, "pk_yz_pd_swarchives", ""), body, "pk_matnm")
							|| Archives.same(FarmServer.text(material, "cname", ""), body, "pk_matnm"))) {
				JsonObject row = row(record, fields);
				row.addProperty("matnm", FarmServer.text(material, "cname", FarmServer.text(record, "matnm", "")));
				row.addProperty("invnameo", FarmServer.text(material, "invname", ""));
				row.addProperty("invtypeo", FarmServer.text(material, "invnames", ""));
				row.addProperty("dbilldate", Reports.day(record));
				if (kind.equals(ACQUISITIONS)) {
					row.addProperty("people", name(staff, "id", "name", FarmServer.text(record, "pk_people", "")));
				}
				rows.add(row);
			}
		}
		return rows;
	}

	/** Whether the body sends a value for the key. */
	static boolean keyed(JsonObject body, String key) {
		return !FarmServer.text(body, key, "").isEmpty();
	}

	/** The search without the fields materialUses reads itself. */
	static JsonObject unasked(JsonObject body) {
		JsonObject rest = body.deepCopy();
		rest.remove("invnameo");
		rest.remove("invtypeo");
		rest.remove("pk_matnm");
		return rest;
	}

	/**
	 * SelectSlarchivesnameServlet: the names of the materials stored under a category and its detail, {name, pk, unit}
	 * (the unit the purchase and acquisition pages fill in on a pick);
	 * the pickers send them as PigFarmBean's fields, MaterialName the category's id and MaterialCategory the detail's.
	 */
	static List<JsonObject> materialNames(FarmServer server, JsonObject body) {
		List<JsonObject> names = new ArrayList<JsonObject>();
		List<String> seen = new ArrayList<String>();
		for (JsonObject record : server.stored(MATERIALS)) {
			String name = FarmServer.text(record, "cname", "");
			if (!seen.contains(name)
					&& FarmServer.text(body, "MaterialName", "").equals(FarmServer.text(record, "pk_invbasdoc", ""))
					&& FarmServer.text(body, "MaterialCategory", "").equals(FarmServer.text(record, "pk_invbasdocs", ""))) {
				seen.add(name);
				JsonObject entry = new JsonObject();
				entry.addProperty("name", name);
				entry.addProperty("pk", name);
				entry.addProperty("unit", FarmServer.text(record, "unit", ""));
				names.add(entry);
			}
		}
		return names;
	}

	/** The name field of the entry whose key (or name) is the value; "" when none is. */
	static String name(List<JsonObject> entries, String key, String name, String value) {
		return FarmServer.text(entry(entries, key, name, value), name, "");
	}

	/** The entries of a base list's path asked with one field. */
	static List<JsonObject> entries(FarmServer server, String path, String field, String value) {
		JsonObject query = new JsonObject();
		query.addProperty(field, value);
		return entries(server, path, query);
	}

	/** batch/selectAllBatch: the batches, {bthno, pk_yz_pd_batch, pkYzPdBatch, cname the pen's name}. */
	static List<JsonObject> batchEntries(FarmServer server) {
		List<JsonObject> pens = pens(server);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject batch : open(batches(server))) {
			JsonObject entry = new JsonObject();
			entry.addProperty("bthno", FarmServer.text(batch, "bthno", ""));
			entry.addProperty("pk_yz_pd_batch", FarmServer.text(batch, "id", ""));
			entry.addProperty("pkYzPdBatch", FarmServer.text(batch, "id", ""));
			entry.addProperty("cname", name(pens, "id", "name", FarmServer.text(batch, "pk_pigpen", "")));
			found.add(entry);
		}
		return found;
	}

	/** A pig's state now, as the pig lists show it (Archives.state), else its type's name. */
	static String state(FarmServer server, JsonObject pig) {
		String named = Archives.state(server, pig);
		return named.isEmpty() ? name(server.stored(TYPES), "pk_vtype", "vtype", FarmServer.text(pig, "pk_vtype", "")) : named;
	}

	/** The pigs on the farm (those sold or dead have left: Archives.gone). */
	static List<JsonObject> onSite(FarmServer server) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject pig : server.stored(PIGS)) {
			if (!Archives.gone(server, pig)) {
				found.add(pig);
			}
		}
		return found;
	}

	/** The batches not ended. */
	static List<JsonObject> open(List<JsonObject> batches) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject batch : batches) {
			if (batch.get("open").getAsBoolean()) {
				found.add(batch);
			}
		}
		return found;
	}

	/**
	 * immuneService/selectPigPenList: the pigs on the farm, {PK_YZ_PD_ARCHIVES, CFARM, CNAME their
	 * state, PK_PIGPEN, PK_YZ_BD_STATE its id, BILLDATE}.
	 */
	static List<JsonObject> pigEntries(FarmServer server) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject pig : onSite(server)) {
			String state = state(server, pig);
			JsonObject entry = new JsonObject();
			entry.addProperty("PK_YZ_PD_ARCHIVES", FarmServer.text(pig, "id", ""));
			entry.addProperty("CFARM", FarmServer.text(pig, "cfarm", ""));
			entry.addProperty("CNAME", state);
			entry.addProperty("PK_PIGPEN", FarmServer.text(pig, "pk_pigpen", ""));
			String id = Archives.id(server, state);
			entry.addProperty("PK_YZ_BD_STATE", id.isEmpty() ? state : id);
			entry.addProperty("BILLDATE", FarmServer.text(pig, "dbilldate", FarmServer.text(pig, "ingrp", "")));
			found.add(entry);
		}
		return found;
	}

	/** Whether a pig is a boar: by the sex the store holds (tgsex "1"), else by its type's name (公猪). */
	static boolean boar(FarmServer server, JsonObject pig) {
		String sex = FarmServer.text(pig, "tgsex", "");
		return sex.isEmpty() ? name(server.stored(TYPES), "pk_vtype", "vtype", FarmServer.text(pig, "pk_vtype", "")).contains("公")
				: sex.equals("1");
	}

	/**
	 * healthplan/pigcode_select: the sows (2002) or boars (2003) on the farm, all before either is chosen, {PIGNAME the ear tag, PIGCODE,
	 * PIGPENCODE, PIGPENNAME}.
	 */
	static List<JsonObject> breeders(FarmServer server, String kind) {
		List<JsonObject> pens = pens(server);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject pig : onSite(server)) {
			if (kind.isEmpty() || kind.equals(boar(server, pig) ? "2003" : "2002")) {
				JsonObject entry = new JsonObject();
				entry.addProperty("PIGNAME", FarmServer.text(pig, "cfarm", ""));
				entry.addProperty("PIGCODE", FarmServer.text(pig, "id", ""));
				entry.addProperty("PIGPENCODE", FarmServer.text(pig, "pk_pigpen", ""));
				entry.addProperty("PIGPENNAME", name(pens, "id", "name", FarmServer.text(pig, "pk_pigpen", "")));
				found.add(entry);
			}
		}
		return found;
	}

	/** The name of what a record names by INDNO: a batch's number, else a pig's ear tag. */
	static String indno(FarmServer server, JsonObject record, String tag) {
		String id = FarmServer.text(record, "INDNO", "");
		JsonObject batch = entry(batches(server), "id", "id", id);
		if (batch.has("bthno")) {
			return FarmServer.text(batch, "bthno", "");
		}
		JsonObject pig = entry(server.stored(PIGS), "id", "id", id);
		return FarmServer.text(pig, "cfarm", FarmServer.text(record, tag, ""));
	}

	/**
	 * immuneService/selectRecordList: the immune records, with the plan's name, type and days, the
	 * vaccine's name, what was immunised (INDNO_NAME, CFARM) and PIG_TYPE 2 for a batch, 1 for pigs.
	 */
	static List<JsonObject> immunes(FarmServer server) {
		List<JsonObject> plans = entries(server, "/control/immuneService/selectImmuneList", new JsonObject());
		List<JsonObject> vaccines = entries(server, "/control//immuneService/selectVaccinList", new JsonObject());
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : server.stored(IMMUNES)) {
			JsonObject row = row(record, IMMUNE_FIELDS);
			JsonObject plan = entry(plans, "IMMUNE_ID", "IMMUNE_ID", FarmServer.text(record, "IMMUNE_ID", ""));
			for (String field : new String[] { "IMMUNENAME", "IMMUNETYPE", "DAYS" }) {
				row.addProperty(field, FarmServer.text(plan, field, FarmServer.text(record, field, "")));
			}
			row.addProperty("VACCINNAME", name(vaccines, "CODE", "NAME", FarmServer.text(record, "VACCIN_ID", "")));
			String name = indno(server, record, "CFARM");
			row.addProperty("INDNO_NAME", name);
			row.addProperty("CFARM", name);
			boolean batch = entry(batches(server), "id", "id", FarmServer.text(record, "INDNO", "")).has("id");
			row.addProperty("PIG_TYPE", batch ? "2" : "1");
			rows.add(row);
		}
		return rows;
	}

	/** healthplan/healthtype_select: the health-care types (CTYPE 1) the farm's plans give the pig kind asked. */
	static List<JsonObject> plannedTypes(FarmServer server, JsonObject body) {
		List<JsonObject> types = entries(server, "/control//healthplan/basedata_select", "CTYPE", "1");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject plan : server.stored(PLANS)) {
			JsonObject type = entry(types, "CODE", "CODE", FarmServer.text(plan, "HEALTH_ID", ""));
			if (type.has("CODE") && !found.contains(type)
					&& FarmServer.text(body, "PIGTYPE_ID", "").equals(FarmServer.text(plan, "PIGTYPE_ID", ""))) {
				found.add(type);
			}
		}
		return found;
	}

	/**
	 * healthplan/healthdrug_select: the farm's plans for the health-care type and pig kind asked, each
	 * its drug (DRUG_ID, DRUG_NAME), usage (SETDRUG_ID, SETDRUGNAME), dose and unit (UNIT; DRUGNAME the
	 * unit's name, as the record pages show it) and DBILLDATE.
	 */
	static List<JsonObject> plannedDrugs(FarmServer server, JsonObject body) {
		List<JsonObject> drugs = entries(server, "/control//healthplan/drugs_select", new JsonObject());
		List<JsonObject> usages = entries(server, "/control//healthplan/basedata_select", "CTYPE", "3");
		List<JsonObject> units = entries(server, "/control//healthplan/basedata_select", "CTYPE", "4");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject plan : server.stored(PLANS)) {
			if (FarmServer.text(body, "HEALTH_ID", "").equals(FarmServer.text(plan, "HEALTH_ID", ""))
					&& FarmServer.text(body, "PIGTYPE_ID", "").equals(FarmServer.text(plan, "PIGTYPE_ID", ""))) {
				JsonObject entry = row(plan, "HEALTH_ID", "PIGTYPE_ID", "DRUG_ID", "SETDRUG_ID", "DOSE", "UNIT", "DBILLDATE");
				entry.addProperty("DRUG_NAME", name(drugs, "DRUG_ID", "DRUG_NAME", FarmServer.text(plan, "DRUG_ID", "")));
				entry.addProperty("SETDRUGNAME", name(usages, "CODE", "CNAME", FarmServer.text(plan, "SETDRUG_ID", "")));
				entry.addProperty("DRUGNAME", name(units, "CODE", "CNAME", FarmServer.text(plan, "UNIT", "")));
				found.add(entry);
			}
		}
		return found;
	}

	/**
	 * healthplan/healthrecord_select and healthrecordbatch_select: the health-care records of pigs or
	 * of batches (PIGTYPE_ID 2001), with the names of their type, drug, usage and unit, and CFARM what
	 * was treated (an ear tag, a batch number).
	 */
	static List<JsonObject> healths(FarmServer server, boolean batches) {
		List<JsonObject> types = entries(server, "/control//healthplan/basedata_select", new JsonObject());
		List<JsonObject> drugs = entries(server, "/control//healthplan/drugs_select", new JsonObject());
		List<JsonObject> pens = pens(server);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : server.stored(HEALTHS)) {
			if (batches != COMMERCIAL.equals(FarmServer.text(record, "PIGTYPE_ID", ""))) {
				continue;
			}
			JsonObject row = row(record, HEALTH_FIELDS);
			row.addProperty("HEALTHNAME", name(types, "CODE", "CNAME", FarmServer.text(record, "HEALTH_ID", "")));
			row.addProperty("DRUGNAME", name(drugs, "DRUG_ID", "DRUG_NAME", FarmServer.text(record, "DRUG_ID", "")));
			row.addProperty("SETDRUGNAME", name(types, "CODE", "CNAME", FarmServer.text(record, "SETDRUG_ID", "")));
			row.addProperty("UNITNAME", name(types, "CODE", "CNAME", FarmServer.text(record, "UNIT", "")));
			row.addProperty("PIGPENNAME", name(pens, "id", "name", FarmServer.text(record, "PK_PIGPEN", "")));
			row.addProperty("CFARM", indno(server, record, "CFARM"));
			rows.add(row);
		}
		return rows;
	}

	/** feed/feedList: the feed records, with the feed's name (name) and the pen's (regnm). */
	static List<JsonObject> feeds(FarmServer server) {
		List<JsonObject> types = entries(server, "/control//feed/feedType", new JsonObject());
		List<JsonObject> pens = pens(server);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : server.stored(FEEDS)) {
			JsonObject row = row(record, FEED_FIELDS);
			row.addProperty("name", name(types, "code", "name", FarmServer.text(record, "feedtype", "")));
			row.addProperty("regnm", name(pens, "id", "name", FarmServer.text(record, "pigpen", "")));
			row.addProperty("pk_pigpen", FarmServer.text(record, "pigpen", ""));
			rows.add(row);
		}
		return rows;
	}

	/**
	 * The kinds of work the work list counts, by its type codes 1..16 (WorkTypeDialog): its name, the
	 * kind its records are kept under, and which of them it counts (all, of pigs, of batches).
	 */
	static final String[][] WORK = { { "引种", PIGS, "" }, { "配种", ":service", "" }, { "妊检", ":pregnancy", "" },
			{ "分娩", ":farrow", "" }, { "断奶", ":wean", "" }, { "转舍", TRANSFERS, "" }, { "转群", GROUPS, "" },
			{ "死淘", ":dielimt", "" }, { "销售", SALES, "" }, { "饲喂", FEEDS, "" }, { "免疫(种猪)", IMMUNES, "pigs" },
			{ "免疫(商品猪)", IMMUNES, "batches" }, { "保健(种猪)", HEALTHS, "pigs" }, { "保健(商品猪)", HEALTHS, "batches" },
			{ "新建批次", BATCHES, "" }, { "后备留种", ":seed", "" } };

	/** The date a record was made for: its bill date, immune or health-care date, or the date its pig came. */
	static String day(JsonObject record) {
		for (String key : new String[] { "dbilldate", "DBILLDATE", "IMMUNE_DATE", "HEALTH_DATE", "infrm", "ingrp" }) {
			if (!FarmServer.text(record, key, "").isEmpty()) {
				return FarmServer.text(record, key, "");
			}
		}
		return "";
	}

	/** The name of the user who made a record (users' nikename by its user id), else the name it carries. */
	static String maker(FarmServer server, JsonObject record) {
		for (String key : new String[] { "user_id", "userid", "OPER_ID", "OPERID" }) {
			String id = FarmServer.text(record, key, "");
			for (JsonElement e : server.users) {
				if (!id.isEmpty() && id.equals(FarmServer.text(e.getAsJsonObject(), "user_id", null))) {
					return FarmServer.text(e.getAsJsonObject(), "nikename", id);
				}
			}
		}
		return FarmServer.text(record, "username", FarmServer.text(record, "OPER_NAME", ""));
	}

	/**
	 * worklist/init: one entry a kind of work (type, all when "0") with records made in starttime..endtime:
	 * TYPE its code, TYPENAME, STARTTIME and ENDTIME the first and last day of them, DATANUM their
	 * count, and the names of the users who made them (NAMES comma-separated, names as a list).
	 */
	static List<JsonObject> work(FarmServer server, JsonObject body) {
		String from = FarmServer.text(body, "starttime", "");
		String to = FarmServer.text(body, "endtime", "");
		String type = FarmServer.text(body, "type", "0");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (int t = 0; t < WORK.length; t++) {
			if (!type.equals("0") && !type.equals(String.valueOf(t + 1))) {
				continue;
			}
			int count = 0;
			String first = "";
			String last = "";
			List<String> names = new ArrayList<String>();
			for (JsonObject record : server.stored(WORK[t][1])) {
				String day = day(record);
				String id = FarmServer.text(record, "INDNO", "");
				boolean batch = entry(batches(server), "id", "id", id).has("id");
				if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)
						&& !(WORK[t][2].equals("pigs") && batch) && !(WORK[t][2].equals("batches") && !batch)) {
					count++;
					first = first.isEmpty() || day.compareTo(first) < 0 ? day : first;
					last = day.compareTo(last) > 0 ? day : last;
					String maker = maker(server, record);
					if (!maker.isEmpty() && !names.contains(maker)) {
						names.add(maker);
					}
				}
			}
			if (count > 0) {
				JsonObject entry = new JsonObject();
				entry.addProperty("TYPE", String.valueOf(t + 1));
				entry.addProperty("TYPENAME", WORK[t][0]);
				entry.addProperty("STARTTIME", first);
				entry.addProperty("ENDTIME", last);
				entry.addProperty("DATANUM", String.valueOf(count));
				entry.addProperty("NAMES", String.join(",", names));
				JsonArray list = new JsonArray();
				for (String name : names) {
					list.add(name);
				}
				entry.add("names", list);
				found.add(entry);
			}
		}
		return found;
	}
}
