package farmserver;

import static farmserver.Reports.number;
import static farmserver.Reports.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The farm server stand-in's part for 报表分析 → 生产分析's breeding screens, asked with the farm
 * (PK_PIGFARM) and the period (START_DATE, END_DATE: days or months) and answered from the farm's
 * stored pigs, breedings, pregnancy checks, farrowings, weanings, deaths, semen checks and backfat
 * measurements (Reports.Farm). A sow's parity is the one she entered with and her farrowings up to
 * then (Archives.parity), her breed and pen those of her archive (a farrowing's pen its own, when it
 * names one). Figures are counts, sums and lookups, and days between two stored dates; a rate or an
 * average (LIVERATE, BREEDFARROWRATE, TENRATE, AVGTIME, 窝均 …) or another formula is "". A period
 * without records answers the whole shape with zero counts or empty rows.
 * - report/npsday_report (非生产天数): data {tableDatas, a row for each kind of non-productive
 *   interval, the days from a sow's weaning, her pregnancy check, or her entry (no record before) to
 *   a breeding of the period: TYPENAME, PIGTOTAL the sows, LOSEDAY the days, TOTALPIG the sows on the
 *   farm; monthlist, a row a month of the period: MONTHS, LOSEDAY the days of its breedings}.
 * - report/tljg_report (胎龄结构): data, the four months to this one, a row each: MONTHNUM, the sows
 *   on the farm at its end by parity then, AGEBACKNUM those of parity 0 not yet bred, AGE0NUM …
 *   AGE8NUM (8 and more).
 * - report/pizhong_report: data [{NUM, CNAME}], the sows on the farm by breed.
 * - report/breed_breedfarrowrate (配种分析): data {DataList: the breedings of the 114 days before the
 *   period (SERVICECOUNT), those whose sow farrowed in it (FARROWCOUNT), those whose did not
 *   (OVERCOUNT), then the same a month at a time (MONTHS); DataList1 the period's breedings: SOWNO,
 *   BORNO, the boar's latest semen check up to then (DESTY, ACTVE, INCNT); DataList2 the period's
 *   weanings: SOWNO, the sow's latest backfat of the farrowing (FARROWBF) and weaning (WEANBF) types;
 *   DataList3 the sows of OVERCOUNT: CFARM, VDEF2 parity, CNAME breed, SPACETDAY the days since the
 *   breeding}.
 * - report/breed_loss: data {ONETABLE, the 17 weeks to this one, a row each (START_DATE, END_DATE):
 *   PEIZHONG its breedings, then those not lost after each week gone by since (16 at most); TWOTABLE
 *   their losses: 空怀, 返情, 流产 (a pregnancy check of that result) and 死淘 (a death), and all of
 *   them; THREETABLE "第n周,空怀,返情,流产,死淘,all" the losses in the n-th week of their weeks}.
 * - report/week_loss: data, the weeks of ONETABLE's row WEEKNUM, a row each gone by or begun (epoch ms
 *   START_DATE, END_DATE): KH, FQ, LC, SITAO the losses in it.
 * - report/breed_employeeproduce: data, the 114-day breedings by who bred (actor, else who entered
 *   them): PSNNAME, SERVICECOUNT, OVERCOUNT those whose sow did not farrow in the period.
 * - report/peizhongshuliang_report: data [[{NOW_0DATE … NOW_3DATE}] the month asked (NOW_DATE) and
 *   the three before, [{CNAME}] the breeds of the sows bred in them, then a list each month
 *   [{CNAME, PIGNUM}]: the sows of a breed bred in it].
 * - report/farrowana_report (分娩分析): data [the period's farrowings (in the pen asked, PK_PIGPEN):
 *   INCNT all born, ILIVE, IWEAK, IDERM, IMUMY, IDITH their sums, PARIT the litters; then a row a
 *   month: MONTHNUM, ILIVE, PARIT].
 * - report/farrowtlpz_report: data {fmtllist the period's litters by the sow's parity (PARIT, 7 and
 *   more as 7), fmpzlist by her breed (CNAME): BIRTHNUM the litters, the averages ""}.
 * - report/room_ilive: data {Data1 a row a month of the period (MONTHS); Data2 the four months to the
 *   period's last, a list each, a row for each pen of their farrowings (CNAME, MONTHS; an empty row
 *   when none); Data3 a row a month (MONTHS); Data4 a row for each pen of the period's farrowings
 *   (CNAME, PK_PIGPEN); their rates and averages ""}.
 * - report/farrow_dertermin: data {datalist the farrowings of the period in the pen (PK_PIGPEN): CFARM,
 *   BREEDNAME, DERVALUE the sow's latest backfat of the farrowing type, PARIT her parity at it;
 *   MORESEVEN those of parity seven and over (the app's 7胎以上 counts curpt >= 7); BELOWNUM, against a
 *   backfat standard the stand-in does not hold, ""}.
 */
class BreedingAnalysis implements Part {

	/** The kinds of non-productive interval (npsday_report): from a weaning, a pregnancy check, or her entry. */
	static final String[] NPS = { "断奶至配种", "妊检至配种", "后备至配种" };
	/** The losses of breed_loss in TWOTABLE's order, by the pregnancy result that makes them (死淘 a death). */
	static final String[][] LOSSES = { { "KH", "空怀" }, { "FQ", "返情" }, { "LC", "流产" }, { "SITAO", "" } };
	/** ONETABLE's weeks, and the weeks of losses counted after each. */
	static final int WEEKS = 16;
	static final String FARROWED = "03";
	static final String WEANED = "04";

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		if (!module.equals("report")) {
			return null;
		}
		Analysis farm = new Analysis(server, asked(body));
		switch (last) {
		case "npsday_report":
			return Reports.ok("data", farm.npsDays());
		case "tljg_report":
			return Reports.ok("data", farm.parities());
		case "pizhong_report":
			return Reports.ok("data", farm.breeds());
		case "breed_breedfarrowrate":
			return Reports.ok("data", farm.breedFarrow());
		case "breed_loss":
			return Reports.ok("data", farm.losses());
		case "week_loss":
			return Reports.ok("data", farm.weekLosses((int) Reports.number(body, "WEEKNUM")));
		case "breed_employeeproduce":
			return Reports.ok("data", farm.byStaff());
		case "peizhongshuliang_report":
			return Reports.ok("data", farm.bredByBreed(Reports.text(body, "NOW_DATE")));
		case "farrowana_report":
			return Reports.ok("data", farm.farrowCounts());
		case "farrowtlpz_report":
			return Reports.ok("data", farm.litters());
		case "room_ilive":
			return Reports.ok("data", farm.rooms());
		case "farrow_dertermin":
			return Reports.ok("data", farm.backfats());
		}
		return null;
	}

	/** The request under the names Reports.Farm reads: the farm, the period and the pen. */
	static JsonObject asked(JsonObject body) {
		JsonObject asked = body.deepCopy();
		asked.addProperty("pk_pigfarm", Reports.text(body, "PK_PIGFARM", "pk_pigfarm"));
		asked.addProperty("start_time", Reports.text(body, "START_DATE", "start_time"));
		asked.addProperty("end_time", Reports.text(body, "END_DATE", "end_time"));
		return asked;
	}

	/** The months (yyyy-MM) from one day or month to another, both included. */
	static List<String> months(String from, String to) {
		List<String> months = new ArrayList<String>();
		if (from.length() >= 7 && to.length() >= 7) {
			for (LocalDate month = LocalDate.parse(from.substring(0, 7) + "-01"); month.toString().substring(0, 7)
					.compareTo(to.substring(0, 7)) <= 0; month = month.plusMonths(1)) {
				months.add(month.toString().substring(0, 7));
			}
		}
		return months;
	}

	/** The days from one day to another (yyyy-MM-dd), 0 when either is missing. */
	static long days(String from, String to) {
		try {
			return ChronoUnit.DAYS.between(LocalDate.parse(from), LocalDate.parse(to));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static String today() {
		return LocalDate.now().toString();
	}

	static long millis(LocalDate day) {
		return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** The request's view of the store (Reports.Farm) with the lookups these screens share. */
	static class Analysis extends Reports.Farm {

		Analysis(FarmServer server, JsonObject body) {
			super(server, body);
		}

		/** The same request over another period. */
		Analysis over(String from, String to) {
			JsonObject other = body.deepCopy();
			other.addProperty("start_time", from);
			other.addProperty("end_time", to);
			return new Analysis(server, other);
		}

		/** The last day of the period, today when it names none or a later one. */
		String last() {
			String end = to.length() == 7 ? LocalDate.parse(to + "-01").plusMonths(1).minusDays(1).toString() : to;
			return end.isEmpty() || end.compareTo(today()) > 0 ? today() : end;
		}

		/** The farm's pig with that ear tag, null when none. */
		JsonObject sow(String ear) {
			for (JsonObject pig : of(":archives")) {
				if (!ear.isEmpty() && ear.equals(earOf(pig))) {
					return pig;
				}
			}
			return null;
		}

		boolean isSow(JsonObject pig) {
			return stockOf(pig).equals("sow");
		}

		/** A sow's breed by name (:breed), else its id; "" when she has none. */
		String breed(JsonObject pig) {
			String id = pig == null ? "" : text(pig, "pk_breed", "pkBreed");
			JsonObject breed = entry(":breed", "pkYzBdBreed", id);
			return breed == null ? id : text(breed, "cname");
		}

		/** A sow's parity when a record of hers was made: the one she entered with and her farrowings up to it. */
		int parityAt(JsonObject record) {
			JsonObject pig = sow(text(record, "sowno"));
			return pig == null ? (int) number(record, "parit")
					: FarmServer.count(pig, "curpt") + Archives.farrowings(server, pig, Archives.when(Reports.day(record), record));
		}

		/** The pen a record was made in: its own, else its sow's. */
		String penOf(JsonObject record) {
			String pen = text(record, "pk_pigpen", "pkPigpen");
			JsonObject pig = sow(text(record, "sowno"));
			return !pen.isEmpty() || pig == null ? pen : text(pig, "pk_pigpen", "pkPigpen");
		}

		/** The sow's latest backfat measurement of a type (backfat:backfat der_type), "" when none. */
		String backfat(String ear, String type) {
			String latest = "";
			String value = "";
			for (JsonObject measured : of("backfat:backfat")) {
				String day = text(measured, "der_date");
				if (ear.equals(text(measured, "cfarm")) && type.equals(text(measured, "der_type")) && day.compareTo(latest) >= 0) {
					latest = day;
					value = text(measured, "der_val");
				}
			}
			return value;
		}

		// ---- 非生产天数

		/** The sow's record that a breeding followed: {kind, day} of her latest before it, {"", her entry} when none; null when unknown. */
		String[] before(JsonObject breeding) {
			String sow = text(breeding, "sowno");
			String at = Archives.when(Reports.day(breeding), breeding);
			String[] latest = null;
			String when = "";
			for (String kind : new String[] { ":service", ":wean", ":pregnancy", ":farrow" }) {
				for (JsonObject record : of(kind)) {
					String made = Archives.when(Reports.day(record), record);
					if (sow.equals(text(record, "sowno")) && made.compareTo(at) < 0 && made.compareTo(when) >= 0) {
						when = made;
						latest = new String[] { kind, Reports.day(record) };
					}
				}
			}
			JsonObject pig = sow(sow);
			return latest != null ? latest : pig == null ? null : new String[] { "", Archives.entered(pig) };
		}

		/** npsday_report: {tableDatas, monthlist}. */
		JsonObject npsDays() {
			List<Set<String>> sows = new ArrayList<Set<String>>();
			long[] lost = new long[NPS.length];
			Map<String, Long> months = new LinkedHashMap<String, Long>();
			for (String month : months(from, to)) {
				months.put(month, 0L);
			}
			for (int i = 0; i < NPS.length; i++) {
				sows.add(new LinkedHashSet<String>());
			}
			for (JsonObject breeding : of(":service", from, to)) {
				String[] before = before(breeding);
				int kind = before == null ? -1 : before[0].equals(":wean") ? 0 : before[0].equals(":pregnancy") ? 1 : before[0].isEmpty() ? 2 : -1;
				if (kind < 0 || before[1].isEmpty()) {
					continue;
				}
				long days = Math.max(0, days(before[1], Reports.day(breeding)));
				sows.get(kind).add(text(breeding, "sowno"));
				lost[kind] += days;
				String month = Reports.day(breeding).substring(0, 7);
				months.put(month, (months.containsKey(month) ? months.get(month) : 0) + days);
			}
			int onFarm = 0;
			for (JsonObject pig : pigs()) {
				onFarm += isSow(pig) ? 1 : 0;
			}
			JsonArray table = new JsonArray();
			for (int i = 0; i < NPS.length; i++) {
				JsonObject row = new JsonObject();
				row.addProperty("TYPENAME", NPS[i]);
				row.addProperty("PIGTOTAL", String.valueOf(sows.get(i).size()));
				row.addProperty("LOSEDAY", String.valueOf(lost[i]));
				row.addProperty("TOTALPIG", String.valueOf(onFarm));
				table.add(row);
			}
			JsonArray monthly = new JsonArray();
			for (Map.Entry<String, Long> e : months.entrySet()) {
				JsonObject row = new JsonObject();
				row.addProperty("MONTHS", e.getKey());
				row.addProperty("LOSEDAY", String.valueOf(e.getValue()));
				monthly.add(row);
			}
			JsonObject data = new JsonObject();
			data.add("tableDatas", table);
			data.add("monthlist", monthly);
			return data;
		}

		// ---- 胎龄结构

		/** tljg_report: the four months to this one, a row each, the sows on the farm at its end by parity. */
		JsonArray parities() {
			JsonArray data = new JsonArray();
			LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(3);
			for (int i = 0; i < 4; i++) {
				LocalDate month = first.plusMonths(i);
				String end = month.plusMonths(1).minusDays(1).toString();
				Map<String, Double> counts = new LinkedHashMap<String, Double>();
				counts.put("AGEBACKNUM", 0.0);
				for (int parity = 0; parity <= 8; parity++) {
					counts.put("AGE" + parity + "NUM", 0.0);
				}
				Map<String, Double> gone = gone(end);
				for (JsonObject pig : of(":archives")) {
					if (!isSow(pig) || gone.containsKey(earOf(pig)) || Archives.entered(pig).compareTo(end) > 0) {
						continue;
					}
					// her farrowings to the month's end: any record of its last day or before
					int parity = FarmServer.count(pig, "curpt") + Archives.farrowings(server, pig, end + "~");
					boolean bred = false;
					for (JsonObject breeding : of(":service", "", end)) {
						bred |= earOf(pig).equals(text(breeding, "sowno"));
					}
					Reports.add(counts, parity == 0 && !bred ? "AGEBACKNUM" : "AGE" + Math.min(parity, 8) + "NUM", 1);
				}
				JsonObject row = new JsonObject();
				row.addProperty("MONTHNUM", month.toString().substring(0, 7));
				for (Map.Entry<String, Double> e : counts.entrySet()) {
					row.addProperty(e.getKey(), Reports.figure(e.getValue()));
				}
				data.add(row);
			}
			return data;
		}

		/** pizhong_report: the sows on the farm by breed. */
		JsonArray breeds() {
			Map<String, Double> counts = new LinkedHashMap<String, Double>();
			for (JsonObject pig : pigs()) {
				if (isSow(pig)) {
					Reports.add(counts, breed(pig), 1);
				}
			}
			JsonArray data = new JsonArray();
			for (Map.Entry<String, Double> e : counts.entrySet()) {
				JsonObject row = new JsonObject();
				row.addProperty("CNAME", e.getKey());
				row.addProperty("NUM", Reports.figure(e.getValue()));
				data.add(row);
			}
			return data;
		}

		// ---- 配种分析

		/** The 114-day breedings of the period and of their sows that farrowed in it and not. */
		JsonObject farrowed(String months) {
			JsonObject row = new JsonObject();
			row.addProperty("SERVICECOUNT", String.valueOf(breedings114(null).size()));
			row.addProperty("FARROWCOUNT", String.valueOf(breedings114(true).size()));
			row.addProperty("OVERCOUNT", String.valueOf(breedings114(false).size()));
			row.addProperty("MONTHS", months);
			return row;
		}

		/** breed_breedfarrowrate: {DataList, DataList1, DataList2, DataList3}. */
		JsonObject breedFarrow() {
			JsonArray farrowed = new JsonArray();
			farrowed.add(farrowed(""));
			for (String month : months(from, to)) {
				String start = month + "-01";
				String end = LocalDate.parse(start).plusMonths(1).minusDays(1).toString();
				farrowed.add(over(start.compareTo(from) > 0 ? start : from, end.compareTo(last()) < 0 ? end : last()).farrowed(month));
			}
			JsonArray bred = new JsonArray();
			for (JsonObject breeding : of(":service", from, to)) {
				JsonObject semen = null;
				for (JsonObject check : of(":checksemen", "", Reports.day(breeding))) {
					if (text(check, "borno").equals(text(breeding, "borno"))
							&& (semen == null || Reports.day(check).compareTo(Reports.day(semen)) >= 0)) {
						semen = check;
					}
				}
				JsonObject row = new JsonObject();
				row.addProperty("SOWNO", text(breeding, "sowno"));
				row.addProperty("BORNO", text(breeding, "borno"));
				row.addProperty("AVGTIME", "");
				for (String key : new String[] { "desty", "actve", "incnt" }) {
					row.addProperty(key.toUpperCase(), semen == null ? "" : text(semen, key));
				}
				bred.add(row);
			}
			JsonArray weaned = new JsonArray();
			for (JsonObject wean : of(":wean", from, to)) {
				JsonObject row = new JsonObject();
				row.addProperty("SOWNO", text(wean, "sowno"));
				row.addProperty("FARROWBF", backfat(text(wean, "sowno"), FARROWED));
				row.addProperty("WEANBF", backfat(text(wean, "sowno"), WEANED));
				row.addProperty("DIF", "");
				weaned.add(row);
			}
			JsonArray over = new JsonArray();
			for (JsonObject breeding : breedings114(false)) {
				JsonObject pig = sow(text(breeding, "sowno"));
				JsonObject row = new JsonObject();
				row.addProperty("CFARM", text(breeding, "sowno"));
				row.addProperty("VDEF2", pig == null ? "" : Archives.parity(server, pig));
				row.addProperty("CNAME", breed(pig));
				row.addProperty("SPACETDAY", String.valueOf(days(Reports.day(breeding), last())));
				over.add(row);
			}
			JsonObject data = new JsonObject();
			data.add("DataList", farrowed);
			data.add("DataList1", bred);
			data.add("DataList2", weaned);
			data.add("DataList3", over);
			return data;
		}

		/** The Monday of breed_loss's row (0 the oldest of the 17 weeks to this one). */
		static LocalDate week(int row) {
			return LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(WEEKS - row);
		}

		/** How a breeding was lost: {LOSSES' key, day}, by her first failed pregnancy check or death after it and before her next breeding or farrowing; null when not. */
		String[] loss(JsonObject breeding) {
			String sow = text(breeding, "sowno");
			String bred = Reports.day(breeding);
			String ends = "";
			for (String kind : new String[] { ":service", ":farrow" }) {
				for (JsonObject record : of(kind)) {
					String day = Reports.day(record);
					if (sow.equals(text(record, "sowno")) && day.compareTo(bred) > 0 && (ends.isEmpty() || day.compareTo(ends) < 0)) {
						ends = day;
					}
				}
			}
			String[] lost = null;
			for (JsonObject record : of(":pregnancy", bred, ends.isEmpty() ? "" : Reports.shift(ends, -1))) {
				String result = name("pregnancyresults", text(record, "pk_abort", "abort"));
				for (String[] loss : LOSSES) {
					if (!loss[1].isEmpty() && sow.equals(text(record, "sowno")) && result.equals(loss[1]) && (lost == null || Reports.day(record).compareTo(lost[1]) < 0)) {
						lost = new String[] { loss[0], Reports.day(record) };
					}
				}
			}
			for (JsonObject death : of(":dielimt", bred, ends.isEmpty() ? "" : Reports.shift(ends, -1))) {
				if (sow.equals(text(death, "indno", "sowno")) && (lost == null || Reports.day(death).compareTo(lost[1]) < 0)) {
					lost = new String[] { "SITAO", Reports.day(death) };
				}
			}
			return lost;
		}

		/** The losses of a week's breedings by the week after its Monday they fell in (1 its own), each a map of LOSSES' key to count. */
		List<Map<String, Double>> lossesOf(LocalDate monday) {
			List<Map<String, Double>> weeks = new ArrayList<Map<String, Double>>();
			for (int i = 0; i <= WEEKS; i++) {
				weeks.add(new LinkedHashMap<String, Double>());
			}
			for (JsonObject breeding : of(":service", monday.toString(), monday.plusDays(6).toString())) {
				String[] lost = loss(breeding);
				if (lost != null) {
					int week = (int) (days(monday.toString(), lost[1]) / 7) + 1;
					Reports.add(weeks.get(Math.min(week, WEEKS)), lost[0], 1);
				}
			}
			return weeks;
		}

		/** breed_loss: {ONETABLE, TWOTABLE, THREETABLE}. */
		JsonObject losses() {
			JsonArray weeks = new JsonArray();
			Map<String, Double> all = new LinkedHashMap<String, Double>();
			List<Map<String, Double>> byWeek = new ArrayList<Map<String, Double>>();
			for (int i = 0; i <= WEEKS; i++) {
				byWeek.add(new LinkedHashMap<String, Double>());
			}
			for (int row = 0; row <= WEEKS; row++) {
				LocalDate monday = week(row);
				int bred = of(":service", monday.toString(), monday.plusDays(6).toString()).size();
				List<Map<String, Double>> lost = lossesOf(monday);
				StringBuilder left = new StringBuilder(String.valueOf(bred));
				long gone = Math.min(WEEKS, days(monday.toString(), today()) / 7);
				double out = 0;
				for (int w = 1; w <= WEEKS; w++) {
					for (String[] loss : LOSSES) {
						out += w <= gone ? Reports.get(lost.get(w), loss[0]) : 0;
						Reports.add(all, loss[0], Reports.get(lost.get(w), loss[0]));
						Reports.add(byWeek.get(w), loss[0], Reports.get(lost.get(w), loss[0]));
					}
					if (w <= gone) {
						left.append(',').append(Reports.figure(bred - out));
					}
				}
				JsonObject one = new JsonObject();
				one.addProperty("START_DATE", monday.toString());
				one.addProperty("END_DATE", monday.plusDays(6).toString());
				one.addProperty("PEIZHONG", left.toString());
				weeks.add(one);
			}
			JsonArray two = new JsonArray();
			double total = 0;
			for (String[] loss : LOSSES) {
				two.add(Reports.figure(Reports.get(all, loss[0])));
				total += Reports.get(all, loss[0]);
			}
			two.add(Reports.figure(total));
			JsonArray three = new JsonArray();
			for (int w = 1; w <= WEEKS; w++) {
				StringBuilder line = new StringBuilder("第" + w + "周");
				double sum = 0;
				for (String[] loss : LOSSES) {
					line.append(',').append(Reports.figure(Reports.get(byWeek.get(w), loss[0])));
					sum += Reports.get(byWeek.get(w), loss[0]);
				}
				three.add(line.append(',').append(Reports.figure(sum)).toString());
			}
			JsonObject data = new JsonObject();
			data.add("ONETABLE", weeks);
			data.add("TWOTABLE", two);
			data.add("THREETABLE", three);
			return data;
		}

		/** week_loss: the weeks since ONETABLE's row, gone by or begun, with the losses of its breedings in each. */
		JsonArray weekLosses(int row) {
			LocalDate monday = week(Math.max(0, Math.min(WEEKS, row)));
			List<Map<String, Double>> lost = lossesOf(monday);
			JsonArray data = new JsonArray();
			for (int w = 1; w <= WEEKS && !monday.plusWeeks(w - 1).isAfter(LocalDate.now()); w++) {
				JsonObject week = new JsonObject();
				week.addProperty("START_DATE", millis(monday.plusWeeks(w - 1)));
				week.addProperty("END_DATE", millis(monday.plusWeeks(w - 1).plusDays(6)));
				for (String[] loss : LOSSES) {
					week.addProperty(loss[0], Reports.figure(Reports.get(lost.get(w), loss[0])));
				}
				data.add(week);
			}
			return data;
		}

		/** breed_employeeproduce: the 114-day breedings by who bred them. */
		JsonArray byStaff() {
			Map<String, double[]> staff = new LinkedHashMap<String, double[]>();
			List<JsonObject> over = breedings114(false);
			for (JsonObject breeding : breedings114(null)) {
				String id = text(breeding, "actor", "pk_actor", "user_id");
				String name = Archives.name(server, id).isEmpty() ? id : Archives.name(server, id);
				double[] counts = staff.computeIfAbsent(name, k -> new double[2]);
				counts[0]++;
				counts[1] += over.contains(breeding) ? 1 : 0;
			}
			JsonArray data = new JsonArray();
			for (Map.Entry<String, double[]> e : staff.entrySet()) {
				JsonObject row = new JsonObject();
				row.addProperty("PSNNAME", e.getKey());
				row.addProperty("SERVICECOUNT", Reports.figure(e.getValue()[0]));
				row.addProperty("OVERCOUNT", Reports.figure(e.getValue()[1]));
				row.addProperty("BREEDFARROWRATE", "");
				row.addProperty("TENRATE", "");
				data.add(row);
			}
			return data;
		}

		/** peizhongshuliang_report: the month asked (yyyy-MM, this one when none) and the three before, the sows bred in each by breed. */
		JsonArray bredByBreed(String asked) {
			LocalDate month = asked.matches("\\d{4}-\\d{2}") ? LocalDate.parse(asked + "-01") : LocalDate.now().withDayOfMonth(1);
			JsonObject labels = new JsonObject();
			Set<String> breeds = new LinkedHashSet<String>();
			List<Map<String, Set<String>>> months = new ArrayList<Map<String, Set<String>>>();
			for (int i = 0; i < 4; i++) {
				String name = month.minusMonths(i).toString().substring(0, 7);
				labels.addProperty("NOW_" + i + "DATE", name);
				Map<String, Set<String>> sows = new LinkedHashMap<String, Set<String>>();
				for (JsonObject breeding : of(":service", name, name)) {
					String breed = breed(sow(text(breeding, "sowno")));
					breeds.add(breed);
					sows.computeIfAbsent(breed, k -> new LinkedHashSet<String>()).add(text(breeding, "sowno"));
				}
				months.add(sows);
			}
			JsonArray data = new JsonArray();
			JsonArray head = new JsonArray();
			head.add(labels);
			data.add(head);
			JsonArray names = new JsonArray();
			for (String breed : breeds) {
				JsonObject row = new JsonObject();
				row.addProperty("CNAME", breed);
				names.add(row);
			}
			data.add(names);
			for (Map<String, Set<String>> sows : months) {
				JsonArray counts = new JsonArray();
				for (Map.Entry<String, Set<String>> e : sows.entrySet()) {
					JsonObject row = new JsonObject();
					row.addProperty("CNAME", e.getKey());
					row.addProperty("PIGNUM", String.valueOf(e.getValue().size()));
					counts.add(row);
				}
				data.add(counts);
			}
			return data;
		}

		// ---- 分娩分析

		/** The farrowings of a period in the pen asked (PK_PIGPEN), all pens when none. */
		List<JsonObject> farrows(String from, String to) {
			String pen = text(body, "PK_PIGPEN");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject farrow : of(":farrow", from, to)) {
				if (pen.isEmpty() || pen.equals(penOf(farrow))) {
					found.add(farrow);
				}
			}
			return found;
		}

		/** farrowana_report: the period's sums, then a row a month. */
		JsonArray farrowCounts() {
			List<JsonObject> farrows = farrows(from, to);
			JsonObject total = new JsonObject();
			double born = 0;
			for (String key : new String[] { "ILIVE", "IWEAK", "IDERM", "IMUMY", "IDITH" }) {
				total.addProperty(key, Reports.figure(sum(farrows, key.toLowerCase())));
				born += sum(farrows, key.toLowerCase());
			}
			total.addProperty("INCNT", Reports.figure(born));
			total.addProperty("PARIT", String.valueOf(farrows.size()));
			JsonArray data = new JsonArray();
			data.add(total);
			for (String month : months(from, to)) {
				List<JsonObject> monthly = farrows(month, month);
				JsonObject row = new JsonObject();
				row.addProperty("MONTHNUM", month);
				row.addProperty("ILIVE", Reports.figure(sum(monthly, "ilive")));
				row.addProperty("PARIT", String.valueOf(monthly.size()));
				data.add(row);
			}
			return data;
		}

		/** farrowtlpz_report: {fmtllist, fmpzlist}, the period's litters by the sow's parity (7 and more as 7) and breed. */
		JsonObject litters() {
			Map<Integer, Double> byParity = new TreeMap<Integer, Double>();
			Map<String, Double> byBreed = new LinkedHashMap<String, Double>();
			for (JsonObject farrow : farrows(from, to)) {
				byParity.merge(Math.min(parityAt(farrow), 7), 1.0, Double::sum);
				Reports.add(byBreed, breed(sow(text(farrow, "sowno"))), 1);
			}
			JsonArray parities = new JsonArray();
			for (Map.Entry<Integer, Double> e : byParity.entrySet()) {
				JsonObject row = averages();
				row.addProperty("PARIT", e.getKey());
				row.addProperty("BIRTHNUM", Reports.figure(e.getValue()));
				parities.add(row);
			}
			JsonArray breeds = new JsonArray();
			for (Map.Entry<String, Double> e : byBreed.entrySet()) {
				JsonObject row = averages();
				row.addProperty("CNAME", e.getKey());
				row.addProperty("BIRTHNUM", Reports.figure(e.getValue()));
				breeds.add(row);
			}
			JsonObject data = new JsonObject();
			data.add("fmtllist", parities);
			data.add("fmpzlist", breeds);
			return data;
		}

		/** A litters row's averages a litter, "". */
		static JsonObject averages() {
			JsonObject row = new JsonObject();
			for (String key : new String[] { "INCNT", "ILIVE", "IWEAK", "INVALIDNUM" }) {
				row.addProperty(key, "");
			}
			return row;
		}

		/** The pens (ids) of the farrowings of a period, in the order first farrowed in. */
		Set<String> pens(String from, String to) {
			Set<String> pens = new LinkedHashSet<String>();
			for (JsonObject farrow : farrows(from, to)) {
				pens.add(penOf(farrow));
			}
			return pens;
		}

		/** A room_ilive row: the figures, all rates or averages, "". */
		static JsonObject rates(String... names) {
			JsonObject row = new JsonObject();
			for (int i = 0; i < names.length; i += 2) {
				row.addProperty(names[i], names[i + 1]);
			}
			for (String key : new String[] { "LIVERATE", "TIMESPACE", "AVGWEIGHT", "WEANWEIGHT" }) {
				row.addProperty(key, "");
			}
			return row;
		}

		/** room_ilive: {Data1, Data2, Data3, Data4}. */
		JsonObject rooms() {
			JsonArray byMonth = new JsonArray();
			for (String month : months(from, to)) {
				byMonth.add(rates("MONTHS", month));
			}
			List<String> four = new ArrayList<String>();
			LocalDate end = LocalDate.parse(last().substring(0, 7) + "-01");
			for (int i = 3; i >= 0; i--) {
				four.add(end.minusMonths(i).toString().substring(0, 7));
			}
			Set<String> pens = pens(four.get(0), four.get(3));
			if (pens.isEmpty()) {
				pens.add("");
			}
			JsonArray byPen = new JsonArray();
			for (String month : four) {
				JsonArray rows = new JsonArray();
				for (String pen : pens) {
					rows.add(rates("CNAME", pen.isEmpty() ? "" : pen(pen), "MONTHS", month));
				}
				byPen.add(rows);
			}
			JsonArray pensNow = new JsonArray();
			for (String pen : pens(from, to)) {
				pensNow.add(rates("CNAME", pen(pen), "PK_PIGPEN", pen));
			}
			JsonObject data = new JsonObject();
			data.add("Data1", byMonth);
			data.add("Data2", byPen);
			data.add("Data3", byMonth.deepCopy());
			data.add("Data4", pensNow);
			return data;
		}

		/** farrow_dertermin: {BELOWNUM, MORESEVEN, datalist}, the period's farrowings in the pen. */
		JsonObject backfats() {
			JsonArray list = new JsonArray();
			int older = 0;
			for (JsonObject farrow : farrows(from, to)) {
				JsonObject row = new JsonObject();
				int parity = parityAt(farrow);
				row.addProperty("CFARM", text(farrow, "sowno"));
				row.addProperty("BREEDNAME", breed(sow(text(farrow, "sowno"))));
				row.addProperty("DERVALUE", backfat(text(farrow, "sowno"), FARROWED));
				row.addProperty("PARIT", String.valueOf(parity));
				older += parity >= 7 ? 1 : 0;
				list.add(row);
			}
			JsonObject data = new JsonObject();
			data.addProperty("BELOWNUM", "");
			data.addProperty("MORESEVEN", String.valueOf(older));
			data.add("datalist", list);
			return data;
		}
	}
}
