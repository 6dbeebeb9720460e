package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The farm server stand-in's part for 报表分析's 指标分析, 绩效分析 and 计划分析. Its figures count the
 * farm's stored records of the period asked as the key indexes count them (Reports.Farm); a figure
 * that needs a rate, an average or a score is "".
 *
 * control/selectProductionSc (生产指标, start_time to end_time): data [{titles, formula, bodys}], the
 * screen's rows in order: 114天前配种数 (the breedings of the days 114 before the period), 分娩窝数
 * (the farrowings), 胎产总仔 (their piglets of every kind), 胎产合格仔 (those born alive), formula
 * saying what each counts; then 配种分娩率 and the three survival rates, rates: "".
 *
 * manpower/selectReportList (员工配种绩效, farm, startMonth to endMonth): data a row a month and staff
 * member who made its breedings of 114 days before, {monthTime, psnname (the staff list's name of the
 * breeding's actor, else of the user who entered it), quant114 (those breedings), farrowsowno (those
 * whose sows farrowed in the month), farrowRate, farrowRav, iliveRav, score ""}.
 *
 * projMange/report/reportMonth (YM, START_DATE to END_DATE) and reportWeek (DATEY, DATEW, the week 1 to
 * 52 of the year as 计划管理 counts them, the 52nd to the year's end): data [定额, 计划, 实际] of
 * Plans.FIGURES. 定额 is ""; 计划 the plan 计划管理 keeps for the month or week (Plans), 0 where it keeps
 * none (the month screen divides 实际 by it); 实际 the period's 114天前配种 (QUANT114), sows and boars entered (ALLOTS), sows on the farm at
 * its end (SOWS), breedings (QUANT), farrowings (ILIVE), their piglets (TOFTBIRTH) and those born alive
 * (QUALIBIRTH), culls (SOWTAOTAI), the deaths of suckling, nursery and fattening pigs (LACTATIONDEATHS,
 * CONSERVATIONDEATHS, FATTENINGDEATHS) and the heads sold (LISTEDCOUNT); the rates "".
 */
class IndexReports implements Part {

	/** A farrowing's piglets of every kind: born alive, weak, deformed, dead and mummified. */
	static final String[] BORN = { "ilive", "iweak", "iderm", "idith", "imumy" };

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		switch (module + "/" + last) {
		case "/selectProductionSc":
			return Reports.ok("data", indicators(new Reports.Farm(server, body)));
		case "manpower/selectReportList":
			return Reports.ok("data", performance(server, body));
		case "report/reportMonth":
			return Reports.ok("data", plan(server, body, true));
		case "report/reportWeek":
			return Reports.ok("data", plan(server, body, false));
		}
		return null;
	}

	/** The farm's records over [from, to]. */
	static Reports.Farm period(FarmServer server, String farm, String from, String to) {
		JsonObject asked = new JsonObject();
		asked.addProperty("pk_pigfarm", farm);
		asked.addProperty("start_time", from);
		asked.addProperty("end_time", to);
		return new Reports.Farm(server, asked);
	}

	/** The piglets of every kind of the period's farrowings. */
	static double born(Reports.Farm farm) {
		double born = 0;
		for (String kind : BORN) {
			born += farm.sum(farm.of(":farrow", farm.from, farm.to), kind);
		}
		return born;
	}

	/** selectProductionSc: the indicators, [{titles, formula, bodys}]. */
	static JsonArray indicators(Reports.Farm farm) {
		JsonObject day = farm.dayFigures(farm.from, farm.to);
		String[][] rows = { { "114天前配种数", "114天前配种记录数", Reports.figure(farm.breedings114(null).size()) },
				{ "分娩窝数", "分娩记录数", Reports.text(day, "childbirth") }, { "胎产总仔", "分娩的各类仔猪头数之和", Reports.figure(born(farm)) },
				{ "胎产合格仔", "分娩的合格仔头数之和", Reports.text(day, "health") }, { "配种分娩率", "", "" }, { "哺乳仔猪存活率", "", "" },
				{ "保育存活率", "", "" }, { "育肥存活率", "", "" } };
		JsonArray data = new JsonArray();
		for (String[] row : rows) {
			JsonObject index = new JsonObject();
			index.addProperty("titles", row[0]);
			index.addProperty("formula", row[1]);
			index.addProperty("bodys", row[2]);
			data.add(index);
		}
		return data;
	}

	/** manpower/selectReportList: a row a month and staff member of the month's breedings of 114 days before. */
	static JsonArray performance(FarmServer server, JsonObject body) {
		String to = Reports.text(body, "endMonth");
		JsonArray data = new JsonArray();
		for (String month = Reports.text(body, "startMonth"); month.matches("\\d{4}-\\d{2}") && month.compareTo(to) <= 0;
				month = LocalDate.parse(month + "-01").plusMonths(1).toString().substring(0, 7)) {
			LocalDate first = LocalDate.parse(month + "-01");
			Reports.Farm farm = period(server, Reports.text(body, "farm"), first.toString(), first.plusMonths(1).minusDays(1).toString());
			List<JsonObject> farrowed = farm.breedings114(true);
			Map<String, double[]> staff = new LinkedHashMap<String, double[]>();
			for (JsonObject breeding : farm.breedings114(null)) {
				String id = Reports.text(breeding, "actor", "user_id");
				String name = farm.name(":per", id);
				double[] counts = staff.computeIfAbsent(name.isEmpty() ? id : name, k -> new double[2]);
				counts[0]++;
				counts[1] += farrowed.contains(breeding) ? 1 : 0;
			}
			for (Map.Entry<String, double[]> e : staff.entrySet()) {
				JsonObject row = new JsonObject();
				row.addProperty("monthTime", month);
				row.addProperty("psnname", e.getKey());
				row.addProperty("quant114", Reports.figure(e.getValue()[0]));
				row.addProperty("farrowsowno", Reports.figure(e.getValue()[1]));
				for (String rate : new String[] { "farrowRate", "farrowRav", "iliveRav", "score" }) {
					row.addProperty(rate, "");
				}
				data.add(row);
			}
		}
		return data;
	}

	/** reportMonth, reportWeek: [定额, 计划, 实际] of the month or week asked. */
	static JsonArray plan(FarmServer server, JsonObject body, boolean month) {
		JsonObject asked = new JsonObject();
		String from;
		String to;
		if (month) {
			asked.addProperty("YM", Reports.text(body, "YM"));
			from = Reports.text(body, "START_DATE");
			to = Reports.text(body, "END_DATE");
		} else {
			int year = Integer.parseInt(Reports.text(body, "DATEY"));
			int week = Integer.parseInt(Reports.text(body, "DATEW"));
			asked.addProperty("DATEY", String.valueOf(year));
			asked.addProperty("DATEW", String.valueOf(week));
			LocalDate first = LocalDate.ofYearDay(year, (week - 1) * 7 + 1);
			from = first.toString();
			to = (week >= 52 ? first.withDayOfYear(first.lengthOfYear()) : first.plusDays(6)).toString();
		}
		asked.addProperty("PK_PIGFARM", Reports.text(body, "PK_PIGFARM"));
		JsonObject kept = Plans.kept(server, month ? "projMange:month" : "projMange:week", asked, month);
		Reports.Farm farm = period(server, Reports.text(body, "PK_PIGFARM"), from, to);
		JsonObject day = farm.dayFigures(from, to);
		Map<String, String> counted = new LinkedHashMap<String, String>();
		counted.put("QUANT114", Reports.figure(farm.breedings114(null).size()));
		double entered = 0;
		for (JsonObject pig : farm.of(":archives", from, to)) {
			entered += farm.stockOf(pig).equals("sow") || farm.stockOf(pig).equals("boar") ? 1 : 0;
		}
		counted.put("ALLOTS", Reports.figure(entered));
		counted.put("SOWS", Reports.figure(farm.stockAt("sow", Reports.shift(to, 1))));
		counted.put("QUANT", Reports.text(day, "repHzHj"));
		counted.put("ILIVE", Reports.text(day, "childbirth"));
		counted.put("TOFTBIRTH", Reports.figure(born(farm)));
		counted.put("QUALIBIRTH", Reports.text(day, "health"));
		counted.put("SOWTAOTAI", Reports.text(day, "repTtHj"));
		counted.put("LACTATIONDEATHS", Reports.figure(farm.sum(farm.deaths("lactation"), "incnt")));
		counted.put("CONSERVATIONDEATHS", Reports.figure(farm.sum(farm.deaths("conservation"), "incnt")));
		counted.put("FATTENINGDEATHS", Reports.figure(farm.sum(farm.deaths("fatten"), "incnt")));
		counted.put("LISTEDCOUNT", Reports.text(day, "sellCount"));
		JsonObject quota = new JsonObject();
		JsonObject planned = new JsonObject();
		JsonObject actual = new JsonObject();
		for (String figure : Plans.FIGURES) {
			quota.addProperty(figure, "");
			String value = kept == null ? "" : Reports.text(kept, figure);
			planned.addProperty(figure, value.isEmpty() ? "0" : value);
			actual.addProperty(figure, counted.containsKey(figure) ? counted.get(figure) : "");
		}
		JsonArray data = new JsonArray();
		data.add(quota);
		data.add(planned);
		data.add(actual);
		return data;
	}
}
