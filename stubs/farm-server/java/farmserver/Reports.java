package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The farm server stand-in's part for reports, stock and the easy version. Every figure is a count
 * or a sum of the records the app stored for the farm in the asked period (pigs, batches, breedings,
 * pregnancy checks, farrowings, weanings, transfers, deaths, sales, the easy version's daily entries),
 * grouped by kind, type, state, pen or day, or a lookup in them (a sow's state is the one the pig
 * lists show, Archives.state). The day report's warnings count the sows the warning pages' rules
 * (Plans) give as of each day. A figure that needs a formula beyond that (rates, averages, PSY, quotas) is "".
 * Names of the ids the app's pickers send come from the base lists in base.json: pigtypes (with the
 * stock column each counts in), the sow states (:pigstate, :pigstatepz), pregnancyresults, dielimtkinds, and the easy version's
 * operation and pig codes (easySystem:opcodes, easySystem:pigcodes, with the stock row each counts in).
 */
class Reports implements Part {

	/** The stock columns of selectPigSumByPkPigFarm, in the order of PigPenInformationActivity's grid (its tgsex). */
	static final String[] STOCK = { "sow", "boar", "lactation", "conservation", "fatten", "hbPig", "pigSum" };
	static final String[] STOCK_NAMES = { "母猪", "公猪", "哺乳猪", "保育猪", "育肥猪", "无耳后备", "合计" };
	/** The rows of the easy version's stock, each the key of a pig kind in its initial data. */
	static final String[] EASY_ROWS = { "HBFALCNT", "SCFALCNT", "HBMALCNT", "SCMALCNT", "ILIVE", "PRTOBY", "HBTOYF" };
	/** The fields the initial data (addInit) gives each of those rows in, and the pig changes (addPigChg) the first four bought in. */
	static final String[] EASY_FIELDS = { "hbFalCnt", "scFalCnt", "hbmalCnt", "scmalCnt", "iLive", "prToby", "hbToyf" };

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		Farm farm = new Farm(server, body);
		switch (module + "/" + last) {
		case "/SelectXstjServlet":
			return ok("list", farm.sales());
		case "/SelectScrbServlet":
			return FarmServer.reply("0000", "查询成功", farm.daily());
		case "/selectPigFarmindex":
			return ok("data", farm.keyIndex());
		case "/selectPigSumByPkPigFarm":
			return ok("data", farm.stockSum());
		case "/selectPigSow":
			return ok("data", farm.sowStates());
		case "/selectPigDetails":
			return rows(farm.pigDetails(), body);
		case "/selectPigCommodity":
			return rows(farm.batchDetails(), body);
		case "dayReport/init":
			return ok("data", farm.firstDay());
		case "dayReport/selectNotReview":
		case "dayReport/selectReview":
			return ok("data", page(farm.reviewDays(last.equals("selectReview")), body));
		case "dayReport/selectReviewInfo":
			return ok("data", farm.dayReport());
		case "dayReport/addReviewInfo":
			return farm.review();
		case "dayReport/selectWarnDayList":
			return ok("data", page(farm.warnDays(), body));
		case "dayReport/selectWarnDayItem":
			return ok("data", farm.warnDay());
		case "dayReport/checkWarnDayItem":
		case "dayReport/updateWarnDayItem":
			return farm.warnCheck(last.startsWith("check"));
		case "easySystem/init":
			return ok("data", FarmServer.date(farm.of("easySystem:init")).get("data"));
		case "easySystem/selectList":
			return ok("data", farm.easyList());
		case "easySystem/selectReportList":
			return ok("data", farm.easyReport());
		case "easySystem/selectSubReportList":
			return ok("data", farm.easyDays(text(body, "colNo")));
		case "easySystem/selectIndiReportList":
			return ok("data", farm.easyIndex());
		case "easySystem/selectStoreReportDate":
			return ok("data", farm.easyStore());
		case "easySystem/selectStoreSubReportDate":
			return ok("data", farm.easyStoreDays());
		case "easySystem/selectMonthReportList":
			return ok("data", farm.easyMonths());
		case "easySystem/selectMonthReportDetail":
			return ok("data", farm.easyMonthDetail());
		case "easySystem/selectChangeList":
			return ok("data", farm.easyDay());
		case "easySystem/updateRecord":
			return farm.easyUpdate();
		case "easySystem/deleteRecord":
			return farm.easyDelete();
		case "/selectPsy":
		case "/selectMsy":
		case "/selectKeyindex":
		case "/selectInstanList":
			return ok("data", farm.leader(last));
		case "/selectProductive":
			return rows(farm.leader(last), new JsonObject());
		}
		if (module.equals("indexThrough")) {
			return ok("data", farm.through(last));
		}
		return null;
	}

	static JsonArray ok(String name, JsonElement value) {
		JsonObject result = new JsonObject();
		result.add(name, value);
		return FarmServer.reply("0000", "查询成功", result);
	}

	/** data.rows, the page asked (page_num, page_size), and the count of all. */
	static JsonArray rows(JsonArray all, JsonObject body) {
		JsonObject data = new JsonObject();
		data.add("rows", page(all, body));
		data.addProperty("total", all.size());
		JsonObject result = new JsonObject();
		result.add("data", data);
		return FarmServer.reply("0000", "查询成功", result);
	}

	/** The page a request asks for (page_num / pageNum / PAGENUM from 1, of page_size ... rows); all when it asks none. */
	static JsonArray page(JsonArray all, JsonObject body) {
		int num = (int) number(body, "page_num", "pageNum", "PAGENUM");
		int size = (int) number(body, "page_size", "pageSize", "PAGESIZE");
		if (num < 1 || size < 1) {
			return all;
		}
		JsonArray page = new JsonArray();
		for (int i = (num - 1) * size; i < all.size() && i < num * size; i++) {
			page.add(all.get(i));
		}
		return page;
	}

	static String text(JsonObject record, String... keys) {
		for (String key : keys) {
			String value = FarmServer.text(record, key, "").trim();
			if (!value.isEmpty()) {
				return value;
			}
		}
		return "";
	}

	static double number(JsonObject record, String... keys) {
		try {
			return Double.parseDouble(text(record, keys));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String figure(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 100) / 100.0);
	}

	/** The day a record happened on (yyyy-MM-dd), "" when it holds none. */
	static String day(JsonObject record) {
		String day = text(record, "dbilldate", "dbillDate", "billDate", "billdate", "BILLDATE", "infrm", "birth");
		return day.length() > 10 ? day.substring(0, 10) : day;
	}

	/** A day within [from, to]; either end may be a month (yyyy-MM) or "" (open). */
	static boolean within(String day, String from, String to) {
		return !day.isEmpty() && (from.isEmpty() || day.compareTo(from) >= 0)
				&& (to.isEmpty() || day.substring(0, Math.min(day.length(), to.length())).compareTo(to) <= 0);
	}

	static String shift(String day, int days) {
		try {
			return LocalDate.parse(day).plusDays(days).toString();
		} catch (RuntimeException e) {
			return day;
		}
	}

	static void add(Map<String, Double> sums, String key, double value) {
		sums.put(key, (sums.containsKey(key) ? sums.get(key) : 0) + value);
	}

	static double get(Map<String, Double> sums, String key) {
		return sums.containsKey(key) ? sums.get(key) : 0;
	}

	/** One request's view of the store: the farm it asks about and the period it names. */
	static class Farm {
		final FarmServer server;
		final JsonObject body;
		final String farm;
		final String from;
		final String to;

		Farm(FarmServer server, JsonObject body) {
			this.server = server;
			this.body = body;
			farm = text(body, "pk_pigfarm", "farm", "FARM", "pkPigfarm");
			from = text(body, "start_time", "startDate", "STARTDATE", "begin", "starttime");
			to = text(body, "end_time", "endDate", "ENDDATE", "end", "endtime");
		}

		/** The farm's records of a kind (every farm's when the request names none). */
		List<JsonObject> of(String kind) {
			List<JsonObject> found = new ArrayList<JsonObject>();
			if (server.records.containsKey(kind)) {
				for (JsonObject record : server.records.get(kind)) {
					String owner = text(record, "pk_pigfarm", "pkPigfarm", "farm", "FARM");
					if (farm.isEmpty() || owner.isEmpty() || owner.equals(farm)) {
						found.add(record);
					}
				}
			}
			return found;
		}

		/** The farm's records of a kind that happened in [from, to]. */
		List<JsonObject> of(String kind, String from, String to) {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject record : of(kind)) {
				if (within(day(record), from, to)) {
					found.add(record);
				}
			}
			return found;
		}

		/** The name a base list (kind) gives an id, "" when it holds none. */
		String name(String kind, String id) {
			JsonObject entry = entry(kind, "id", id);
			return entry == null ? "" : text(entry, "name", "codeName");
		}

		JsonObject entry(String kind, String key, String value) {
			if (!value.isEmpty() && server.records.containsKey(kind)) {
				for (JsonObject record : server.records.get(kind)) {
					if (value.equals(text(record, key))) {
						return record;
					}
				}
			}
			return null;
		}

		/** A pen's name: the pen list's (:pigpen, seeded and added) whose id is the pen's, else the id itself. */
		String pen(String id) {
			JsonObject pen = entry(":pigpen", "id", id);
			return pen == null ? id : text(pen, "name");
		}

		// ---- pigs and batches

		String earOf(JsonObject pig) {
			return text(pig, "cfarm");
		}

		String typeOf(JsonObject pig) {
			return name("pigtypes", text(pig, "pk_vtype", "pkVtype"));
		}

		/** The stock column a pig or batch counts in: its type's (pigtypes' stock), else its sex (tgsex 0 sow, 1 boar). */
		String stockOf(JsonObject record) {
			JsonObject type = entry("pigtypes", "id", text(record, "pk_vtype", "pkVtype"));
			if (type != null) {
				return text(type, "stock");
			}
			String sex = text(record, "tgsex");
			return sex.equals("0") ? "sow" : sex.equals("1") ? "boar" : record.has("pkState") ? "sow" : "";
		}

		/** The ear numbers and batch numbers the farm's deaths, culls and sales (up to a day, when one is given) took out, with the heads of each. */
		Map<String, Double> gone(String until) {
			Map<String, Double> gone = new LinkedHashMap<String, Double>();
			for (JsonObject death : of(":dielimt")) {
				if (until.isEmpty() || within(day(death), "", until)) {
					add(gone, text(death, "indno", "sowno"), Math.max(1, number(death, "incnt")));
				}
			}
			for (JsonObject sale : of(":order")) {
				if (until.isEmpty() || within(day(sale), "", until)) {
					add(gone, text(sale, "bthno", "sowno"), Math.max(1, number(sale, "tocnt")));
				}
			}
			return gone;
		}

		/** The farm's pigs that no death, cull or sale took out. */
		List<JsonObject> pigs() {
			Map<String, Double> gone = gone("");
			List<JsonObject> pigs = new ArrayList<JsonObject>();
			for (JsonObject pig : of(":archives")) {
				if (!gone.containsKey(earOf(pig))) {
					pigs.add(pig);
				}
			}
			return pigs;
		}

		String batchNo(JsonObject batch) {
			return text(batch, "bthno", "id");
		}

		/** selectPigSumByPkPigFarm: data [names, counts] of the pigs by their stock column and the batches' heads by theirs. */
		JsonArray stockSum() {
			Map<String, Double> counts = new LinkedHashMap<String, Double>();
			for (JsonObject pig : pigs()) {
				add(counts, stockOf(pig), 1);
				add(counts, "pigSum", 1);
			}
			for (JsonObject batch : of(":batch")) {
				int heads = Production.heads(server, batch, "");
				add(counts, stockOf(batch), heads);
				add(counts, "pigSum", heads);
			}
			JsonObject names = new JsonObject();
			JsonObject sums = new JsonObject();
			for (int i = 0; i < STOCK.length; i++) {
				names.addProperty(STOCK[i], STOCK_NAMES[i]);
				sums.addProperty(STOCK[i], figure(get(counts, STOCK[i])));
			}
			JsonArray data = new JsonArray();
			data.add(names);
			data.add(sums);
			return data;
		}

		/** A sow state of the seeded lists (:pigstate, :pigstatepz) whose key (pk_state or state) is the value. */
		JsonObject sowState(String key, String value) {
			JsonObject state = entry(":pigstate", key, value);
			return state != null ? state : entry(":pigstatepz", key, value);
		}

		/** selectPigSow: the sows counted by state, [{typeName, sowNum, pkState}]. */
		JsonArray sowStates() {
			Map<String, Double> counts = new LinkedHashMap<String, Double>();
			for (JsonObject pig : pigs()) {
				if (stockOf(pig).equals("sow")) {
					add(counts, Archives.state(server, pig), 1);
				}
			}
			JsonArray data = new JsonArray();
			for (Map.Entry<String, Double> e : counts.entrySet()) {
				JsonObject row = new JsonObject();
				row.addProperty("typeName", e.getKey());
				row.addProperty("sowNum", figure(e.getValue()));
				JsonObject state = sowState("state", e.getKey());
				row.addProperty("pkState", state == null ? e.getKey() : text(state, "pk_state"));
				data.add(row);
			}
			return data;
		}

		/** selectPigDetails: the sows of a state (tgsex 0, pkState) or the boars (tgsex 1), in a pen when asked. */
		JsonArray pigDetails() {
			String column = stockColumn();
			String state = text(body, "pkState", "pk_state");
			String pen = text(body, "pk_pigpen");
			JsonArray rows = new JsonArray();
			for (JsonObject pig : pigs()) {
				String at = text(pig, "pk_pigpen", "pkPigpen");
				if (stockOf(pig).equals(column) && (pen.isEmpty() || pen.equals(at))
						&& (state.isEmpty() || !column.equals("sow") || state.equals(Archives.stateId(server, pig)))) {
					JsonObject row = new JsonObject();
					row.addProperty("pigpen", pen(at));
					row.addProperty("earCard", earOf(pig));
					JsonObject breed = entry(":breed", "pkYzBdBreed", text(pig, "pk_breed", "pkBreed"));
					row.addProperty("breed", breed == null ? text(pig, "pk_breed", "pkBreed") : text(breed, "cname"));
					row.addProperty("parity", Archives.parity(server, pig));
					row.addProperty("pigAmount", "1");
					rows.add(row);
				}
			}
			return rows;
		}


		/** The stock column the detail screens ask by (tgsex: their grid position). */
		String stockColumn() {
			int at = (int) number(body, "tgsex");
			return at >= 0 && at < STOCK.length ? STOCK[at] : "";
		}

		/** selectPigCommodity: the batches of the asked column (tgsex 2-5) with their heads now, in a pen when asked. */
		JsonArray batchDetails() {
			String column = stockColumn();
			String pen = text(body, "pk_pigpen");
			JsonArray rows = new JsonArray();
			for (JsonObject batch : of(":batch")) {
				String at = text(batch, "pk_pigpen");
				int heads = Production.heads(server, batch, "");
				if (stockOf(batch).equals(column) && (pen.isEmpty() || pen.equals(at)) && heads > 0) {
					JsonObject row = new JsonObject();
					row.addProperty("pigpen", pen(at));
					row.addProperty("earCard", batchNo(batch));
					row.addProperty("pigAmount", figure(heads));
					rows.add(row);
				}
			}
			return rows;
		}

		// ---- sales and the daily report

		/** The type a sale's pigs are of: the pig's or batch's whose number it names. */
		String saleType(JsonObject sale) {
			String no = text(sale, "bthno", "sowno");
			for (JsonObject pig : of(":archives")) {
				if (no.equals(earOf(pig))) {
					return typeOf(pig).isEmpty() ? "种猪" : typeOf(pig);
				}
			}
			for (JsonObject batch : of(":batch")) {
				if (no.equals(batchNo(batch))) {
					return typeOf(batch).isEmpty() ? "商品猪" : typeOf(batch);
				}
			}
			return "其他";
		}

		/** SelectXstjServlet: the period's sales by type, [{type, price (when all agree), weight, number}]. */
		JsonArray sales() {
			Map<String, List<JsonObject>> byType = new LinkedHashMap<String, List<JsonObject>>();
			for (JsonObject sale : of(":order", from, to)) {
				String type = saleType(sale);
				if (!byType.containsKey(type)) {
					byType.put(type, new ArrayList<JsonObject>());
				}
				byType.get(type).add(sale);
			}
			JsonArray list = new JsonArray();
			for (Map.Entry<String, List<JsonObject>> e : byType.entrySet()) {
				double weight = 0;
				double heads = 0;
				String price = null;
				for (JsonObject sale : e.getValue()) {
					weight += number(sale, "towgt");
					heads += number(sale, "tocnt");
					String each = text(sale, "price");
					price = price == null || price.equals(each) ? each : "";
				}
				JsonObject row = new JsonObject();
				row.addProperty("type", e.getKey());
				row.addProperty("price", price);
				row.addProperty("weight", figure(weight));
				row.addProperty("number", figure(heads));
				list.add(row);
			}
			return list;
		}

		/** The figures of the daily report's columns, summed over records, by day. */
		static final String[] DAILY = { "日期", "配种", "妊检", "分娩", "健仔", "断奶", "断奶仔猪", "转舍", "死淘", "销售头数", "销售重量" };

		Map<String, double[]> byDay(String from, String to) {
			Map<String, double[]> days = new TreeMap<String, double[]>();
			Object[][] columns = { { ":service", 1, null }, { ":pregnancy", 2, null }, { ":farrow", 3, null }, { ":farrow", 4, "ilive" },
					{ ":wean", 5, null }, { ":wean", 6, "wncnt" }, { ":transfer", 7, null }, { ":dielimt", 8, "incnt" },
					{ ":order", 9, "tocnt" }, { ":order", 10, "towgt" } };
			for (Object[] column : columns) {
				for (JsonObject record : of((String) column[0], from, to)) {
					if (!days.containsKey(day(record))) {
						days.put(day(record), new double[DAILY.length]);
					}
					days.get(day(record))[(Integer) column[1]] += column[2] == null ? 1 : number(record, (String) column[2]);
				}
			}
			return days;
		}

		/** SelectScrbServlet: headList, and bodyList one group a month, a row a day with records and the month's total. */
		JsonObject daily() {
			Map<String, JsonArray> months = new LinkedHashMap<String, JsonArray>();
			Map<String, double[]> totals = new LinkedHashMap<String, double[]>();
			for (Map.Entry<String, double[]> e : byDay(from, to).entrySet()) {
				String month = e.getKey().substring(0, 7);
				if (!months.containsKey(month)) {
					months.put(month, new JsonArray());
					totals.put(month, new double[DAILY.length]);
				}
				months.get(month).add(dailyRow(e.getKey(), e.getValue()));
				for (int i = 1; i < DAILY.length; i++) {
					totals.get(month)[i] += e.getValue()[i];
				}
			}
			JsonArray bodyList = new JsonArray();
			for (Map.Entry<String, JsonArray> e : months.entrySet()) {
				e.getValue().add(dailyRow("合计", totals.get(e.getKey())));
				JsonObject group = new JsonObject();
				group.addProperty("typeName", e.getKey());
				group.add("bodyChildList", e.getValue());
				bodyList.add(group);
			}
			JsonObject result = new JsonObject();
			result.addProperty("headList", String.join(",", DAILY));
			result.add("bodyList", bodyList);
			return result;
		}

		static JsonObject dailyRow(String day, double[] figures) {
			StringBuilder row = new StringBuilder(day);
			for (int i = 1; i < figures.length; i++) {
				row.append(',').append(figure(figures[i]));
			}
			JsonObject child = new JsonObject();
			child.addProperty("bodyName", row.toString());
			return child;
		}

		// ---- key indexes

		/** The breedings of the days 114 before the period, the sows of which farrowed (true) or not (false) in it, or all (null). */
		List<JsonObject> breedings114(Boolean farrowed) {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject breeding : of(":service", shift(from, -114), shift(to, -114))) {
				boolean did = false;
				for (JsonObject farrow : of(":farrow", from, to)) {
					did |= text(farrow, "sowno").equals(text(breeding, "sowno"));
				}
				if (farrowed == null || farrowed == did) {
					found.add(breeding);
				}
			}
			return found;
		}

		/** The stock column of the stage a survival index's path names (哺乳仔猪, 保育, 育肥存活率), "" for other paths. */
		static String stage(String path) {
			return path.startsWith("selectSurvivalRate") ? "lactation" : path.startsWith("selectConservationRate") ? "conservation"
					: path.startsWith("selectFatteningRate") ? "fatten" : "";
		}

		/** The period's deaths of the pigs and batches of a stock column (their type's, pigtypes' stock). */
		List<JsonObject> deaths(String column) {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject death : of(":dielimt", from, to)) {
				if (stockOf(death).equals(column)) {
					found.add(death);
				}
			}
			return found;
		}

		/** The heads of a stock column as a day began: its pigs and batches come in before it, less what went before it. */
		double stockAt(String column, String day) {
			Map<String, Double> gone = gone(shift(day, -1));
			double heads = 0;
			for (JsonObject pig : of(":archives", "", shift(day, -1))) {
				heads += stockOf(pig).equals(column) && !gone.containsKey(earOf(pig)) ? 1 : 0;
			}
			for (JsonObject batch : of(":batch", "", shift(day, -1))) {
				heads += stockOf(batch).equals(column) ? Production.heads(server, batch, shift(day, -1)) : 0;
			}
			return heads;
		}

		double sum(List<JsonObject> records, String key) {
			double sum = 0;
			for (JsonObject record : records) {
				sum += key == null ? 1 : number(record, key);
			}
			return sum;
		}

		/**
		 * selectPigFarmindex: the key indexes, [{titles, fixeds, bodys}]: fixeds the count of records an
		 * index rests on (the screen leaves out rows without one), bodys the index where it is a count
		 * or sum, "" where it is a rate.
		 */
		JsonArray keyIndex() {
			List<JsonObject> farrows = of(":farrow", from, to);
			List<JsonObject> weans = of(":wean", from, to);
			Object[][] rows = { { "114天前配种数", breedings114(null).size(), figure(breedings114(null).size()) },
					{ "114天前配种分娩数", breedings114(null).size(), figure(breedings114(true).size()) },
					{ "114天前配种未分娩数", breedings114(null).size(), figure(breedings114(false).size()) },
					{ "胎产合格仔", farrows.size(), "" }, { "配种分娩率", breedings114(null).size(), "" }, { "PSY", weans.size(), "" },
					{ "MSY", weans.size(), "" }, { "哺乳仔猪存活率", farrows.size(), "" },
					{ "保育存活率", sum(of(":transfer", from, to), null), "" }, { "育肥存活率", sum(of(":transfer", from, to), null), "" } };
			JsonArray data = new JsonArray();
			for (Object[] row : rows) {
				JsonObject index = new JsonObject();
				index.addProperty("titles", (String) row[0]);
				index.addProperty("fixeds", figure(((Number) row[1]).doubleValue()));
				index.addProperty("bodys", (String) row[2]);
				data.add(index);
			}
			return data;
		}

		/** A record's row on the index screens: its day, the sow's ear number and state, and its figures. */
		JsonObject throughRow(JsonObject record) {
			JsonObject row = new JsonObject();
			row.addProperty("dbilldate", day(record));
			row.addProperty("cfarm", text(record, "sowno", "indno", "cfarm"));
			row.addProperty("bthno", text(record, "bthno", "indno"));
			row.addProperty("servicetype", text(record, "breedingtype"));
			for (JsonObject pig : of(":archives")) {
				if (earOf(pig).equals(text(record, "sowno"))) {
					row.addProperty("pkstate", Archives.state(server, pig));
				}
			}
			row.addProperty("ilive", figure(number(record, "ilive")));
			row.addProperty("wncnt", figure(number(record, "wncnt")));
			row.addProperty("die", figure(number(record, "incnt")));
			row.addProperty("birth", figure(number(record, "incnt", "ilive")));
			return row;
		}

		/**
		 * control//indexThrough/*: the records behind an index. The index's own path answers its
		 * counts and sums ({farrowcount, ilive, servicecount, wncnt}, a survival index's qcincnt, die
		 * and birth of its stage, rates ""); the paths of its parts answer a row a day (dbilldate, the
		 * part's figure and the 合计 row's hj) or, for a day (singleDate) and the 114-day lists, a row a
		 * record. The Die paths take the deaths of the stage the index names.
		 */
		JsonArray through(String path) {
			String single = text(body, "singleDate");
			boolean days114 = path.equals("selectSfIndexThrough") || path.equals("selectFarrowIndexThrough")
					|| path.equals("selectNotFarrowNumber") || path.equals("selectFarrowingRateIndexThroughCount")
					|| path.equals("selectFarrowingRateIndexThroughSowno");
			List<JsonObject> records;
			String figure = null;
			if (path.equals("selectFarrowIndexThrough")) {
				records = breedings114(true);
			} else if (path.equals("selectNotFarrowNumber")) {
				records = breedings114(false);
			} else if (days114) {
				records = breedings114(null);
			} else if (path.contains("Wean") || path.startsWith("selectPsyIndexThroughSowno")) {
				records = of(":wean", from, to);
				figure = "wncnt";
			} else if (path.contains("Die")) {
				records = deaths(stage(path));
				figure = "incnt";
			} else if (path.contains("Income") || path.contains("Birth")) {
				records = of(":transfer", from, to);
				figure = "incnt";
			} else {
				records = of(":farrow", from, to);
				figure = path.contains("Ilive") ? "ilive" : null;
			}
			JsonArray data = new JsonArray();
			if (path.equals("selectPsyIndexThroughSownoCount") || path.equals("selectPsyIndexThroughSownoState")) {
				return sowDays(path.endsWith("State"), single);
			}
			if (!single.isEmpty() || days114 || path.endsWith("Sowno") || path.endsWith("Bthno") || path.endsWith("State")) {
				for (JsonObject record : records) {
					if (single.isEmpty() || day(record).equals(single)) {
						data.add(throughRow(record));
					}
				}
				return data;
			}
			if (path.endsWith("IndexThrough")) {
				JsonObject index = new JsonObject();
				index.addProperty("farrowcount", figure(of(":farrow", from, to).size()));
				index.addProperty("ilive", figure(sum(of(":farrow", from, to), "ilive")));
				index.addProperty("servicecount", figure(breedings114(null).size()));
				index.addProperty("wncnt", figure(sum(of(":wean", from, to), "wncnt")));
				for (String rate : new String[] { "avsno", "psy", "conservationRate", "fatteningRate", "dieRate" }) {
					index.addProperty(rate, "");
				}
				if (!stage(path).isEmpty()) {
					// a survival index's stage: its stock as the period began, its deaths, and what came in (born alive, or transferred)
					index.addProperty("qcincnt", figure(stockAt(stage(path), from)));
					index.addProperty("die", figure(sum(deaths(stage(path)), "incnt")));
					index.addProperty("birth", figure(stage(path).equals("lactation") ? sum(of(":farrow", from, to), "ilive")
							: sum(of(":transfer", from, to), "incnt")));
				}
				data.add(index);
				return data;
			}
			Map<String, Double> byDay = new TreeMap<String, Double>();
			for (JsonObject record : records) {
				add(byDay, day(record), figure == null ? 1 : number(record, figure));
			}
			double total = 0;
			for (Map.Entry<String, Double> e : byDay.entrySet()) {
				JsonObject row = new JsonObject();
				row.addProperty("dbilldate", e.getKey());
				for (String key : new String[] { "farrowcount", "ilive", "wncnt", "die", "birth", "servicecount" }) {
					row.addProperty(key, figure(e.getValue()));
				}
				data.add(row);
				total += e.getValue();
			}
			JsonObject sum = new JsonObject();
			sum.addProperty("dbilldate", "合计");
			sum.addProperty("hj", figure(total));
			data.add(sum);
			return data;
		}

		/**
		 * The sows on the farm a day at a time (母猪日存栏: avsno, a row a day of the period, the
		 * average left "") or, for one day (state), each with her state and latest record's day.
		 */
		JsonArray sowDays(boolean state, String single) {
			JsonArray data = new JsonArray();
			String today = LocalDate.now().toString();
			String last = state ? single : to.isEmpty() || to.compareTo(today) > 0 ? today : to;
			for (String day = state ? single : from; !day.isEmpty() && day.compareTo(last) <= 0; day = shift(day, 1)) {
				int sows = 0;
				for (JsonObject pig : pigs()) {
					if (stockOf(pig).equals("sow") && day(pig).compareTo(day) <= 0) {
						sows++;
						if (state) {
							JsonObject row = new JsonObject();
							row.addProperty("dbilldate", day(pig));
							row.addProperty("pkstate", Archives.state(server, pig));
							row.addProperty("cfarm", earOf(pig));
							data.add(row);
						}
					}
				}
				if (!state) {
					JsonObject row = new JsonObject();
					row.addProperty("dbilldate", day);
					row.addProperty("avsno", String.valueOf(sows));
					data.add(row);
				}
				if (day.equals(shift(day, 1))) {
					break;
				}
			}
			if (!state) {
				JsonObject sum = new JsonObject();
				sum.addProperty("dbilldate", "合计");
				sum.addProperty("hj", "");
				data.add(sum);
			}
			return data;
		}

		// ---- the day report (生产简报)

		/** Every dated record of the farm, of any kind but the seeded lists. */
		List<String> recordDays() {
			List<String> days = new ArrayList<String>();
			for (String kind : server.records.keySet()) {
				if (!kind.startsWith("dayReport:")) {
					for (JsonObject record : of(kind)) {
						if (!day(record).isEmpty()) {
							days.add(day(record));
						}
					}
				}
			}
			return days;
		}

		/** dayReport/init: the day of the farm's first record, "" when it has none. */
		JsonElement firstDay() {
			String first = "";
			for (String day : recordDays()) {
				first = first.isEmpty() || day.compareTo(first) < 0 ? day : first;
			}
			return new com.google.gson.JsonPrimitive(first);
		}

		/** The days of the period since the farm's first record, up to today, latest first. */
		List<String> periodDays() {
			List<String> days = new ArrayList<String>();
			String first = firstDay().getAsString();
			if (first.isEmpty()) {
				return days;
			}
			String today = LocalDate.now().toString();
			String last = to.isEmpty() || to.compareTo(today) > 0 ? today : to;
			String start = from.compareTo(first) > 0 ? from : first;
			for (String day = last; day.compareTo(start) >= 0 && !day.equals(shift(day, -1)); day = shift(day, -1)) {
				days.add(day);
			}
			return days;
		}

		boolean kept(String kind, String day) {
			for (JsonObject record : of(kind)) {
				if (day.equals(text(record, "billDate", "BILLDATE"))) {
					return true;
				}
			}
			return false;
		}

		/**
		 * dayReport/selectNotReview, selectReview: the period's days not reviewed, or reviewed, latest first; a
		 * reviewed day as a row (BILLDATE) with the day's figures under the names ScReport2Adapter reads.
		 */
		JsonArray reviewDays(boolean reviewed) {
			String[][] names = { { "PZSUM", "repHzHj" }, { "RJSUM", "repRjHj" }, { "CHILDBIRTH", "childbirth" }, { "HEALTH", "health" },
					{ "WEANPIG", "weanPig" }, { "WEANSON", "weanSon" }, { "AMOUNT", "sellCount" } };
			JsonArray data = new JsonArray();
			for (String day : periodDays()) {
				if (kept("dayReport:review", day) != reviewed) {
					continue;
				}
				if (!reviewed) {
					data.add(day);
					continue;
				}
				JsonObject figures = dayFigures(day, day);
				JsonObject row = new JsonObject();
				row.addProperty("BILLDATE", day);
				for (String[] name : names) {
					row.addProperty(name[0], text(figures, name[1]));
				}
				data.add(row);
			}
			return data;
		}

		/** dayReport/addReviewInfo: keeps the days reviewed ([day, month, previous month] as sent). */
		JsonArray review() {
			JsonElement list = server.request.size() > 1 ? server.request.get(1) : null;
			if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
				return FarmServer.reply("0001", "没有要审核的简报", null);
			}
			JsonObject day = list.getAsJsonArray().get(0).getAsJsonObject();
			JsonObject kept = new JsonObject();
			kept.addProperty("farm", text(day, "farm"));
			kept.addProperty("billDate", text(day, "billDate"));
			kept.addProperty("operId", text(day, "operId"));
			server.stored("dayReport:review").add(kept);
			return FarmServer.reply("0000", "审核成功", null);
		}

		/** The day report's figures over [from, to], under ScjbaoBean's names. */
		JsonObject dayFigures(String from, String to) {
			Map<String, Double> f = new LinkedHashMap<String, Double>();
			for (JsonObject breeding : of(":service", from, to)) {
				add(f, breedingKind(breeding), 1);
				add(f, "repHzHj", 1);
			}
			for (JsonObject check : of(":pregnancy", from, to)) {
				String result = name("pregnancyresults", text(check, "pk_abort", "abort"));
				add(f, result.equals("返情") ? "back" : result.equals("空怀") ? "blank" : result.equals("流产") ? "miscarry" : "", 1);
				add(f, "repRjHj", 1);
			}
			List<JsonObject> farrows = of(":farrow", from, to);
			add(f, "childbirth", farrows.size());
			add(f, "health", sum(farrows, "ilive"));
			add(f, "weanPig", of(":wean", from, to).size());
			add(f, "weanSon", sum(of(":wean", from, to), "wncnt"));
			add(f, "sellCount", sum(of(":order", from, to), "tocnt"));
			for (JsonObject death : of(":dielimt", from, to)) {
				double heads = Math.max(1, number(death, "incnt"));
				String type = name("pigtypes", text(death, "pk_vtype", "vtype"));
				JsonObject staged = sowState("pk_state", text(death, "pk_state"));
				String stage = staged == null ? "" : text(staged, "state");
				if (name("dielimtkinds", text(death, "vkind")).equals("淘汰")) {
					add(f, type.endsWith("公猪") ? "boar" : "sow", heads);
					add(f, "repTtHj", heads);
				} else {
					add(f, type.equals("哺乳仔猪") ? "breastPig" : type.equals("保育仔猪") ? "welfare" : type.equals("育肥猪") ? "fatten"
							: stage.equals("哺乳") ? "birthPig" : stage.equals("已配") || stage.equals("已孕") ? "pregnancyPig" : "others", heads);
					add(f, "repDeathHj", heads);
				}
			}
			JsonObject figures = new JsonObject();
			for (String key : new String[] { "wean", "pregnancy", "reserve", "repHzHj", "back", "blank", "miscarry", "repRjHj",
					"childbirth", "health", "weanPig", "weanSon", "sellCount", "breastPig", "welfare", "fatten", "birthPig",
					"pregnancyPig", "others", "repDeathHj", "sow", "boar", "repTtHj" }) {
				figures.addProperty(key, figure(get(f, key)));
			}
			figures.addProperty("sellWeight", "");
			return figures;
		}

		/** A breeding after a weaning (wean), after a pregnancy check that failed (pregnancy), or of a gilt (reserve). */
		String breedingKind(JsonObject breeding) {
			String sow = text(breeding, "sowno");
			String latest = "";
			String kind = "reserve";
			for (String[] before : new String[][] { { ":wean", "wean" }, { ":pregnancy", "pregnancy" }, { ":farrow", "reserve" } }) {
				for (JsonObject record : of(before[0], "", day(breeding))) {
					if (sow.equals(text(record, "sowno")) && day(record).compareTo(latest) >= 0) {
						latest = day(record);
						kind = before[1];
					}
				}
			}
			return kind;
		}

		/** dayReport/selectReviewInfo: [the day, the month to it, the month before], each with its billDate and billStat. */
		JsonArray dayReport() {
			String bill = text(body, "billDate");
			String[][] periods = { { bill, bill }, { from, to }, { text(body, "startDatePre"), text(body, "endDatePre") } };
			JsonArray data = new JsonArray();
			for (String[] period : periods) {
				JsonObject figures = dayFigures(period[0], period[1]);
				figures.addProperty("farm", farm);
				figures.addProperty("billDate", bill);
				figures.addProperty("billStat", kept("dayReport:review", bill) ? "1" : "0");
				figures.addProperty("startDate", period[0]);
				figures.addProperty("endDate", period[1]);
				data.add(figures);
			}
			return data;
		}

		/** dayReport/selectWarnDayList: the period's days, checked (BILLSTAT 1) or not, as BeanYuJing with the day's warnings. */
		JsonArray warnDays() {
			boolean checked = text(body, "BILLSTAT").equals("1");
			JsonArray data = new JsonArray();
			for (String day : periodDays()) {
				if (kept("dayReport:warncheck", day) == checked) {
					JsonObject row = warned(day, day);
					row.addProperty("FARM", farm);
					row.addProperty("BILLDATE", day);
					row.addProperty("BILLSTAT", checked ? "1" : "0");
					data.add(row);
				}
			}
			return data;
		}

		/**
		 * dayReport/selectWarnDayItem: [the day, its month to it, the month before], each with the
		 * warning days set (baseParam) and the remark kept, and the warnings of its days summed.
		 */
		JsonArray warnDay() {
			String bill = text(body, "BILLDATE");
			JsonObject set = Plans.settings(server, asked());
			String remark = "";
			for (JsonObject kept : of("dayReport:warnremark")) {
				remark = bill.equals(text(kept, "BILLDATE")) ? text(kept, "COMENT") : remark;
			}
			String[][] periods = { { bill, bill }, { "", "" }, { "", "" } };
			if (bill.matches("\\d{4}-\\d{2}-\\d{2}")) {
				LocalDate month = LocalDate.parse(bill).withDayOfMonth(1);
				periods[1] = new String[] { month.toString(), bill };
				periods[2] = new String[] { month.minusMonths(1).toString(), month.minusDays(1).toString() };
			}
			JsonArray data = new JsonArray();
			for (String[] period : periods) {
				JsonObject row = warned(period[0], period[1]);
				row.addProperty("BILLDATE", bill);
				row.addProperty("COMENT", remark);
				for (String key : new String[] { "DNPE", "KFL", "HYBE", "FME", "IMMUNE_SOW_E" }) {
					row.addProperty(key, text(set, key));
				}
				data.add(row);
			}
			return data;
		}

		/** The farm as the warning rules (Plans) are asked for it. */
		JsonObject asked() {
			JsonObject asked = new JsonObject();
			asked.addProperty("pk_pigfarm", farm);
			return asked;
		}

		/** The day report's warnings under BeanYuJing's names, each the warning items (Plans' rules by subtype) it counts. */
		static final String[][] WARNED = { { "WEAN", "0" }, { "BACK", "3" }, { "MISCARRY", "1" }, { "SERVS", "4" }, { "CHILDBIRTH", "5" },
				{ "IMMUNE", "20", "21" } };

		/**
		 * The sows past the days set for each warning, as the warning pages count them (Plans), on each
		 * day from first to last, summed; "" for a warning none of whose items is given.
		 */
		JsonObject warned(String first, String last) {
			JsonObject settings = Plans.settings(server, asked());
			JsonObject counts = new JsonObject();
			for (String[] warning : WARNED) {
				int count = 0;
				boolean given = false;
				for (int i = 1; i < warning.length; i++) {
					Plans.Rule rule = Plans.rule(warning[i]);
					for (JsonObject plan : Plans.plans(server, asked(), rule)) {
						for (String day = first; !day.isEmpty() && day.compareTo(last) <= 0 && !day.equals(shift(day, 1)); day = shift(day, 1)) {
							List<JsonObject> sows = Plans.sows(server, asked(), settings, "1", rule, plan, day);
							given |= sows != null;
							count += sows == null ? 0 : sows.size();
						}
					}
				}
				counts.addProperty(warning[0], given ? String.valueOf(count) : "");
			}
			return counts;
		}

		/** dayReport/checkWarnDayItem keeps the day checked; updateWarnDayItem keeps its remark. */
		JsonArray warnCheck(boolean check) {
			JsonObject kept = new JsonObject();
			kept.addProperty("FARM", farm);
			kept.addProperty("BILLDATE", text(body, "BILLDATE"));
			kept.addProperty("COMENT", text(body, "COMENT"));
			server.stored(check ? "dayReport:warncheck" : "dayReport:warnremark").add(kept);
			return FarmServer.reply("0000", check ? "审核成功" : "保存成功", null);
		}

		// ---- the easy version

		/** The easy version's daily entries of the period, initial data aside. */
		List<JsonObject> easy(String from, String to) {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (String kind : new String[] { "easySystem:breed", "easySystem:pigchg", "easySystem:selldeath" }) {
				found.addAll(of(kind, from, to));
			}
			return found;
		}

		/** The latest initial data (by billDate), {} when none. */
		JsonObject init() {
			JsonObject latest = new JsonObject();
			for (JsonObject init : of("easySystem:init")) {
				latest = day(init).compareTo(day(latest)) >= 0 ? init : latest;
			}
			return latest;
		}

		/** The sums of the entries' fields under their upper-case names, and the sales, deaths and culls by operation code. */
		Map<String, Double> easySums(List<JsonObject> entries) {
			Map<String, Double> sums = new LinkedHashMap<String, Double>();
			for (JsonObject entry : entries) {
				for (String key : entry.keySet()) {
					if (!Arrays.asList("id", "dType", "pigType", "cnFlg", "subFlg", "colNo").contains(key) && text(entry, key).matches("-?\\d+(\\.\\d+)?")) {
						add(sums, key.toUpperCase(), number(entry, key));
					}
				}
				String op = text(entry, "dType");
				if (!op.isEmpty()) {
					add(sums, "OP" + op, number(entry, "quant"));
					add(sums, "OP" + op + "WEIGHT", number(entry, "weight"));
					add(sums, "OP" + op + "MONEY", number(entry, "money"));
				}
			}
			add(sums, "BREEDCNT", get(sums, "HBPCNT") + get(sums, "JCPCNT"));
			add(sums, "BACKCNT", get(sums, "FCNT") + get(sums, "KCNT") + get(sums, "LCNT"));
			add(sums, "INCNT", get(sums, "HBFALCNT") + get(sums, "HBMALCNT") + get(sums, "SCFALCNT") + get(sums, "SCMALCNT"));
			return sums;
		}

		/** The easy production report's lines: {idxType, idxName, colNo, the sum it shows}; the groups the screen slices at 7, 12, 19. */
		static final String[][] EASY_REPORT = { { "配种", "配种数", "20", "BREEDCNT" }, { "配种", "后备配种", "21", "HBPCNT" },
				{ "配种", "经产配种", "22", "JCPCNT" }, { "配种", "返空流", "30", "BACKCNT" }, { "配种", "返情", "31", "FCNT" },
				{ "配种", "空怀", "32", "KCNT" }, { "配种", "流产", "33", "LCNT" }, { "分娩", "分娩窝数", "40", "FARROWCNT" },
				{ "分娩", "合格仔", "41", "ILIVE" }, { "分娩", "弱仔", "42", "IWEAK" }, { "分娩", "死胎", "43", "IDITH" },
				{ "分娩", "木乃伊", "44", "IMUMY" }, { "断奶转群", "断奶母猪", "50", "WNCNT" }, { "断奶转群", "断奶仔猪", "51", "WNSONCNT" },
				{ "断奶转群", "哺乳转保育", "52", "PRTOBY" }, { "断奶转群", "保育转育肥", "53", "BYTOYF" }, { "断奶转群", "育肥转后备", "54", "YFTOHB" },
				{ "断奶转群", "后备转育肥", "55", "HBTOYF" }, { "断奶转群", "后备转生产", "56", "HBTOSC" }, { "购销死淘", "外引", "80", "INCNT" },
				{ "购销死淘", "销售", "90", "OP01" }, { "购销死淘", "死亡", "91", "OP02" }, { "购销死淘", "淘汰", "92", "OP03" },
				{ "购销死淘", "销售重量", "93", "OP01WEIGHT" }, { "购销死淘", "销售金额", "94", "OP01MONEY" } };

		/** easySystem/selectReportList: each line's sum over the previous period (preValue) and this one (idxValue). */
		JsonArray easyReport() {
			Map<String, Double> now = easySums(easy(from, to));
			Map<String, Double> before = easySums(easy(text(body, "startDatePre"), text(body, "endDatePre")));
			JsonArray data = new JsonArray();
			for (String[] line : EASY_REPORT) {
				JsonObject row = new JsonObject();
				row.addProperty("idxType", line[0]);
				row.addProperty("idxName", line[1]);
				row.addProperty("colNo", line[2]);
				row.addProperty("preValue", figure(get(before, line[3])));
				row.addProperty("idxValue", figure(get(now, line[3])));
				data.add(row);
			}
			return data;
		}

		/** easySystem/selectSubReportList: a row a day of the period with entries: BILLDATE, COLNO, its sums and IDXVALUE the asked line's. */
		JsonArray easyDays(String colNo) {
			String sum = "";
			for (String[] line : EASY_REPORT) {
				sum = line[2].equals(colNo) ? line[3] : sum;
			}
			Map<String, List<JsonObject>> days = new TreeMap<String, List<JsonObject>>();
			for (JsonObject entry : easy(from, to)) {
				days.computeIfAbsent(day(entry), k -> new ArrayList<JsonObject>()).add(entry);
			}
			JsonArray data = new JsonArray();
			for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
				Map<String, Double> sums = easySums(e.getValue());
				if (get(sums, sum) == 0 && !sum.isEmpty()) {
					continue;
				}
				JsonObject row = new JsonObject();
				row.addProperty("BILLDATE", e.getKey());
				row.addProperty("COLNO", colNo);
				for (Map.Entry<String, Double> s : sums.entrySet()) {
					row.addProperty(s.getKey(), figure(s.getValue()));
				}
				row.addProperty("IDXVALUE", figure(get(sums, sum)));
				data.add(row);
			}
			return data;
		}

		/** easySystem/selectIndiReportList: [this period, the previous one]: indi3 the piglets born (a sum); the rates stay "". */
		JsonArray easyIndex() {
			JsonArray data = new JsonArray();
			String[][] periods = { { from, to }, { text(body, "startDatePre"), text(body, "endDatePre") } };
			for (String[] period : periods) {
				Map<String, Double> sums = easySums(easy(period[0], period[1]));
				JsonObject row = new JsonObject();
				for (int i = 1; i <= 15; i++) {
					row.addProperty("indi" + i, "");
				}
				row.addProperty("indi3", figure(get(sums, "ILIVE") + get(sums, "IWEAK") + get(sums, "IDITH") + get(sums, "IMUMY") + get(sums, "IDERM")));
				data.add(row);
			}
			return data;
		}

		/** The stock row a pig code counts in (easySystem:pigcodes' store), "" when none. */
		String easyRow(String pigCode) {
			JsonObject code = entry("easySystem:pigcodes", "code", pigCode);
			return code == null ? "" : text(code, "store");
		}

		/**
		 * The easy stock's columns over entries: COLTYPE 1 外引, 2 转栏转入, 3 分娩转入, 4 转栏转出, 5-7
		 * 销售/死亡/淘汰 (the operation codes' store column), each a map of row key to heads.
		 */
		List<Map<String, Double>> easyMoves(List<JsonObject> entries) {
			List<Map<String, Double>> columns = new ArrayList<Map<String, Double>>();
			for (int i = 0; i < 9; i++) {
				columns.add(new LinkedHashMap<String, Double>());
			}
			for (JsonObject entry : entries) {
				for (int i = 0; i < 4; i++) {
					add(columns.get(1), EASY_ROWS[i], number(entry, EASY_FIELDS[i]));
				}
				add(columns.get(2), "PRTOBY", number(entry, "prToby"));
				add(columns.get(2), "HBTOYF", number(entry, "byToyf") + number(entry, "hbToyf"));
				add(columns.get(2), "HBFALCNT", number(entry, "yfTohb"));
				add(columns.get(2), "SCFALCNT", number(entry, "hbTosc"));
				add(columns.get(3), "ILIVE", number(entry, "iLive"));
				add(columns.get(4), "ILIVE", number(entry, "prToby"));
				add(columns.get(4), "PRTOBY", number(entry, "byToyf"));
				add(columns.get(4), "HBTOYF", number(entry, "yfTohb"));
				add(columns.get(4), "HBFALCNT", number(entry, "hbToyf") + number(entry, "hbTosc"));
				JsonObject op = entry("easySystem:opcodes", "code", text(entry, "dType"));
				if (op != null) {
					add(columns.get((int) number(op, "store")), easyRow(text(entry, "pigType")), number(entry, "quant"));
				}
			}
			return columns;
		}

		/** The opening stock at a day: the latest initial data, moved by the entries after it up to the day before. */
		Map<String, Double> easyStock(String day) {
			JsonObject init = init();
			Map<String, Double> stock = new LinkedHashMap<String, Double>();
			for (int i = 0; i < EASY_ROWS.length; i++) {
				add(stock, EASY_ROWS[i], number(init, EASY_FIELDS[i]));
			}
			List<Map<String, Double>> moves = easyMoves(easy(shift(day(init), 1), shift(day, -1)));
			for (String row : EASY_ROWS) {
				for (int i = 1; i < 8; i++) {
					add(stock, row, (i < 4 ? 1 : -1) * get(moves.get(i), row));
				}
			}
			return stock;
		}

		/** easySystem/selectStoreReportDate: the 9 columns (COLTYPE 0 opening ... 8 closing), each with a figure per row and SUMCNT. */
		JsonArray easyStore() {
			List<Map<String, Double>> columns = easyMoves(easy(from, to));
			columns.set(0, easyStock(from));
			columns.set(8, easyStock(shift(to, 1)));
			JsonArray data = new JsonArray();
			for (int i = 0; i < columns.size(); i++) {
				JsonObject column = new JsonObject();
				column.addProperty("COLTYPE", String.valueOf(i));
				double sum = 0;
				for (String row : EASY_ROWS) {
					column.addProperty(row, figure(get(columns.get(i), row)));
					sum += get(columns.get(i), row);
				}
				column.addProperty("SUMCNT", figure(sum));
				data.add(column);
			}
			return data;
		}

		/** easySystem/selectStoreSubReportDate: the asked column (COLTYPE) a day at a time, with the entries' own sums (BYTOYF ...). */
		JsonArray easyStoreDays() {
			int type = (int) number(body, "COLTYPE");
			String row = text(body, "PIGTYPE");
			Map<String, List<JsonObject>> days = new TreeMap<String, List<JsonObject>>();
			for (JsonObject entry : easy(from, to)) {
				days.computeIfAbsent(day(entry), k -> new ArrayList<JsonObject>()).add(entry);
			}
			JsonArray data = new JsonArray();
			for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
				Map<String, Double> column = type > 0 && type < 8 ? easyMoves(e.getValue()).get(type) : new LinkedHashMap<String, Double>();
				if (get(column, row) == 0) {
					continue;
				}
				JsonObject day = new JsonObject();
				day.addProperty("BILLDATE", e.getKey());
				for (Map.Entry<String, Double> s : easySums(e.getValue()).entrySet()) {
					day.addProperty(s.getKey(), figure(s.getValue()));
				}
				for (Map.Entry<String, Double> s : column.entrySet()) {
					day.addProperty(s.getKey(), figure(s.getValue()));
				}
				if (type == 2 && row.equals("HBTOYF")) {
					// this screen shows 保育转育肥 (BYTOYF) beside it: HBTOYF is 后备转育肥 alone here
					day.addProperty("HBTOYF", figure(easySums(e.getValue()).containsKey("HBTOYF") ? get(easySums(e.getValue()), "HBTOYF") : 0));
				}
				data.add(day);
			}
			return data;
		}

		/**
		 * The month report's six tabs (ReportMonthTab1-6Fragment, data[0..5]), their indicators in
		 * order (INDI1 ...): a sum of the month's entries (FARROWCNT ...), "@" a stock at the month's
		 * end, "%n" the month's stock column n (6 deaths, 7 culls) of a row, joined by "+"; "" a rate.
		 */
		static final String[][] MONTH_TABS = { { "@SCFALCNT", "", "", "", "", "", "" },
				{ "@SCFALCNT", "BREEDCNT", "", "FARROWCNT", "", "", "", "", "", "", "OP01", "@HBFALCNT+@HBMALCNT" },
				{ "@SCFALCNT", "@SCMALCNT", "@ILIVE", "@PRTOBY", "@HBTOYF", "HBFALCNT+YFTOHB",
						"@HBFALCNT+@SCFALCNT+@HBMALCNT+@SCMALCNT+@ILIVE+@PRTOBY+@HBTOYF", "%7HBFALCNT+%7SCFALCNT", "%6HBFALCNT+%6SCFALCNT", "" },
				{ "@SCFALCNT", "BREEDCNT", "JCPCNT", "HBPCNT" },
				{ "FARROWCNT", "", "", "ILIVE+IWEAK+IDERM+IDITH+IMUMY", "ILIVE", "IWEAK", "IDERM", "IDITH", "IMUMY", "", "", "", "", "", "", "" },
				{ "WNCNT", "WNSONCNT", "", "", "" } };

		/**
		 * easySystem/selectMonthReportList: a tab each, {"00" the standard, "MM" each month asked,
		 * "13" the average}, each month's indicators (INDI1 ...) as MONTH_TABS says; the standard and
		 * the average are "".
		 */
		JsonArray easyMonths() {
			JsonArray data = new JsonArray();
			for (String[] tab : MONTH_TABS) {
				JsonObject months = new JsonObject();
				months.add("00", monthIndexes("", tab));
				String month = from;
				while (month.length() == 7 && month.compareTo(to) <= 0) {
					months.add(month.substring(5), monthIndexes(month, tab));
					month = LocalDate.parse(month + "-01").plusMonths(1).toString().substring(0, 7);
				}
				months.add("13", monthIndexes("", tab));
				data.add(months);
			}
			return data;
		}

		JsonObject monthIndexes(String month, String[] tab) {
			JsonObject row = new JsonObject();
			String end = month.isEmpty() ? "" : LocalDate.parse(month + "-01").plusMonths(1).toString();
			boolean opened = !end.isEmpty() && !init().keySet().isEmpty() && day(init()).compareTo(end) < 0;
			Map<String, Double> sums = opened ? easySums(easy(month, month)) : null;
			Map<String, Double> stock = opened ? easyStock(end) : null;
			List<Map<String, Double>> moves = opened ? easyMoves(easy(month, month)) : null;
			for (int i = 0; i < tab.length; i++) {
				double value = 0;
				for (String term : tab[i].split("\\+")) {
					value += !opened || term.isEmpty() ? 0 : term.startsWith("@") ? get(stock, term.substring(1))
							: term.startsWith("%") ? get(moves.get(term.charAt(1) - '0'), term.substring(2)) : get(sums, term);
				}
				row.addProperty("INDI" + (i + 1), opened && !tab[i].isEmpty() ? figure(value) : "");
			}
			return row;
		}

		/**
		 * easySystem/selectMonthReportDetail for a month (startDate yyyy-MM): type 1 [{QUANT, CNT}] the
		 * two counts an index rests on (farrowings and breedings, litters and piglets); type 2 and 3
		 * the asked one (column) a day at a time with a 合计 row.
		 */
		JsonArray easyMonthDetail() {
			String month = text(body, "startDate");
			String index = text(body, "rownum");
			Map<String, Double> sums = easySums(easy(month, month));
			String[] parts = index.equals("TCHGZ") ? new String[] { "FARROWCNT", "ILIVE" } : new String[] { "FARROWCNT", "BREEDCNT" };
			JsonArray data = new JsonArray();
			if (text(body, "type").equals("1")) {
				JsonObject row = new JsonObject();
				boolean counts = index.equals("TCHGZ") || index.equals("PZFML");
				row.addProperty("QUANT", counts ? figure(get(sums, parts[0])) : "");
				row.addProperty("CNT", counts ? figure(get(sums, parts[1])) : "");
				row.addProperty("ADDSUM", "");
				data.add(row);
				return data;
			}
			String part = parts[Math.max(0, Math.min(1, (int) number(body, "column") - 1))];
			double total = 0;
			Map<String, List<JsonObject>> days = new TreeMap<String, List<JsonObject>>();
			for (JsonObject entry : easy(month, month)) {
				days.computeIfAbsent(day(entry), k -> new ArrayList<JsonObject>()).add(entry);
			}
			for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
				double value = get(easySums(e.getValue()), part);
				if (value != 0) {
					JsonObject row = new JsonObject();
					row.addProperty("BILLDATE", e.getKey());
					row.addProperty("CNT", figure(value));
					row.addProperty("TYPENAME", "");
					data.add(row);
					total += value;
				}
			}
			JsonObject sum = new JsonObject();
			sum.addProperty("BILLDATE", "合计");
			sum.addProperty("TYPENAME", "合计");
			sum.addProperty("CNT", figure(total));
			sum.addProperty("hj", figure(total));
			data.add(sum);
			return data;
		}

		/**
		 * easySystem/selectList: data [the operation codes, the pig codes (base lists), the stock
		 * the latest initial data gives (by billDate), the period's entries as EyRecords, a page at a time, a row a day for its
		 * initial data (cnFlg "1") and one for its other entries (cnFlg "0"), as the row's edit and delete
		 * take the day and cnFlg: the day and the heads its entries moved (grow breedings, delivery
		 * litters, normal piglets, pigChg moves, sell, death)].
		 */
		JsonArray easyList() {
			Map<String, List<JsonObject>> days = new LinkedHashMap<String, List<JsonObject>>();
			for (String kind : new String[] { "easySystem:init", "easySystem:breed", "easySystem:pigchg", "easySystem:selldeath" }) {
				for (JsonObject entry : of(kind, from, to)) {
					String key = (kind.equals("easySystem:init") ? "1" : "0") + day(entry);
					if (!days.containsKey(key)) {
						days.put(key, new ArrayList<JsonObject>());
					}
					days.get(key).add(entry);
				}
			}
			JsonArray records = new JsonArray();
			for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
				Map<String, Double> sums = easySums(day.getValue());
				JsonObject row = new JsonObject();
				row.addProperty("billDate", day.getKey().substring(1));
				row.addProperty("cnFlg", day.getKey().substring(0, 1));
				row.addProperty("grow", figure(get(sums, "BREEDCNT")));
				row.addProperty("delivery", figure(get(sums, "FARROWCNT")));
				row.addProperty("normal", figure(get(sums, "ILIVE")));
				row.addProperty("pigChg", figure(get(sums, "PRTOBY") + get(sums, "BYTOYF") + get(sums, "YFTOHB") + get(sums, "HBTOYF")
						+ get(sums, "HBTOSC") + get(sums, "INCNT")));
				row.addProperty("sell", figure(get(sums, "OP01")));
				row.addProperty("death", figure(get(sums, "OP02") + get(sums, "OP03")));
				records.add(row);
			}
			JsonObject init = init();
			JsonObject stock = new JsonObject();
			stock.addProperty("boar", figure(number(init, "hbFalCnt") + number(init, "scFalCnt") + number(init, "hbmalCnt") + number(init, "scmalCnt")));
			stock.addProperty("sucklingPig", figure(number(init, "iLive")));
			stock.addProperty("byPig", figure(number(init, "prToby")));
			stock.addProperty("pig", figure(number(init, "hbToyf")));
			JsonArray data = new JsonArray();
			data.add(list("easySystem:opcodes"));
			data.add(list("easySystem:pigcodes"));
			data.add(stock);
			data.add(page(records, body));
			return data;
		}

		/** The fields of an easy entry that are not its figures. */
		static final List<String> EASY_NAMES = Arrays.asList("id", "farm", "operId", "dType", "pigType", "cnFlg", "subFlg", "colNo");
		static final String EASY_FIGURE = "-?\\d+(\\.\\d+)?";

		/** The entries of the kinds given kept for the farm on the day asked (billDate). */
		List<JsonObject> easyEntries(String... kinds) {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (String kind : kinds) {
				for (JsonObject entry : of(kind)) {
					if (!text(body, "billDate").isEmpty() && text(body, "billDate").equals(day(entry))) {
						found.add(entry);
					}
				}
			}
			return found;
		}

		/**
		 * easySystem/selectChangeList, which the edits of the list's entries read: [the day (billDate) with the
		 * figures of its opening stock, breedings and pig changes summed under their own names (iLive, hbFalCnt ...),
		 * the same figures, its sales and deaths as kept].
		 */
		JsonArray easyDay() {
			Map<String, Double> sums = new LinkedHashMap<String, Double>();
			for (JsonObject entry : easyEntries("easySystem:init", "easySystem:breed", "easySystem:pigchg")) {
				for (String key : entry.keySet()) {
					if (!EASY_NAMES.contains(key) && text(entry, key).matches(EASY_FIGURE)) {
						add(sums, key, number(entry, key));
					}
				}
			}
			JsonObject figures = new JsonObject();
			figures.addProperty("billDate", text(body, "billDate"));
			for (Map.Entry<String, Double> sum : sums.entrySet()) {
				figures.addProperty(sum.getKey(), figure(sum.getValue()));
			}
			JsonArray data = new JsonArray();
			data.add(figures);
			data.add(figures);
			data.add(BaseLists.array(easyEntries("easySystem:selldeath")));
			return data;
		}

		/**
		 * easySystem/updateRecord: an opening stock's edit (cnFlg 1) keeps the fields sent on that day's opening
		 * stock; a day's edit keeps the figures sent on the first of its breedings and pig changes (a new breeding
		 * when it has none), taken off the others, and its sales and deaths are the list sent after it (the rows
		 * with a figure).
		 */
		JsonArray easyUpdate() {
			boolean init = text(body, "cnFlg").equals("1");
			List<JsonObject> entries = init ? easyEntries("easySystem:init")
					: easyEntries("easySystem:breed", "easySystem:pigchg", "easySystem:selldeath");
			if (entries.isEmpty()) {
				return FarmServer.reply("0001", "没有找到要修改的记录", null);
			}
			List<JsonObject> kept = init ? entries : easyEntries("easySystem:breed", "easySystem:pigchg");
			if (kept.isEmpty()) {
				JsonObject breed = new JsonObject();
				breed.addProperty("id", String.valueOf(server.nextId++));
				breed.addProperty("farm", farm);
				breed.addProperty("billDate", text(body, "billDate"));
				server.stored("easySystem:breed").add(breed);
				kept.add(breed);
			}
			for (String key : body.keySet()) {
				if (init) {
					for (JsonObject entry : kept) {
						entry.add(key, body.get(key));
					}
				} else if (!EASY_NAMES.contains(key) && text(body, key).matches(EASY_FIGURE)) {
					for (JsonObject entry : kept) {
						entry.remove(key);
					}
					kept.get(0).add(key, body.get(key));
				}
			}
			if (!init) {
				server.stored("easySystem:selldeath").removeAll(easyEntries("easySystem:selldeath"));
				JsonElement list = server.request.size() > 2 ? server.request.get(2) : null;
				for (JsonElement row : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
					JsonObject entry = row.getAsJsonObject().deepCopy();
					if (number(entry, "quant") != 0 || number(entry, "weight") != 0 || number(entry, "money") != 0) {
						entry.addProperty("id", String.valueOf(server.nextId++));
						entry.addProperty("farm", farm);
						server.stored("easySystem:selldeath").add(entry);
					}
				}
			}
			return FarmServer.reply("0000", "修改成功", null);
		}

		/** easySystem/deleteRecord: the day's opening stock (cnFlg 1), or its breedings, pig changes, sales and deaths. */
		JsonArray easyDelete() {
			int n = 0;
			for (String kind : text(body, "cnFlg").equals("1") ? new String[] { "easySystem:init" }
					: new String[] { "easySystem:breed", "easySystem:pigchg", "easySystem:selldeath" }) {
				List<JsonObject> entries = easyEntries(kind);
				n += entries.size();
				server.stored(kind).removeAll(entries);
			}
			return n > 0 ? FarmServer.reply("0000", "删除成功", null) : FarmServer.reply("0001", "没有找到要删除的记录", null);
		}

		// ---- the leader's reports over the district's farms

		/** The farms the users belong to, by id: {name, district}. */
		Map<String, String[]> farms() {
			Map<String, String[]> farms = new TreeMap<String, String[]>();
			for (JsonElement user : server.users) {
				String id = text(user.getAsJsonObject(), "pk_pigfarm");
				if (!id.isEmpty()) {
					farms.put(id, new String[] { text(user.getAsJsonObject(), "pigfarm"), text(user.getAsJsonObject(), "districtName") });
				}
			}
			return farms;
		}

		/** The same request about one farm. */
		Farm at(String id) {
			JsonObject one = body.deepCopy();
			one.addProperty("pk_pigfarm", id);
			return new Farm(server, one);
		}

		/**
		 * selectPsy, selectMsy, selectProductive, selectKeyindex, selectInstanList: a row a district
		 * (orgId its name, total its farms), or, asked for a district (orgId / orgid), a row a farm
		 * of it (orgId the farm). A row's figures are the sums of its farms' records: breedings,
		 * farrowings and piglets (selectKeyindex), the stock by type and sow state (selectInstanList);
		 * PSY, MSY, the rates and the non-productive days are rates of the records: "".
		 * selectInstanList's list ends in a 合计 row over the farms of the rows above, which its
		 * screens leave unopened and out of the chart.
		 */
		JsonArray leader(String path) {
			String asked = text(body, "orgId", "orgid");
			Map<String, List<String>> units = new LinkedHashMap<String, List<String>>();
			Map<String, String[]> farms = farms();
			for (Map.Entry<String, String[]> e : farms.entrySet()) {
				String district = e.getValue()[1];
				if (asked.isEmpty()) {
					units.computeIfAbsent(district, k -> new ArrayList<String>()).add(e.getKey());
				} else if (asked.equals(district) || asked.equals(e.getKey())) {
					units.put(e.getKey(), new ArrayList<String>(Arrays.asList(e.getKey())));
				}
			}
			if (path.equals("selectInstanList")) {
				List<String> all = new ArrayList<String>();
				for (List<String> ids : units.values()) {
					all.addAll(ids);
				}
				units.put("合计", all);
			}
			JsonArray data = new JsonArray();
			for (Map.Entry<String, List<String>> unit : units.entrySet()) {
				String name = farms.containsKey(unit.getKey()) && !asked.isEmpty() ? farms.get(unit.getKey())[0] : unit.getKey();
				Map<String, Double> f = new LinkedHashMap<String, Double>();
				for (String id : unit.getValue()) {
					Farm one = at(id);
					add(f, "breedingNumber", one.of(":service", from, to).size());
					add(f, "deliveryNumber", one.of(":farrow", from, to).size());
					add(f, "qualifiedChild", sum(one.of(":farrow", from, to), "ilive"));
					for (Map.Entry<String, Double> heads : one.stockByKind().entrySet()) {
						add(f, heads.getKey(), heads.getValue());
					}
				}
				JsonObject row = new JsonObject();
				row.addProperty("orgId", unit.getKey());
				row.addProperty("serviceId", unit.getKey());
				for (String key : new String[] { "districtName", "zzlx", "cname", "serviceName" }) {
					row.addProperty(key, name);
				}
				row.addProperty("total", String.valueOf(unit.getValue().size()));
				for (String rate : new String[] { "psy", "msy", "incnt", "days", "farrowingRate", "survivalRate", "conservationRate",
						"fatteningRate" }) {
					row.addProperty(rate, "");
				}
				for (Map.Entry<String, Double> e : f.entrySet()) {
					row.addProperty(e.getKey(), figure(e.getValue()));
				}
				data.add(row);
			}
			return data;
		}

		/** The farm's stock under selectInstanList's names: boars and gilts by type, sows by state, batches' heads by type, and totals (sczhj the sows', zj all). */
		Map<String, Double> stockByKind() {
			Map<String, Double> f = new LinkedHashMap<String, Double>();
			for (String key : new String[] { "hbgz", "scgz", "hbmz", "hymz", "brmz", "kdmz", "ttzcz", "przz", "byzz", "yfz", "ccz" }) {
				f.put(key, 0.0);
			}
			for (JsonObject pig : pigs()) {
				String type = typeOf(pig);
				String kind = type.equals("后备公猪") ? "hbgz" : type.endsWith("公猪") ? "scgz" : type.equals("后备母猪") ? "hbmz" : "";
				if (kind.isEmpty() && stockOf(pig).equals("sow")) {
					String state = Archives.state(server, pig);
					kind = state.equals("已配") || state.equals("已孕") ? "hymz" : state.equals("哺乳") ? "brmz" : state.equals("后备") ? "hbmz" : "kdmz";
				}
				add(f, kind, 1);
			}
			for (JsonObject batch : of(":batch")) {
				String type = typeOf(batch);
				add(f, type.equals("哺乳仔猪") ? "przz" : type.equals("保育仔猪") ? "byzz" : type.equals("残次猪") ? "ccz" : "yfz", Production.heads(server, batch, ""));
			}
			f.remove("");
			double breeding = 0;
			for (String key : new String[] { "hbmz", "hymz", "brmz", "kdmz", "ttzcz" }) {
				breeding += get(f, key);
			}
			f.put("sczhj", breeding);
			f.put("spzhj", get(f, "przz") + get(f, "byzz") + get(f, "yfz") + get(f, "ccz"));
			f.put("zj", get(f, "hbgz") + get(f, "scgz") + breeding + get(f, "spzhj"));
			return f;
		}

		JsonArray list(String kind) {
			JsonArray list = new JsonArray();
			for (JsonObject record : of(kind)) {
				list.add(record);
			}
			return list;
		}
	}
}
