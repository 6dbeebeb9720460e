package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The farm server stand-in's part for 报表分析's 生产数据统计 and 繁殖性能统计 (ReportDetailListActivity,
 * classnum 0 and 1), each a count or sum of the farm's records in the asked period (Reports.Farm):
 * - control/SelectJscl (即时存栏): the stock by pig type, the pigs on the farm one each and the
 *   batches their heads now (Production.heads), as the stock screens count them; chartList and list
 *   alike end in the 合计 row.
 * - control/SelectPcswServlet (批次死亡): headList and bodyList, a row a batch with deaths (not culls,
 *   dielimtkinds 淘汰) in the period: its number, type, pen and the heads that died.
 * - backfat/selectReportList (背膘数据分析): a row a sow and breeding date, her measurements
 *   (backfat/addBackFat) of the period in the columns of their type (backfat:inittype's order);
 *   the differences (ABS_VAL1, ABS_VAL2) are "".
 * - feed/feedReport (饲料耗用统计): the feed records summed by feed and pen (NAME, CNAME, DOSE,
 *   PIGPEN, CODE); feed/feedReportdetail the records of one feed (feedtype) and pen (pigpen), with
 *   who fed and who made each (Production.maker).
 * - control/SelectGzfzxnServlet (公猪繁殖性能): a row a boar: his breedings of the period, and the
 *   farrowings of the period of the sows whose latest breeding was his, their litters, born in all
 *   (IndexReports.BORN) and alive (ilive); chartList the figure its 条件 (id) names, whose choices
 *   control/selectBirthsTotal lists ([{id, name}], bare).
 * - control/SelectFzxnServlet (母猪繁殖性能): a row a sow with records in the period, of the parity
 *   (id) and breed (pkYzBdBreed) asked: breedings, farrowings, born in all and alive, weanings and
 *   weaned; chartList each figure's sum. control/selectEmbryo lists the parities of the farm's sows
 *   after 全部 ([{id, name}], bare).
 * - control/SelectPzFzxnServlet (繁殖性能统计): a row a breeder (the breeding's actor, by the staff's
 *   name): his breedings of the period by kind (after a weaning, a failed check, of a gilt:
 *   Reports.Farm.breedingKind) and all; chartList his breedings.
 * - control/SelectPzPxServlet (配种统计): list {chartList, list}, the period's breedings by those kinds.
 * Rates and averages are left out. A period without records answers the same shape with no rows or
 * zero counts.
 */
class AnalysisReports implements Part {

	/** The 条件 of 公猪繁殖性能 (id its place) and its table's figure columns; 胎产总仔 is the screen's first. */
	static final String[] BOAR_FIGURES = { "胎产总仔", "胎产活仔", "配种数", "分娩窝数" };
	static final String[] SOW_FIGURES = { "配种数", "分娩窝数", "胎产总仔", "胎产活仔", "断奶窝数", "断奶头数" };
	/** The breeding kinds of Reports.Farm.breedingKind, named as the day report names them. */
	static final String[][] KINDS = { { "wean", "断奶配" }, { "pregnancy", "妊检配" }, { "reserve", "后备配" } };

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		Reports.Farm farm = new Reports.Farm(server, body);
		switch (module + "/" + last) {
		case "/SelectJscl":
			return FarmServer.reply("0000", "查询成功", stock(farm));
		case "/SelectPcswServlet":
			return FarmServer.reply("0000", "查询成功", batchDeaths(farm));
		case "backfat/selectReportList":
			return Reports.ok("data", backfat(farm));
		case "feed/feedReport":
		case "feed/feedReportdetail":
			return Reports.ok("data", feeds(farm, last.endsWith("detail")));
		case "/SelectGzfzxnServlet":
			return FarmServer.reply("0000", "查询成功", boars(farm));
		case "/selectBirthsTotal":
			JsonArray figures = new JsonArray();
			for (int i = 0; i < BOAR_FIGURES.length; i++) {
				figures.add(choice(String.valueOf(i), BOAR_FIGURES[i]));
			}
			return figures;
		case "/SelectFzxnServlet":
			return FarmServer.reply("0000", "查询成功", sows(farm));
		case "/selectEmbryo":
			return parities(farm);
		case "/SelectPzFzxnServlet":
			return FarmServer.reply("0000", "查询成功", breeders(farm));
		case "/SelectPzPxServlet":
			Map<String, Double> kinds = kinds(farm);
			JsonArray list = new JsonArray();
			for (String[] kind : KINDS) {
				list.add(count("name", kind[1], kinds.get(kind[0])));
			}
			JsonObject both = new JsonObject();
			both.add("chartList", list);
			both.add("list", list.deepCopy());
			return Reports.ok("list", both);
		}
		return null;
	}

	static JsonObject count(String key, String name, double count) {
		JsonObject row = new JsonObject();
		row.addProperty(key, name);
		row.addProperty("count", Reports.figure(count));
		return row;
	}

	/** A filter's choice; its filter's answer is the bare list of them. */
	static JsonObject choice(String id, String name) {
		JsonObject choice = new JsonObject();
		choice.addProperty("id", id);
		choice.addProperty("name", name);
		return choice;
	}

	/** control/selectEmbryo: 全部 (id "") and the parities of the farm's sows (id the parity). */
	static JsonArray parities(Reports.Farm farm) {
		TreeSet<Integer> parities = new TreeSet<Integer>();
		for (JsonObject pig : farm.pigs()) {
			if (farm.stockOf(pig).equals("sow")) {
				parities.add(Integer.valueOf(Archives.parity(farm.server, pig)));
			}
		}
		JsonArray choices = new JsonArray();
		choices.add(choice("", "全部"));
		for (Integer parity : parities) {
			choices.add(choice(String.valueOf(parity), parity + "胎"));
		}
		return choices;
	}

	/** A table's headList and bodyList [{bodyName}], each row its cells joined by commas. */
	static JsonObject table(String head, List<String> rows) {
		JsonArray bodyList = new JsonArray();
		for (String row : rows) {
			JsonObject body = new JsonObject();
			body.addProperty("bodyName", row);
			bodyList.add(body);
		}
		JsonObject table = new JsonObject();
		table.addProperty("headList", head);
		table.add("bodyList", bodyList);
		return table;
	}

	/** control/SelectJscl: the stock by pig type (the type's name, else 其他), then 合计; chartList the same rows. */
	static JsonObject stock(Reports.Farm farm) {
		Map<String, Double> counts = new LinkedHashMap<String, Double>();
		for (JsonObject type : farm.of("pigtypes")) {
			counts.put(Reports.text(type, "name"), 0.0);
		}
		for (JsonObject pig : farm.pigs()) {
			Reports.add(counts, farm.typeOf(pig).isEmpty() ? "其他" : farm.typeOf(pig), 1);
		}
		for (JsonObject batch : farm.of(":batch")) {
			Reports.add(counts, farm.typeOf(batch).isEmpty() ? "其他" : farm.typeOf(batch), Production.heads(farm.server, batch, ""));
		}
		JsonArray list = new JsonArray();
		double total = 0;
		for (Map.Entry<String, Double> e : counts.entrySet()) {
			if (e.getValue() > 0) {
				list.add(count("type", e.getKey(), e.getValue()));
				total += e.getValue();
			}
		}
		list.add(count("type", "合计", total));
		JsonObject result = new JsonObject();
		result.add("chartList", list);
		result.add("list", list.deepCopy());
		return result;
	}

	/** control/SelectPcswServlet: a row a batch with deaths in the period, its number, type, pen and heads dead. */
	static JsonObject batchDeaths(Reports.Farm farm) {
		List<String> rows = new ArrayList<String>();
		for (JsonObject batch : farm.of(":batch")) {
			double dead = 0;
			for (JsonObject death : farm.of(":dielimt", farm.from, farm.to)) {
				if (farm.batchNo(batch).equals(Reports.text(death, "indno", "sowno"))
						&& !farm.name("dielimtkinds", Reports.text(death, "vkind")).equals("淘汰")) {
					dead += Math.max(1, Reports.number(death, "incnt"));
				}
			}
			if (dead > 0) {
				rows.add(farm.batchNo(batch) + "," + farm.typeOf(batch) + "," + farm.pen(Reports.text(batch, "pk_pigpen")) + ","
						+ Reports.figure(dead));
			}
		}
		return table("批次号,猪只类型,猪舍,死亡头数", rows);
	}

	/** backfat/selectReportList: a row a sow and breeding date, each measurement of the period in its type's columns. */
	static JsonArray backfat(Reports.Farm farm) {
		List<JsonObject> types = farm.of("backfat:inittype");
		Map<String, JsonObject> rows = new LinkedHashMap<String, JsonObject>();
		for (JsonObject measured : farm.of(Archives.BACKFATS)) {
			String key = Reports.text(measured, "cfarm") + "," + Reports.text(measured, "breed_date");
			if (!Reports.within(Reports.text(measured, "der_date"), farm.from, farm.to)) {
				continue;
			}
			if (!rows.containsKey(key)) {
				JsonObject row = new JsonObject();
				row.addProperty("CFARM", Reports.text(measured, "cfarm"));
				row.addProperty("BREED_DATE", Reports.text(measured, "breed_date"));
				row.addProperty("ABS_VAL1", "");
				row.addProperty("ABS_VAL2", "");
				rows.put(key, row);
			}
			JsonObject row = rows.get(key);
			row.addProperty("PARIT", Reports.text(measured, "parit"));
			for (int i = 0; i < types.size(); i++) {
				if (Reports.text(types.get(i), "DER_TYPE").equals(Reports.text(measured, "der_type"))) {
					row.addProperty("TYPE_NAME" + (i + 1), Reports.text(types.get(i), "DER_TYPENAME"));
					row.addProperty("DER_DATE" + (i + 1), Reports.text(measured, "der_date"));
					row.addProperty("DER_VAL" + (i + 1), Reports.text(measured, "der_val"));
				}
			}
		}
		JsonArray data = new JsonArray();
		for (JsonObject row : rows.values()) {
			data.add(row);
		}
		return data;
	}

	/**
	 * feed/feedReport: the period's feed records (Production.feeds, with the feed's and pen's names)
	 * summed by feed and pen; feed/feedReportdetail (detail): those of the feed and pen asked, a row each.
	 */
	static JsonArray feeds(Reports.Farm farm, boolean detail) {
		Map<String, JsonObject> sums = new LinkedHashMap<String, JsonObject>();
		JsonArray data = new JsonArray();
		for (JsonObject feed : Production.feeds(farm.server)) {
			String owner = Reports.text(feed, "pk_pigfarm");
			String code = Reports.text(feed, "feedtype");
			String pen = Reports.text(feed, "pigpen");
			if (!farm.farm.isEmpty() && !owner.isEmpty() && !owner.equals(farm.farm) || !Reports.within(Reports.day(feed), farm.from, farm.to)) {
				continue;
			}
			if (detail) {
				if (code.equals(Reports.text(farm.body, "feedtype")) && pen.equals(Reports.text(farm.body, "pigpen"))) {
					JsonObject row = new JsonObject();
					row.addProperty("DBILLDATE", Reports.day(feed));
					row.addProperty("DOSE", Reports.text(feed, "dose"));
					row.addProperty("OPERNAME", Reports.text(feed, "opername"));
					row.addProperty("USERNAME", Production.maker(farm.server, feed));
					data.add(row);
				}
				continue;
			}
			if (!sums.containsKey(code + "," + pen)) {
				JsonObject row = new JsonObject();
				row.addProperty("NAME", Reports.text(feed, "name"));
				row.addProperty("CNAME", Reports.text(feed, "regnm"));
				row.addProperty("PIGPEN", pen);
				row.addProperty("CODE", code);
				row.addProperty("DOSE", "0");
				sums.put(code + "," + pen, row);
			}
			JsonObject row = sums.get(code + "," + pen);
			row.addProperty("DOSE", Reports.figure(Reports.number(row, "DOSE") + Reports.number(feed, "dose")));
		}
		for (JsonObject row : sums.values()) {
			data.add(row);
		}
		return data;
	}

	/** The ear tag of the boar of a sow's latest breeding up to a day, "" when none. */
	static String boarOf(Reports.Farm farm, String sow, String day) {
		String latest = "";
		String boar = "";
		for (JsonObject breeding : farm.of(":service", "", day)) {
			if (sow.equals(Reports.text(breeding, "sowno")) && Reports.day(breeding).compareTo(latest) >= 0) {
				latest = Reports.day(breeding);
				boar = Reports.text(breeding, "borno");
			}
		}
		return boar;
	}

	/** control/SelectGzfzxnServlet: a row a boar (BOAR_FIGURES), chartList the figure of the 条件 asked (id). */
	static JsonObject boars(Reports.Farm farm) {
		Map<String, double[]> boars = new LinkedHashMap<String, double[]>();
		for (JsonObject breeding : farm.of(":service", farm.from, farm.to)) {
			figures(boars, Reports.text(breeding, "borno"), BOAR_FIGURES.length)[2]++;
		}
		for (JsonObject farrow : farm.of(":farrow", farm.from, farm.to)) {
			String boar = boarOf(farm, Reports.text(farrow, "sowno"), Reports.day(farrow));
			if (boar.isEmpty()) {
				continue;
			}
			double[] figures = figures(boars, boar, BOAR_FIGURES.length);
			figures[0] += sum(farrow, IndexReports.BORN);
			figures[1] += Reports.number(farrow, "ilive");
			figures[3]++;
		}
		int asked = (int) Reports.number(farm.body, "id");
		JsonArray chartList = new JsonArray();
		List<String> rows = new ArrayList<String>();
		for (Map.Entry<String, double[]> e : boars.entrySet()) {
			chartList.add(count("cfarm", e.getKey(), e.getValue()[asked >= 0 && asked < BOAR_FIGURES.length ? asked : 0]));
			rows.add(row(e.getKey(), e.getValue()));
		}
		JsonObject result = table("公猪耳号," + String.join(",", BOAR_FIGURES), rows);
		result.add("chartList", chartList);
		return result;
	}

	/** The sum of a record's figures under the keys (a farrowing's born in all: IndexReports.BORN). */
	static double sum(JsonObject record, String... keys) {
		double sum = 0;
		for (String key : keys) {
			sum += Reports.number(record, key);
		}
		return sum;
	}

	static double[] figures(Map<String, double[]> rows, String key, int size) {
		if (!rows.containsKey(key)) {
			rows.put(key, new double[size]);
		}
		return rows.get(key);
	}

	static String row(String first, double[] figures) {
		StringBuilder row = new StringBuilder(first);
		for (double figure : figures) {
			row.append(',').append(Reports.figure(figure));
		}
		return row.toString();
	}

	/** control/SelectFzxnServlet: a row a sow of the parity (id) and breed (pkYzBdBreed) asked with records in the period; chartList each figure's sum. */
	static JsonObject sows(Reports.Farm farm) {
		String parity = Reports.text(farm.body, "id");
		String breed = Reports.text(farm.body, "pkYzBdBreed");
		Object[][] kinds = { { ":service", 0, null }, { ":farrow", 1, null }, { ":farrow", 2, IndexReports.BORN },
				{ ":farrow", 3, new String[] { "ilive" } }, { ":wean", 4, null }, { ":wean", 5, new String[] { "wncnt" } } };
		double[] sums = new double[SOW_FIGURES.length];
		List<String> rows = new ArrayList<String>();
		for (JsonObject pig : farm.of(Archives.PIGS)) {
			String ear = farm.earOf(pig);
			if (!farm.stockOf(pig).equals("sow") || !parity.isEmpty() && !parity.equals(Archives.parity(farm.server, pig))
					|| !breed.isEmpty() && !breed.equals(Reports.text(pig, "pk_breed", "pkBreed"))) {
				continue;
			}
			double[] figures = new double[SOW_FIGURES.length];
			boolean any = false;
			for (Object[] kind : kinds) {
				for (JsonObject record : farm.of((String) kind[0], farm.from, farm.to)) {
					if (ear.equals(Reports.text(record, "sowno"))) {
						figures[(Integer) kind[1]] += kind[2] == null ? 1 : sum(record, (String[]) kind[2]);
						any = true;
					}
				}
			}
			if (any) {
				JsonObject named = farm.entry(":breed", "pkYzBdBreed", Reports.text(pig, "pk_breed", "pkBreed"));
				rows.add(row(ear + "," + (named == null ? "" : Reports.text(named, "cname")) + "," + Archives.parity(farm.server, pig), figures));
				for (int i = 0; i < sums.length; i++) {
					sums[i] += figures[i];
				}
			}
		}
		JsonArray chartList = new JsonArray();
		for (int i = 0; i < SOW_FIGURES.length; i++) {
			chartList.add(count("type", SOW_FIGURES[i], sums[i]));
		}
		JsonObject result = table("母猪耳号,品种,胎次," + String.join(",", SOW_FIGURES), rows);
		result.add("chartList", chartList);
		return result;
	}

	/** The period's breedings counted by kind (Reports.Farm.breedingKind). */
	static Map<String, Double> kinds(Reports.Farm farm) {
		Map<String, Double> kinds = new LinkedHashMap<String, Double>();
		for (String[] kind : KINDS) {
			kinds.put(kind[0], 0.0);
		}
		for (JsonObject breeding : farm.of(":service", farm.from, farm.to)) {
			Reports.add(kinds, farm.breedingKind(breeding), 1);
		}
		return kinds;
	}

	/** control/SelectPzFzxnServlet: a row a breeder (staff name, else the actor sent), his breedings by kind and all; chartList his breedings. */
	static JsonObject breeders(Reports.Farm farm) {
		Map<String, double[]> breeders = new LinkedHashMap<String, double[]>();
		for (JsonObject breeding : farm.of(":service", farm.from, farm.to)) {
			String actor = Reports.text(breeding, "actor");
			double[] figures = figures(breeders, farm.name(":per", actor).isEmpty() ? actor : farm.name(":per", actor), KINDS.length + 1);
			for (int i = 0; i < KINDS.length; i++) {
				figures[i] += KINDS[i][0].equals(farm.breedingKind(breeding)) ? 1 : 0;
			}
			figures[KINDS.length]++;
		}
		JsonArray chartList = new JsonArray();
		List<String> rows = new ArrayList<String>();
		for (Map.Entry<String, double[]> e : breeders.entrySet()) {
			chartList.add(count("actor", e.getKey(), e.getValue()[KINDS.length]));
			rows.add(row(e.getKey(), e.getValue()));
		}
		JsonObject result = table("配种员," + KINDS[0][1] + "," + KINDS[1][1] + "," + KINDS[2][1] + ",配种数", rows);
		result.add("chartList", chartList);
		return result;
	}
}
