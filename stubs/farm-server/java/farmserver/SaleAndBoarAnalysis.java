package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The farm server stand-in's part for three 生产分析 screens (ReportDetailListActivity, classnum 5),
 * from the farm's stored records of the period asked (Reports.Farm), each figure a count, a sum or a
 * lookup; an average, a per-head weight or a rate is "".
 *
 * 销售分析 (SaleRepotyActivity) sorts the period's sales (:order) by what was sold: the batch's type
 * (pigtypes' stock: 哺乳仔猪, 保育猪, 育肥猪, 种猪 for breeders), a pig of the archives a 种猪, a sow of
 * them a 淘汰母猪, anything else 其他.
 * - Salereport/total: data [{TYPE, TOTAL}], the heads sold of each, in the screen's order (哺乳仔猪, 保育猪,
 *   育肥猪, 种猪, 淘汰母猪, 其他); 种猪's TOTAL holds the 淘汰母猪 too, which the screen takes off again.
 * - Salereport/selectReportBYandBR (哺乳仔猪 and 保育猪), selectReportYF (育肥猪), selectReportZZ (种猪 other
 *   than the sows): data a row a day (and type, ZZLX): DBILLDATE, PRICE (when the day's sales agree),
 *   TOWGT, TOCNT (the heads; a pig's sale one), TOTALMONEY (the sums of their weight, heads and
 *   money, shmoney), PERPRICE and PERTOWGT "".
 * - Salereport/selectReportTTMZ: data a row a sow's sale: CFARM, CURPT (her parity, Archives.parity),
 *   CNAME (the reason of her cull, a :dielimt of kind 淘汰, "" when none), DBILLDATE, PRICE, TOWGT,
 *   TOCNT, TOTALMONEY, PERTOWGT ""; selectReportTTMZTC and selectReportTTMZRe, which its head cells
 *   open (SaleReportDialog), data [{TYPE, TOTAL}], its heads by parity (8 for 8 and over) and by reason (其他 for none).
 *
 * 公猪性能 (BoarAbalityActivity; starttime, endtime, cfarm part of an ear tag):
 * - boarbale/selectBoar: data a row a boar with semen checks (:checksemen, borno) in the period: CFARM,
 *   CNAME (breed), FIRSTTIME (the first check's day), CHECKTIMES (the checks), DAYS (the days from the
 *   first check to the last, the intervals summed), PK_PREST (1 once the boar left, else 0).
 * - boarbale/selectBoarDetail: data a row a check of that boar (cfarm) in the period: DBILLDATE, ORIGN,
 *   ACTVE, DESTY, MALFN.
 * - boarbale/selectBoarSemenquality: data a row a check: CFARM, CNAME, ORIGN, ACTVE, DESTY, INCNT, as kept.
 * - boarbale/selectProductBoarGrade: data a row a boar that bred in the period (:service, borno): CFARM,
 *   CNAME, BREEDNUM (the breedings), PK_PREST; BREEDFARROWLV and WOJUNNUM "".
 *
 * 异常经产母猪 (YcBreedPigActivity; PK_PIGFARM, START_DATE, END_DATE, TYPE 0 损失, 1 断奶, 2 已配母猪去向):
 * report/yc_jcmz: data {dataList1, dataList2, dataList3}, of the sows that farrowed (parity 1 and over):
 * dataList1 a row a breeding of the period: CFARM, BREEDDATE, CHANGEDATE and CHANGECAUSE (her first
 * record after it: a pregnancy check's result, 分娩, or a death's kind), SPACEDAYS (the days between),
 * NOWSTATE (her state, 已离场 once she left); dataList2 those rows whose record is a loss (a check not
 * 已孕, a death or cull), less NOWSTATE; dataList3 a row a weaning of the period: CFARM, DBILLDATE,
 * SPACEDAYS (the days since her farrowing before it), NOWSTATE, CHANGEDATE (her first record after it).
 * A TYPE asked answers its list alone.
 */
class SaleAndBoarAnalysis implements Part {

	static final String[] SALE_ROWS = { "哺乳仔猪", "保育猪", "育肥猪", "种猪", "淘汰母猪", "其他" };
	/** What a batch of each stock column (pigtypes' stock) counts in. */
	static final Map<String, String> BATCHES = new LinkedHashMap<String, String>();
	static {
		String[][] columns = { { "lactation", "哺乳仔猪" }, { "conservation", "保育猪" }, { "fatten", "育肥猪" }, { "sow", "种猪" },
				{ "boar", "种猪" }, { "hbPig", "种猪" } };
		for (String[] column : columns) {
			BATCHES.put(column[0], column[1]);
		}
	}

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		String path = module + "/" + last;
		if (path.equals("report/yc_jcmz")) {
			JsonObject asked = body.deepCopy();
			asked.addProperty("pk_pigfarm", Reports.text(body, "PK_PIGFARM"));
			asked.addProperty("start_time", Reports.text(body, "START_DATE"));
			asked.addProperty("end_time", Reports.text(body, "END_DATE"));
			return Reports.ok("data", sows(server, new Reports.Farm(server, asked), Reports.text(body, "TYPE")));
		}
		Reports.Farm farm = new Reports.Farm(server, body);
		switch (path) {
		case "Salereport/total":
			return Reports.ok("data", total(farm));
		case "Salereport/selectReportBYandBR":
			return Reports.ok("data", days(farm, true, "哺乳仔猪", "保育猪"));
		case "Salereport/selectReportYF":
			return Reports.ok("data", days(farm, false, "育肥猪"));
		case "Salereport/selectReportZZ":
			return Reports.ok("data", days(farm, false, "种猪"));
		case "Salereport/selectReportTTMZ":
			return Reports.ok("data", culls(server, farm));
		case "Salereport/selectReportTTMZTC":
		case "Salereport/selectReportTTMZRe":
			return Reports.ok("data", cullsBy(server, farm, last.endsWith("TC")));
		case "boarbale/selectBoar":
			return Reports.ok("data", boars(farm));
		case "boarbale/selectBoarDetail":
			return Reports.ok("data", checks(farm, true));
		case "boarbale/selectBoarSemenquality":
			return Reports.ok("data", checks(farm, false));
		case "boarbale/selectProductBoarGrade":
			return Reports.ok("data", breeders(farm));
		}
		return null;
	}

	// ---- 销售分析

	/** What a sale sold (SALE_ROWS): by the pig of the archives or the batch its number names. */
	static String sold(Reports.Farm farm, JsonObject sale) {
		String no = Reports.text(sale, "bthno", "sowno");
		for (JsonObject pig : farm.of(":archives")) {
			if (no.equals(farm.earOf(pig))) {
				return farm.stockOf(pig).equals("sow") ? "淘汰母猪" : "种猪";
			}
		}
		for (JsonObject batch : farm.of(":batch")) {
			if (no.equals(farm.batchNo(batch))) {
				String kind = BATCHES.get(farm.stockOf(batch));
				return kind == null ? "其他" : kind;
			}
		}
		return "其他";
	}

	/** The period's sales of those kinds. */
	static List<JsonObject> sales(Reports.Farm farm, String... kinds) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject sale : farm.of(":order", farm.from, farm.to)) {
			if (Arrays.asList(kinds).contains(sold(farm, sale))) {
				found.add(sale);
			}
		}
		return found;
	}

	/** The heads a sale sold: its count, a pig's sale one. */
	static double heads(JsonObject sale) {
		return Math.max(1, Reports.number(sale, "tocnt"));
	}

	static JsonArray total(Reports.Farm farm) {
		Map<String, Double> heads = new LinkedHashMap<String, Double>();
		for (JsonObject sale : farm.of(":order", farm.from, farm.to)) {
			String kind = sold(farm, sale);
			Reports.add(heads, kind, heads(sale));
			if (kind.equals("淘汰母猪")) {
				Reports.add(heads, "种猪", heads(sale));
			}
		}
		JsonArray data = new JsonArray();
		for (String kind : SALE_ROWS) {
			data.add(type(kind, Reports.get(heads, kind)));
		}
		return data;
	}

	static JsonObject type(String type, double total) {
		JsonObject row = new JsonObject();
		row.addProperty("TYPE", type);
		row.addProperty("TOTAL", Reports.figure(total));
		return row;
	}

	/** A row a day (and type, byType) of the period's sales of those kinds. */
	static JsonArray days(Reports.Farm farm, boolean byType, String... kinds) {
		Map<String, List<JsonObject>> days = new TreeMap<String, List<JsonObject>>();
		for (JsonObject sale : sales(farm, kinds)) {
			String key = Reports.day(sale) + (byType ? "\t" + farm.saleType(sale) : "");
			if (!days.containsKey(key)) {
				days.put(key, new ArrayList<JsonObject>());
			}
			days.get(key).add(sale);
		}
		JsonArray data = new JsonArray();
		for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
			String[] key = e.getKey().split("\t");
			JsonObject row = new JsonObject();
			row.addProperty("DBILLDATE", key[0]);
			if (byType) {
				row.addProperty("ZZLX", key[1]);
				row.addProperty("PERPRICE", "");
			}
			String price = null;
			for (JsonObject sale : e.getValue()) {
				price = price == null || price.equals(Reports.text(sale, "price")) ? Reports.text(sale, "price") : "";
			}
			row.addProperty("PRICE", price);
			figures(row, e.getValue());
			data.add(row);
		}
		return data;
	}

	/** TOWGT, TOCNT and TOTALMONEY summed over sales, PERTOWGT "". */
	static void figures(JsonObject row, List<JsonObject> sales) {
		double weight = 0;
		double heads = 0;
		double money = 0;
		for (JsonObject sale : sales) {
			weight += Reports.number(sale, "towgt");
			heads += heads(sale);
			money += Reports.number(sale, "shmoney");
		}
		row.addProperty("TOWGT", Reports.figure(weight));
		row.addProperty("TOCNT", Reports.figure(heads));
		row.addProperty("PERTOWGT", "");
		row.addProperty("TOTALMONEY", Reports.figure(money));
	}

	/** The pig of the archives with that ear tag, null when none. */
	static JsonObject pig(Reports.Farm farm, String ear) {
		for (JsonObject pig : farm.of(":archives")) {
			if (ear.equals(farm.earOf(pig))) {
				return pig;
			}
		}
		return null;
	}

	/** Whether a pig left the farm: by a death, cull or sale kept for the farm (Reports.Farm.gone), or as Archives.gone has it. */
	static boolean left(Reports.Farm farm, JsonObject pig) {
		return farm.gone("").containsKey(farm.earOf(pig)) || Archives.gone(farm.server, pig);
	}

	/** The reason of a pig's cull (a :dielimt of kind 淘汰 naming it), "" when none. */
	static String reason(Reports.Farm farm, String ear) {
		String reason = "";
		for (JsonObject death : farm.of(":dielimt")) {
			if (ear.equals(Reports.text(death, "indno", "sowno")) && farm.name("dielimtkinds", Reports.text(death, "vkind")).equals("淘汰")) {
				reason = farm.name(":dielimtreasons", Reports.text(death, "pk_diersn", "limtrsn"));
			}
		}
		return reason;
	}

	static JsonArray culls(FarmServer server, Reports.Farm farm) {
		JsonArray data = new JsonArray();
		for (JsonObject sale : sales(farm, "淘汰母猪")) {
			String ear = Reports.text(sale, "bthno", "sowno");
			JsonObject row = new JsonObject();
			row.addProperty("CFARM", ear);
			row.addProperty("CURPT", Archives.parity(server, pig(farm, ear)));
			row.addProperty("CNAME", reason(farm, ear));
			row.addProperty("DBILLDATE", Reports.day(sale));
			row.addProperty("PRICE", Reports.text(sale, "price"));
			figures(row, Arrays.asList(sale));
			data.add(row);
		}
		return data;
	}

	/** The heads of the sows sold by parity (8 for 8 and over) or by the reason of their cull. */
	static JsonArray cullsBy(FarmServer server, Reports.Farm farm, boolean byParity) {
		Map<String, Double> heads = new TreeMap<String, Double>();
		for (JsonObject sale : sales(farm, "淘汰母猪")) {
			String ear = Reports.text(sale, "bthno", "sowno");
			String reason = reason(farm, ear);
			Reports.add(heads, byParity ? String.valueOf(Math.min(8, Integer.parseInt(Archives.parity(server, pig(farm, ear)))))
					: reason.isEmpty() ? "其他" : reason, heads(sale));
		}
		JsonArray data = new JsonArray();
		for (Map.Entry<String, Double> e : heads.entrySet()) {
			data.add(type(e.getKey(), e.getValue()));
		}
		return data;
	}

	// ---- 公猪性能

	/** The records of a kind in the period, by the boar they name (borno), of an ear tag holding the cfarm asked. */
	static Map<String, List<JsonObject>> byBoar(Reports.Farm farm, String kind) {
		String asked = Reports.text(farm.body, "cfarm");
		Map<String, List<JsonObject>> boars = new TreeMap<String, List<JsonObject>>();
		for (JsonObject record : farm.of(kind, farm.from, farm.to)) {
			String boar = Reports.text(record, "borno");
			if (!boar.isEmpty() && boar.contains(asked)) {
				if (!boars.containsKey(boar)) {
					boars.put(boar, new ArrayList<JsonObject>());
				}
				boars.get(boar).add(record);
			}
		}
		return boars;
	}

	/** A boar's ear tag, breed (his archive's, else the record's) and whether he left (PK_PREST). */
	static JsonObject boar(Reports.Farm farm, String ear, JsonObject record) {
		JsonObject pig = pig(farm, ear);
		String breed = Reports.text(pig == null ? record : pig, "pk_breed", "pkBreed");
		JsonObject named = farm.entry(":breed", "pkYzBdBreed", breed);
		JsonObject row = new JsonObject();
		row.addProperty("CFARM", ear);
		row.addProperty("CNAME", named == null ? "" : Reports.text(named, "cname"));
		row.addProperty("PK_PREST", pig != null && left(farm, pig) ? "1" : "0");
		return row;
	}

	static JsonArray boars(Reports.Farm farm) {
		JsonArray data = new JsonArray();
		for (Map.Entry<String, List<JsonObject>> e : byBoar(farm, ":checksemen").entrySet()) {
			String first = "";
			String last = "";
			for (JsonObject check : e.getValue()) {
				String day = Reports.day(check);
				first = first.isEmpty() || day.compareTo(first) < 0 ? day : first;
				last = day.compareTo(last) > 0 ? day : last;
			}
			JsonObject row = boar(farm, e.getKey(), e.getValue().get(0));
			row.addProperty("FIRSTTIME", first);
			row.addProperty("CHECKTIMES", String.valueOf(e.getValue().size()));
			row.addProperty("DAYS", between(first, last));
			data.add(row);
		}
		return data;
	}

	/** The period's semen checks, a row each: of the boar asked (detail), or with his breed (quality). */
	static JsonArray checks(Reports.Farm farm, boolean detail) {
		String asked = Reports.text(farm.body, "cfarm");
		JsonArray data = new JsonArray();
		for (Map.Entry<String, List<JsonObject>> e : byBoar(farm, ":checksemen").entrySet()) {
			for (JsonObject check : e.getValue()) {
				if (detail && !e.getKey().equals(asked)) {
					continue;
				}
				JsonObject row = detail ? new JsonObject() : boar(farm, e.getKey(), check);
				row.remove("PK_PREST");
				row.addProperty(detail ? "DBILLDATE" : "CFARM", detail ? Reports.day(check) : e.getKey());
				for (String key : detail ? new String[] { "orign", "actve", "desty", "malfn" } : new String[] { "orign", "actve", "desty", "incnt" }) {
					row.addProperty(key.toUpperCase(), Reports.text(check, key));
				}
				data.add(row);
			}
		}
		return data;
	}

	static JsonArray breeders(Reports.Farm farm) {
		JsonArray data = new JsonArray();
		for (Map.Entry<String, List<JsonObject>> e : byBoar(farm, ":service").entrySet()) {
			JsonObject row = boar(farm, e.getKey(), e.getValue().get(0));
			row.addProperty("BREEDNUM", String.valueOf(e.getValue().size()));
			row.addProperty("BREEDFARROWLV", "");
			row.addProperty("WOJUNNUM", "");
			data.add(row);
		}
		return data;
	}

	/** The days from one day (yyyy-MM-dd) to another, "" when either is none. */
	static String between(String from, String to) {
		try {
			return String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(from), LocalDate.parse(to)));
		} catch (RuntimeException e) {
			return "";
		}
	}

	// ---- 异常经产母猪

	/** A sow's first record after one of hers (by day, then as kept): {kind, record}, null when none. */
	static Object[] next(Reports.Farm farm, String ear, JsonObject after, String... kinds) {
		String at = Archives.when(Reports.day(after), after);
		Object[] next = null;
		for (String kind : kinds) {
			for (JsonObject record : farm.of(kind)) {
				String when = Archives.when(Reports.day(record), record);
				if (ear.equals(Reports.text(record, "sowno", "indno")) && when.compareTo(at) > 0
						&& (next == null || when.compareTo(Archives.when(Reports.day((JsonObject) next[1]), (JsonObject) next[1])) < 0)) {
					next = new Object[] { kind, record };
				}
			}
		}
		return next;
	}

	static JsonObject sows(FarmServer server, Reports.Farm farm, String type) {
		JsonArray fates = new JsonArray();
		JsonArray losses = new JsonArray();
		JsonArray weanings = new JsonArray();
		for (String kind : new String[] { ":service", ":wean" }) {
			for (JsonObject record : farm.of(kind, farm.from, farm.to)) {
				String ear = Reports.text(record, "sowno");
				JsonObject sow = pig(farm, ear);
				if (sow == null || Integer.parseInt(Archives.parity(server, sow)) < 1) {
					continue;
				}
				String now = left(farm, sow) ? "已离场" : Archives.state(server, sow);
				JsonObject row = new JsonObject();
				row.addProperty("CFARM", ear);
				if (kind.equals(":wean")) {
					String farrowed = "";
					for (JsonObject farrow : farm.of(":farrow", "", Reports.day(record))) {
						String day = Reports.day(farrow);
						farrowed = ear.equals(Reports.text(farrow, "sowno")) && day.compareTo(farrowed) > 0 ? day : farrowed;
					}
					Object[] next = next(farm, ear, record, ":service", ":pregnancy", ":farrow", ":dielimt");
					row.addProperty("DBILLDATE", Reports.day(record));
					row.addProperty("SPACEDAYS", between(farrowed, Reports.day(record)));
					row.addProperty("NOWSTATE", now);
					row.addProperty("CHANGEDATE", next == null ? "" : Reports.day((JsonObject) next[1]));
					weanings.add(row);
					continue;
				}
				Object[] next = next(farm, ear, record, ":pregnancy", ":farrow", ":dielimt");
				JsonObject changed = next == null ? null : (JsonObject) next[1];
				String cause = next == null ? "" : next[0].equals(":farrow") ? "分娩" : next[0].equals(":dielimt")
						? farm.name("dielimtkinds", Reports.text(changed, "vkind"))
						: farm.name("pregnancyresults", Reports.text(changed, "pk_abort", "abort"));
				row.addProperty("BREEDDATE", Reports.day(record));
				row.addProperty("CHANGEDATE", changed == null ? "" : Reports.day(changed));
				row.addProperty("SPACEDAYS", changed == null ? "" : between(Reports.day(record), Reports.day(changed)));
				row.addProperty("CHANGECAUSE", cause);
				if (next != null && (next[0].equals(":dielimt") || next[0].equals(":pregnancy") && !cause.equals("已孕"))) {
					losses.add(row.deepCopy());
				}
				row.addProperty("NOWSTATE", now);
				fates.add(row);
			}
		}
		JsonObject data = new JsonObject();
		data.add("dataList1", type.isEmpty() || type.equals("2") ? fates : new JsonArray());
		data.add("dataList2", type.isEmpty() || type.equals("0") ? losses : new JsonArray());
		data.add("dataList3", type.isEmpty() || type.equals("1") ? weanings : new JsonArray());
		return data;
	}
}
