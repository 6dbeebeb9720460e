package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The farm server stand-in's part for plans, parameters and warnings.
 *
 * Week and month plans (projMange/enter/...): initWeek and initMonth answer data [quota, plan] for
 * the plan asked by its ID, else for this week (DATEY and DATEW, the week 1 to 52 by the day of the
 * year, as the app's week picker counts them) or this month (YM). The plan is the one kept for that
 * week or month, empty values when none. The quota holds what the stand-in can count or look up:
 * 母猪存栏 (SOWS, the farm's sows as selectPigSumByPkPigFarm counts them) and the rates the plan
 * parameters keep; its other figures need the farm's formulas and stay empty. updWeek and updMonth
 * ([header, [quota, plan]]) keep the plan for its week or month, 未审 (BILLSTAT 0) when new;
 * updWeekRew and updMonthRew mark it 已审 (BILLSTAT 1); selWeekList and selMonthList list the farm's
 * kept plans of the state and range asked, a page at a time.
 *
 * projMange/updateParam keeps the plan parameters per farm, which projMange/init answers as data
 * ({} when none).
 *
 * remindWarn/init answers the 15 entries of the warning pages, work reminders (data 0 to 6) and
 * warnings (7 to 14), each {"count": [items]}: the items the stand-in works out from the stored
 * records against the settings baseParam/updateRemindWarn keeps, each {title, type, subtype, cnt},
 * the entry's count their sum. Each item counts the pigs whose last record of one kind lies within
 * the days its reminder setting gives (提醒) or past them (预警), with no record of the kind that
 * ends it since (Rule): 断奶未配 a weaning (AddWean) without a breeding (Addservice) since, DNPS
 * to DNPE days, and 经产母猪未配 the same, SOWPS to SOWPE; 空返流待配 a pregnancy check
 * (Addpregnancy) found 返情, 流产 or 空怀 without a breeding, up to KFL; 后备待配 a 后备母猪's
 * birth (AddArchives) without a breeding, HBPS to HBPE, and 后备母猪日龄 past SOWDAGE; 查返情 and
 * B超测孕 a breeding without a pregnancy check made within HYFS to HYFE and HYBS to HYBE; 分娩 a
 * breeding without a farrowing (AddFarrow), FMS to FME; 断奶 a farrowing without a weaning, DNS to
 * DNE; the backfat items a breeding (28天, 70天), a farrowing or a weaning without a backfat
 * measurement (backfat/addBackFat) made within BKFAT28_S to _E, BKFAT70, BKFATF and BKFATD; and
 * for each 特免 immune plan 产后 or 断奶后 N days (its id the item's pk), a farrowing or weaning
 * without an immune record (immuneService/addRecord) of the plan's vaccine made from IMMUNE_SOW_S
 * days before the N to IMMUNE_SOW_E days after; 批次出栏预警 (商品猪预警) the open batches (AddBatch,
 * valid 否) whose date is past LIVEDS days; 可上市批次 (可上市数) all the open batches, of no setting.
 * Today's items leave out the pigs that left the farm (a sale or death names them, Archives.gone).
 * An item of no plan has its entry's place for its pk. An item whose setting is empty isn't given;
 * the entries the stored records can't give (盘点, 保健, the 产前 and 普免 immune items, the 连续
 * and 胎龄 culling warnings) have none. remindWarn/selectRemindList and selectWarnList list an
 * item's pigs (cfarm, with the date, the parity of the pig's archive and the days since, and for an
 * immune plan's item the plan's immune and vaccine), or its batches (cfarm
 * the batch number, with the batch's type, typeName, and pen, and the date and days since). The day report's warnings
 * (Reports, dayReport/selectWarnDay*) count by the same rules as of the day asked. SelectsYjtx, the
 * warning screens a pushed warning opens, lists the pigs of the entry its pk names (the entry's place
 * among the 15, as remindWarn/init answers them; of one item alone when pk joins its entry's place
 * and its subtype with -, 7-2 后备待配预警), a page at a time (the page in page_size, its size in
 * page_num): name the pig's ear tag, its row's state and its pen, a line each (a batch's number,
 * type, date, days, heads now and pen; a sow of a 待配 item (断奶未配, 空返流待配, 后备待配) asked by
 * its key her 品种 and 猪只状态 by name from her archive before her pen, while an entry asked by its
 * place keeps her five lines), and pk_pigpen the pen of its archive (or batch).
 * SelectsYjtxsServlet, which the 母猪淘汰预警 screen asks with the farm alone, lists the rows of
 * that entry (9) the same way, all at once, but with the pen the second line, after the ear tag.
 * SelectYjtx, the 可上市数 grid a pushed 预警提醒 (04) opens, lists the items of that entry (3), each
 * {pk, name (its title), count} as remindWarn/init counts it; a tapped item opens the SelectsYjtx
 * screen on its pk. Each screen's 生产 reads its row in a shape of its own: RjyjActivity, FmyjActivity
 * and DnyjActivity the pen from a sow's fifth line, SsyjActivity (可上市数) a batch's type from the
 * second and its pen from the sixth, YcmzttyjActivity (SelectsYjtxsServlet) the pen from the second,
 * and DpzzActivity (a 待配 item, 7-2) the pen from the seventh.
 *
 * Immune plans (immunePlanService, each with an id) and health-care plans (healthplan) are kept with
 * the names their lists show, looked up from the seeded base lists by the ids the add pages send:
 * VACCINNAME from the vaccines (immuneService:vaccin), IMMUNENAME from the immune types
 * (immunePlanService:immunetype) for a 特免 plan (IMMUNETYPE 0) and the date or days typed for the
 * others; HEALTHNAME, PIGTYPENAME, SETDRUGNAME and UNITNAME from healthplan:basedata (CTYPE 1 to 4),
 * DRUG_NAME from healthplan:drugs.
 * updateImmune finds its plan by the ids it was opened with (IMMUNE_ID_OLD, VACCIN_ID_OLD), and
 * delImmunePlan removes the plan listed. Their lists and healthplan_delete are the plain work.
 */
class Plans implements Part {

	static final String[] FIGURES = { "QUANT114", "ALLOTS", "SOWS", "QUANT", "ILIVE", "BIRTHRATE", "TOFTBIRTH",
			"QUALIBIRTH", "SOWTAOTAI", "LACTATIONDEATHS", "LACTATIONRATE", "CONSERVATIONDEATHS", "CONSERVATIONRATE",
			"FATTENINGDEATHS", "FATTENINGRATE", "LISTEDCOUNT" };
	static final String[] RATES = { "BIRTHRATE", "LACTATIONRATE", "CONSERVATIONRATE", "FATTENINGRATE" };
	/** The warning entry 母猪淘汰预警, by its place among the 15. */
	static final String CULLED = "9";
	/** The warning entry 可上市数, by its place among the 15. */
	static final String MARKET = "3";
	/** The 待配 items (断奶未配, 空返流待配, 后备待配) by subtype; asked by key, their rows name 品种 and 猪只状态. */
	static final List<String> UNBRED = Arrays.asList("0", "1", "2");

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		switch (module + "/" + last) {
		case "enter/initWeek":
			return init(server, "projMange:week", body, false);
		case "enter/initMonth":
			return init(server, "projMange:month", body, true);
		case "enter/updWeek":
			return keep(server, "projMange:week", plan(server, body), false);
		case "enter/updMonth":
			return keep(server, "projMange:month", plan(server, body), true);
		case "enter/updWeekRew":
			return pass(server, "projMange:week", plan(server, body));
		case "enter/updMonthRew":
			return pass(server, "projMange:month", plan(server, body));
		case "enter/selWeekList":
			return list(server, "projMange:week", body, false);
		case "enter/selMonthList":
			return list(server, "projMange:month", body, true);
		case "projMange/updateParam":
			List<JsonObject> params = server.stored("projMange:param");
			params.remove(param(server, FarmServer.text(body, "PK_PIGFARM", "")));
			params.add(body.deepCopy());
			return FarmServer.reply("0000", "提交成功", null);
		case "projMange/init":
			JsonObject found = param(server, FarmServer.text(body, "PK_PIGFARM", ""));
			JsonObject result = new JsonObject();
			result.add("data", found == null ? new JsonObject() : found);
			return FarmServer.reply("0000", "查询成功", result);
		case "immunePlanService/addImmune":
			JsonObject added = new JsonObject();
			added.addProperty("id", String.valueOf(server.nextId++));
			server.stored("immunePlanService:immune").add(immune(server, body, added));
			return FarmServer.reply("0000", "添加成功", null);
		case "immunePlanService/updateImmune":
			for (JsonObject plan : server.stored("immunePlanService:immune")) {
				if (FarmServer.text(plan, "PK_PIGFARM", "").equals(FarmServer.text(body, "PK_PIGFARM", ""))
						&& FarmServer.text(plan, "IMMUNE_ID", "").equals(FarmServer.text(body, "IMMUNE_ID_OLD", ""))
						&& FarmServer.text(plan, "VACCIN_ID", "").equals(FarmServer.text(body, "VACCIN_ID_OLD", ""))) {
					immune(server, body, plan);
					return FarmServer.reply("0000", "修改成功", null);
				}
			}
			return FarmServer.reply("0001", "没有找到要修改的记录", null);
		case "immunePlanService/delImmunePlan":
			return server.stored("immunePlanService:immune").removeAll(server.found("immunePlanService:immune", body))
					? FarmServer.reply("0000", "删除成功", null) : FarmServer.reply("0001", "没有找到要删除的记录", null);
		case "healthplan/healthplan_add":
			JsonObject health = body.deepCopy();
			String[][] names = { { "HEALTHNAME", "1", "HEALTH_ID" }, { "PIGTYPENAME", "2", "PIGTYPE_ID" },
					{ "SETDRUGNAME", "3", "SETDRUG_ID" }, { "UNITNAME", "4", "UNIT" } };
			for (String[] name : names) {
				health.addProperty(name[0], name(server, "healthplan:basedata", "CODE", FarmServer.text(body, name[2], ""), "CNAME", name[1]));
			}
			health.addProperty("DRUG_NAME", name(server, "healthplan:drugs", "DRUG_ID", FarmServer.text(body, "DRUG_ID", ""), "DRUG_NAME", null));
			health.addProperty("id", String.valueOf(server.nextId++));
			server.stored("healthplan:healthplan").add(health);
			return FarmServer.reply("0000", "添加成功", null);
		case "remindWarn/init":
			return warnings(server, body);
		case "remindWarn/selectRemindList":
		case "remindWarn/selectWarnList":
			return sows(server, body);
		case "/SelectYjtx":
			return entries(server, body);
		case "/SelectsYjtx":
			return entry(server, body, false);
		case "/SelectsYjtxsServlet":
			JsonObject culled = body.deepCopy();
			culled.addProperty("pk", CULLED);
			return entry(server, culled, true);
		}
		return null;
	}

	/** An immune plan as the add or edit page sends it, with the names its list shows. */
	static JsonObject immune(FarmServer server, JsonObject sent, JsonObject plan) {
		for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
			plan.add(e.getKey(), e.getValue());
		}
		String type = FarmServer.text(sent, "TYPE", FarmServer.text(plan, "IMMUNETYPE", ""));
		String immune = FarmServer.text(sent, "IMMUNE_ID", "");
		plan.addProperty("IMMUNETYPE", type);
		plan.addProperty("IMMUNENAME", type.equals("0") ? name(server, "immunePlanService:immunetype", "IMMUNE_ID", immune, "IMMUNENAME", null) : immune);
		plan.addProperty("VACCINNAME", name(server, "immuneService:vaccin", "CODE", FarmServer.text(sent, "VACCIN_ID", ""), "NAME", null));
		plan.addProperty("TS", LocalDate.now().toString());
		return plan;
	}

	/** The name a base list gives an id (of the CTYPE given, when one is), "" when it has none. */
	static String name(FarmServer server, String kind, String idKey, String id, String nameKey, String ctype) {
		for (JsonObject record : server.stored(kind)) {
			if (id.equals(FarmServer.text(record, idKey, null)) && (ctype == null || ctype.equals(FarmServer.text(record, "CTYPE", "")))) {
				return FarmServer.text(record, nameKey, "");
			}
		}
		return "";
	}

	/** The plan a save or pass sends: the second object of the body's list [quota, plan], else the body. */
	static JsonObject plan(FarmServer server, JsonObject body) {
		JsonElement sent = server.request.size() > 1 ? server.request.get(1) : null;
		if (sent != null && sent.isJsonArray() && sent.getAsJsonArray().size() > 1) {
			return sent.getAsJsonArray().get(1).getAsJsonObject();
		}
		return body;
	}

	static JsonObject param(FarmServer server, String farm) {
		for (JsonObject param : server.stored("projMange:param")) {
			if (farm.equals(FarmServer.text(param, "PK_PIGFARM", ""))) {
				return param;
			}
		}
		return null;
	}


	/** The kept plan with the ID asked, else the one of the farm for the same week or month. */
	static JsonObject kept(FarmServer server, String kind, JsonObject asked, boolean month) {
		String id = FarmServer.text(asked, "ID", "");
		for (JsonObject plan : server.stored(kind)) {
			if (id.isEmpty() ? samePeriod(plan, asked, month) : id.equals(FarmServer.text(plan, "ID", ""))) {
				return plan;
			}
		}
		return null;
	}

	static boolean samePeriod(JsonObject plan, JsonObject asked, boolean month) {
		for (String key : month ? new String[] { "PK_PIGFARM", "YM" } : new String[] { "PK_PIGFARM", "DATEY", "DATEW" }) {
			if (!FarmServer.text(plan, key, "").equals(FarmServer.text(asked, key, ""))) {
				return false;
			}
		}
		return true;
	}

	JsonArray init(FarmServer server, String kind, JsonObject body, boolean month) {
		JsonObject plan = kept(server, kind, body, month);
		JsonObject period = new JsonObject();
		period.addProperty("PK_PIGFARM", FarmServer.text(body, "PK_PIGFARM", ""));
		LocalDate today = LocalDate.now();
		if (month) {
			period.addProperty("YM", plan != null ? FarmServer.text(plan, "YM", "") : String.format("%d-%02d", today.getYear(), today.getMonthValue()));
		} else {
			period.addProperty("DATEY", plan != null ? FarmServer.text(plan, "DATEY", "") : String.valueOf(today.getYear()));
			period.addProperty("DATEW", plan != null ? FarmServer.text(plan, "DATEW", "") : String.valueOf(Math.min(52, (today.getDayOfYear() - 1) / 7 + 1)));
			period.addProperty("DATEYW", FarmServer.text(period, "DATEY", "") + "-" + FarmServer.text(period, "DATEW", ""));
		}
		if (plan == null) {
			plan = kept(server, kind, period, month);
		}
		JsonObject quota = period.deepCopy();
		JsonObject shown = period.deepCopy();
		for (String figure : FIGURES) {
			quota.addProperty(figure, "");
			shown.addProperty(figure, "");
		}
		if (month) {
			JsonObject farm = new JsonObject();
			farm.addProperty("pk_pigfarm", FarmServer.text(body, "PK_PIGFARM", ""));
			JsonArray stock = new Reports.Farm(server, farm).stockSum();
			quota.addProperty("SOWS", stock.get(1).getAsJsonObject().get("sow").getAsString());
			JsonObject param = param(server, FarmServer.text(body, "PK_PIGFARM", ""));
			for (String rate : RATES) {
				quota.addProperty(rate, param == null ? "" : FarmServer.text(param, rate, ""));
			}
		}
		if (plan != null) {
			for (Map.Entry<String, JsonElement> e : plan.entrySet()) {
				shown.add(e.getKey(), e.getValue());
			}
		}
		JsonArray data = new JsonArray();
		data.add(quota);
		data.add(shown);
		JsonObject result = new JsonObject();
		result.add("data", data);
		return FarmServer.reply("0000", "查询成功", result);
	}

	JsonArray keep(FarmServer server, String kind, JsonObject sent, boolean month) {
		JsonObject plan = kept(server, kind, sent, month);
		if (plan == null) {
			plan = new JsonObject();
			plan.addProperty("ID", String.valueOf(server.nextId++));
			plan.addProperty("BILLSTAT", "0");
			server.stored(kind).add(plan);
		}
		for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
			if (!e.getKey().equals("ID") && !e.getKey().equals("BILLSTAT")) {
				plan.add(e.getKey(), e.getValue());
			}
		}
		return FarmServer.reply("0000", "保存成功", null);
	}

	JsonArray pass(FarmServer server, String kind, JsonObject sent) {
		JsonObject plan = kept(server, kind, sent, kind.endsWith("month"));
		if (plan == null) {
			return FarmServer.reply("0001", "没有找到要审核的计划", null);
		}
		plan.addProperty("BILLSTAT", "1");
		return FarmServer.reply("0000", "审核成功", null);
	}

	/** The farm's kept plans of the state asked within the range asked (year-week or year-month), one page. */
	JsonArray list(FarmServer server, String kind, JsonObject body, boolean month) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String from = month ? FarmServer.text(body, "YM_S", "") : week(FarmServer.text(body, "DATEY_S", ""), FarmServer.text(body, "DATEW_S", ""));
		String to = month ? FarmServer.text(body, "YM_E", "") : week(FarmServer.text(body, "DATEY_E", ""), FarmServer.text(body, "DATEW_E", ""));
		for (JsonObject plan : server.stored(kind)) {
			String at = month ? FarmServer.text(plan, "YM", "") : week(FarmServer.text(plan, "DATEY", ""), FarmServer.text(plan, "DATEW", ""));
			if (FarmServer.text(plan, "PK_PIGFARM", "").equals(FarmServer.text(body, "PK_PIGFARM", ""))
					&& FarmServer.text(plan, "BILLSTAT", "").equals(FarmServer.text(body, "BILLSTAT", ""))
					&& (from.isEmpty() || at.compareTo(from) >= 0) && (to.isEmpty() || at.compareTo(to) <= 0)) {
				found.add(plan);
			}
		}
		return FarmServer.reply("0000", "查询成功", FarmServer.table(page(found, body, "PAGENUM", "PAGESIZE")));
	}

	/** A year and week as "yyyy-ww", so that they sort in order; "" without a year. */
	static String week(String year, String week) {
		return year.isEmpty() ? "" : year + "-" + (week.length() < 2 ? "0" + week : week);
	}

	static List<JsonObject> page(List<JsonObject> found, JsonObject body, String numKey, String sizeKey) {
		int size = FarmServer.count(body, sizeKey);
		int from = Math.max(FarmServer.count(body, numKey) - 1, 0) * size;
		return size == 0 ? found : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
	}

	/** The results 返情, 流产 and 空怀 of a pregnancy check, by the ids the app's result picker sends. */
	static final String[] NOT_PREGNANT = { "1062211000000001GTXR", "0001AA100000000MTDGH", "1062211000000001GTXS" };
	/** A batch not ended (valid 否). */
	static final String[] OPEN = { "否" };
	/** The pig type 后备母猪, by the app's id for it. */
	static final String[] GILTS = { "1062AA1000000001G3RW" };
	/**
	 * The fields of a kind of record that name its pigs (one or more, comma-separated) and its date
	 * (or else the second), where they aren't sowno and dbilldate (or dbillDate).
	 */
	static final String[][] FIELDS = { { ":archives", "cfarm", "birth", "birth" }, { "backfat:backfat", "cfarm", "der_date", "der_date" },
			{ "immuneService:record", "cfarm", "IMMUNE_DATE", "IMMUNE_DATE" }, { Archives.BATCHES, "bthno", "dbilldate", "dbilldate" } };

	/**
	 * The rule of an item: the pigs whose last record of a kind (of the values given in a field, when
	 * one is) lies within the days its settings give, with no record of the kind that ends it since;
	 * for a check or measurement, due within those days, since the first of them. A rule of an immune
	 * plan's kind (the plan's IMMUNENAME) gives an item for each such plan, from its first setting's
	 * days before the plan's DAYS to its last setting's days after, which a record of the plan's
	 * vaccine ends.
	 */
	static class Rule {
		final String subtype, first, last, kind, until, name;
		final boolean checked;
		String field;
		String[] values;
		String plan;

		Rule(String subtype, String first, String last, String kind, String until, boolean checked, String name) {
			this.subtype = subtype;
			this.first = first;
			this.last = last;
			this.kind = kind;
			this.until = until;
			this.checked = checked;
			this.name = name;
		}

		Rule only(String field, String[] values) {
			this.field = field;
			this.values = values;
			return this;
		}

		Rule plan(String plan) {
			this.plan = plan;
			return this;
		}
	}

	/**
	 * The rules by subtype; a first setting of null counts from the day of the record, a last of null
	 * counts all the pigs (or batches) of the records, a kind that ends it of null has no record.
	 */
	static final Rule[] RULES = { new Rule("0", "DNPS", "DNPE", ":wean", ":service", false, "断奶"),
			new Rule("1", null, "KFL", ":pregnancy", ":service", false, "妊检").only("pk_abort", NOT_PREGNANT),
			new Rule("2", "HBPS", "HBPE", ":archives", ":service", false, "出生").only("pk_vtype", GILTS),
			new Rule("3", "HYFS", "HYFE", ":service", ":pregnancy", true, "配种"),
			new Rule("4", "HYBS", "HYBE", ":service", ":pregnancy", true, "配种"),
			new Rule("5", "FMS", "FME", ":service", ":farrow", false, "配种"),
			new Rule("6", "DNS", "DNE", ":farrow", ":wean", false, "分娩"),
			new Rule("7", "SOWPS", "SOWPE", ":wean", ":service", false, "断奶"),
			new Rule("8", null, null, Archives.BATCHES, null, false, "业务").only("valid", OPEN),
			new Rule("11", "SOWPS", "SOWPE", ":wean", ":service", false, "断奶"),
			new Rule("13", null, "SOWDAGE", ":archives", ":service", false, "出生").only("pk_vtype", GILTS),
			new Rule("14", null, "LIVEDS", Archives.BATCHES, null, false, "业务").only("valid", OPEN),
			new Rule("15", "BKFAT28_S", "BKFAT28_E", ":service", "backfat:backfat", true, "配种"),
			new Rule("16", "BKFAT70_S", "BKFAT70_E", ":service", "backfat:backfat", true, "配种"),
			new Rule("17", "BKFATF_S", "BKFATF_E", ":farrow", "backfat:backfat", true, "分娩"),
			new Rule("18", "BKFATD_S", "BKFATD_E", ":wean", "backfat:backfat", true, "断奶"),
			new Rule("20", "IMMUNE_SOW_S", "IMMUNE_SOW_E", ":farrow", "immuneService:record", true, "分娩").plan("产后"),
			new Rule("21", "IMMUNE_SOW_S", "IMMUNE_SOW_E", ":wean", "immuneService:record", true, "断奶").plan("断奶后") };
	/** The items of each of the 15 warning entries: {type, subtype, title (with a plan's DAYS and VACCINNAME)}. */
	static final String[][][] ITEMS = {
			{ { "0", "0", "断奶未配提醒" }, { "0", "1", "空返流待配提醒" }, { "0", "2", "后备待配提醒" }, { "0", "3", "怀孕查返情提醒" },
					{ "0", "4", "怀孕B超测孕提醒" } },
			{ { "0", "5", "分娩提醒" }, { "0", "6", "断奶提醒" } }, { { "0", "7", "经产母猪未配淘汰提醒" } }, { { "0", "8", "可上市批次" } },
			{ { "0", "15", "28天测背膘提醒" }, { "0", "16", "70天测背膘提醒" }, { "0", "17", "分娩测背膘提醒" }, { "0", "18", "断奶测背膘提醒" } },
			{ { "0", "20", "产后%s天免疫提醒(%s)" }, { "0", "21", "断奶后%s天免疫提醒(%s)" } }, {},
			{ { "1", "0", "断奶未配预警" }, { "1", "1", "空返流待配预警" }, { "1", "2", "后备待配预警" }, { "1", "3", "怀孕查返情预警" },
					{ "1", "4", "怀孕B超测孕预警" } },
			{ { "1", "5", "分娩预警" }, { "1", "6", "断奶预警" } }, { { "1", "11", "经产母猪未配预警" }, { "1", "13", "后备母猪日龄预警" } },
			{ { "1", "14", "批次出栏预警" } },
			{ { "1", "15", "28天测背膘预警" }, { "1", "16", "70天测背膘预警" }, { "1", "17", "分娩测背膘预警" }, { "1", "18", "断奶测背膘预警" } },
			{ { "1", "20", "产后%s天免疫预警(%s)" }, { "1", "21", "断奶后%s天免疫预警(%s)" } }, {}, {} };

	JsonArray warnings(FarmServer server, JsonObject body) {
		JsonObject settings = settings(server, body);
		JsonArray data = new JsonArray();
		for (int i = 0; i < ITEMS.length; i++) {
			JsonArray list = new JsonArray();
			int count = 0;
			for (String[] item : ITEMS[i]) {
				Rule rule = rule(item[1]);
				for (JsonObject plan : plans(server, body, rule)) {
					List<JsonObject> sows = sows(server, body, settings, item[0], rule, plan);
					if (sows != null) {
						JsonObject bean = new JsonObject();
						bean.addProperty("type", item[0]);
						bean.addProperty("subtype", item[1]);
						bean.addProperty("title", plan == null ? item[2]
								: String.format(item[2], FarmServer.text(plan, "DAYS", ""), FarmServer.text(plan, "VACCINNAME", "")));
						bean.addProperty("cnt", String.valueOf(sows.size()));
						// the entry's place, which SelectsYjtx takes, for an item of no plan
						bean.addProperty("pk", String.valueOf(i));
						if (plan != null) {
							bean.addProperty("pk", FarmServer.text(plan, "id", ""));
							bean.addProperty("days", FarmServer.text(plan, "DAYS", ""));
							bean.addProperty("A1", FarmServer.text(settings, rule.first, ""));
							bean.addProperty("A2", FarmServer.text(settings, rule.last, ""));
							bean.addProperty("immune_id", FarmServer.text(plan, "IMMUNE_ID", ""));
							bean.addProperty("immune_type", FarmServer.text(plan, "IMMUNETYPE", ""));
						}
						list.add(bean);
						count += sows.size();
					}
				}
			}
			JsonObject entry = new JsonObject();
			entry.add(String.valueOf(count), list);
			data.add(entry);
		}
		JsonObject result = new JsonObject();
		result.add("data", data);
		return FarmServer.reply("0000", "查询成功", result);
	}

	JsonArray sows(FarmServer server, JsonObject body) {
		Rule rule = rule(FarmServer.text(body, "subtype", ""));
		JsonObject plan = null;
		for (JsonObject kept : rule == null ? new ArrayList<JsonObject>() : plans(server, body, rule)) {
			plan = kept == null || FarmServer.text(kept, "id", "").equals(FarmServer.text(body, "pk", "")) ? kept : plan;
		}
		List<JsonObject> sows = sows(server, body, settings(server, body), FarmServer.text(body, "type", ""), rule, plan);
		JsonObject result = FarmServer.table(page(sows == null ? new ArrayList<JsonObject>() : sows, body, "pageNum", "pageSize"));
		return FarmServer.reply("0000", "查询成功", result);
	}

	/** SelectYjtx, the 可上市数 grid: the items of that entry as remindWarn/init counts them, list [{pk, name, count}]. */
	JsonArray entries(FarmServer server, JsonObject body) {
		JsonObject counted = warnings(server, body).get(1).getAsJsonObject().getAsJsonArray("data").get(Integer.parseInt(MARKET)).getAsJsonObject();
		JsonArray list = new JsonArray();
		for (JsonElement item : counted.getAsJsonArray(counted.keySet().iterator().next())) {
			JsonObject entry = new JsonObject();
			entry.addProperty("pk", FarmServer.text(item.getAsJsonObject(), "pk", ""));
			entry.addProperty("name", FarmServer.text(item.getAsJsonObject(), "title", ""));
			entry.addProperty("count", FarmServer.text(item.getAsJsonObject(), "cnt", ""));
			list.add(entry);
		}
		JsonObject result = new JsonObject();
		result.add("list", list);
		return FarmServer.reply("0000", "查询成功", result);
	}

	/**
	 * SelectsYjtx: the pigs (or batches) the items of the entry pk count (the one item of its subtype
	 * when pk is place-subtype), each {name (its lines), pk_pigpen}, a page; a batch's lines name its
	 * type and its heads now, a 待配 item's sow's, when pk is its key, her 品种 and 猪只状态 (before
	 * her pen). The pen is the last line, or the second when penSecond (SelectsYjtxsServlet).
	 */
	JsonArray entry(FarmServer server, JsonObject body, boolean penSecond) {
		String[] key = FarmServer.text(body, "pk", "").split("-", 2);
		String pk = key[0];
		JsonObject settings = settings(server, body);
		JsonObject farm = new JsonObject();
		farm.addProperty("pk_pigfarm", FarmServer.text(body, "pk_pigfarm", ""));
		Map<String, JsonObject> pigs = new LinkedHashMap<String, JsonObject>();
		for (JsonObject pig : server.found(Archives.PIGS, farm)) {
			pigs.put(FarmServer.text(pig, "cfarm", ""), pig);
		}
		Map<String, JsonObject> batches = new LinkedHashMap<String, JsonObject>();
		for (JsonObject batch : server.found(Archives.BATCHES, farm)) {
			batches.put(FarmServer.text(batch, "bthno", ""), batch);
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String[] item : pk.matches("\\d+") && Integer.parseInt(pk) < ITEMS.length ? ITEMS[Integer.parseInt(pk)] : new String[0][]) {
			if (key.length > 1 && !key[1].equals(item[1])) {
				continue;
			}
			Rule rule = rule(item[1]);
			for (JsonObject plan : plans(server, body, rule)) {
				List<JsonObject> sows = sows(server, body, settings, item[0], rule, plan);
				for (JsonObject sow : sows == null ? new ArrayList<JsonObject>() : sows) {
					JsonObject pig = pigs.getOrDefault(FarmServer.text(sow, "cfarm", ""), new JsonObject());
					String pen = FarmServer.text(sow, "pk_pigpen", FarmServer.text(pig, "pk_pigpen", ""));
					JsonObject batch = rule.kind.equals(Archives.BATCHES) ? batches.get(FarmServer.text(sow, "cfarm", "")) : null;
					StringBuilder name = new StringBuilder(batch == null ? "耳号:" + FarmServer.text(sow, "cfarm", "")
							: "批次号:" + FarmServer.text(sow, "cfarm", "") + "\n猪只类型:" + FarmServer.text(sow, "typeName", ""));
					String penLine = "\n猪舍:" + Archives.name(server, pen);
					if (penSecond) {
						name.append(penLine);
					}
					for (JsonElement state : sow.getAsJsonArray("state")) {
						JsonObject pair = state.getAsJsonObject();
						name.append("\n").append(FarmServer.text(pair, "key", "")).append(":").append(FarmServer.text(pair, "value", ""));
					}
					if (batch != null) {
						name.append("\n头数:").append(Production.heads(server, batch, ""));
					}
					if (key.length > 1 && UNBRED.contains(item[1])) {
						name.append("\n品种:").append(Archives.name(server, FarmServer.text(pig, "pk_breed", "")));
						name.append("\n猪只状态:").append(Archives.state(server, pig));
					}
					JsonObject row = new JsonObject();
					row.addProperty("name", penSecond ? name.toString() : name.append(penLine).toString());
					row.addProperty("pk_pigpen", pen);
					rows.add(row);
				}
			}
		}
		return FarmServer.reply("0000", "查询成功", FarmServer.table(page(rows, body, "page_size", "page_num")));
	}

	static Rule rule(String subtype) {
		for (Rule rule : RULES) {
			if (rule.subtype.equals(subtype)) {
				return rule;
			}
		}
		return null;
	}

	/** The farm's 特免 immune plans of a rule's plan kind; for a rule of no plan, one null. */
	static List<JsonObject> plans(FarmServer server, JsonObject body, Rule rule) {
		List<JsonObject> plans = new ArrayList<JsonObject>();
		if (rule == null || rule.plan == null) {
			plans.add(null);
			return plans;
		}
		for (JsonObject plan : server.stored("immunePlanService:immune")) {
			if (FarmServer.text(plan, "PK_PIGFARM", "").equals(FarmServer.text(body, "pk_pigfarm", ""))
					&& FarmServer.text(plan, "IMMUNETYPE", "").equals("0") && rule.plan.equals(FarmServer.text(plan, "IMMUNENAME", ""))) {
				plans.add(plan);
			}
		}
		return plans;
	}

	/** The warning settings baseParam/updateRemindWarn last kept for the farm ({} when none). */
	static JsonObject settings(FarmServer server, JsonObject body) {
		JsonObject farm = new JsonObject();
		farm.addProperty("PK_PIGFARM", FarmServer.text(body, "pk_pigfarm", ""));
		List<JsonObject> kept = server.found("baseParam:remindwarn", farm);
		return kept.isEmpty() ? new JsonObject() : kept.get(kept.size() - 1);
	}

	/**
	 * The pigs an item counts, each {cfarm, state: [{key, value}]} (and the plan's immune and vaccine
	 * for an immune plan's item), or null when the stand-in has no rule for it, its plan isn't kept or
	 * its setting is empty.
	 */
	static List<JsonObject> sows(FarmServer server, JsonObject body, JsonObject settings, String type, Rule rule, JsonObject plan) {
		return sows(server, body, settings, type, rule, plan, null);
	}

	/** The pigs an item counts as of a day (yyyy-MM-dd), the records after it left out; today, of all records, when null. */
	static List<JsonObject> sows(FarmServer server, JsonObject body, JsonObject settings, String type, Rule rule, JsonObject plan, String day) {
		if (rule == null || rule.plan != null && plan == null) {
			return null;
		}
		String first = rule.first == null ? "0" : FarmServer.text(settings, rule.first, "");
		String last = rule.last == null ? "0" : FarmServer.text(settings, rule.last, "");
		String days = plan == null ? "0" : FarmServer.text(plan, "DAYS", "");
		if (!first.matches("\\d+") || !last.matches("\\d+") || !days.matches("\\d+")) {
			return null;
		}
		// a plan's days, from the days its reminder comes before them to the days its warning comes after
		int from = plan == null ? Integer.parseInt(first) : Integer.parseInt(days) - Integer.parseInt(first);
		int to = Integer.parseInt(days) + Integer.parseInt(last);
		JsonObject farm = new JsonObject();
		farm.addProperty("pk_pigfarm", FarmServer.text(body, "pk_pigfarm", ""));
		farm.addProperty("PK_PIGFARM", FarmServer.text(body, "pk_pigfarm", ""));
		Map<String, String> since = latest(server.found(rule.kind, farm), rule.kind, rule.field, rule.values, day);
		String[] vaccine = { plan == null ? "" : FarmServer.text(plan, "VACCIN_ID", "") };
		Map<String, String> ended = latest(server.found(rule.until, farm), rule.until, plan == null ? null : "VACCIN_ID", vaccine, day);
		String[][] shown = { { "SOWNO", "" }, { "IMMUNE_ID", "IMMUNE_ID" }, { "IMMUNE_NAME", "IMMUNENAME" }, { "VACCIN_ID", "VACCIN_ID" },
				{ "VACCIN_NAME", "VACCINNAME" }, { "IMMUNE_TYPE", "IMMUNETYPE" }, { "DAYS", "DAYS" } };
		// each pig's parity as her row has it (curpt and her farrowings), which the backfat page takes from the row's second state,
		// and the pigs that left the farm (a sale or death names them), whom today's warnings leave out
		Map<String, String> parities = new LinkedHashMap<String, String>();
		List<String> left = new ArrayList<String>();
		for (JsonObject pig : server.found(":archives", farm)) {
			parities.put(FarmServer.text(pig, "cfarm", ""), Archives.parity(server, pig));
			if (day == null && Archives.gone(server, pig)) {
				left.add(FarmServer.text(pig, "cfarm", ""));
			}
		}
		// a batch's row names its type and pen, which the sale page it opens takes
		Map<String, JsonObject> batches = new LinkedHashMap<String, JsonObject>();
		for (JsonObject batch : rule.kind.equals(Archives.BATCHES) ? server.found(rule.kind, farm) : new ArrayList<JsonObject>()) {
			batches.put(FarmServer.text(batch, "bthno", ""), batch);
		}
		LocalDate today = day == null ? LocalDate.now() : LocalDate.parse(day);
		List<JsonObject> sows = new ArrayList<JsonObject>();
		for (Map.Entry<String, String> e : since.entrySet()) {
			LocalDate at = LocalDate.parse(e.getValue());
			long passed = ChronoUnit.DAYS.between(at, today);
			// a reminder from its first day to its last, a warning past the last
			boolean due = !left.contains(e.getKey()) && (rule.last == null || (type.equals("0") ? passed >= from && passed <= to : passed > to));
			String start = rule.checked ? at.plusDays(Math.max(from, 0)).toString() : e.getValue();
			if (due && (!ended.containsKey(e.getKey()) || ended.get(e.getKey()).compareTo(start) < 0)) {
				JsonObject sow = new JsonObject();
				sow.addProperty("cfarm", e.getKey());
				for (int i = 0; plan != null && i < shown.length; i++) {
					sow.addProperty(shown[i][0], i == 0 ? e.getKey() : FarmServer.text(plan, shown[i][1], ""));
				}
				JsonObject batch = batches.get(e.getKey());
				if (batch != null) {
					sow.addProperty("typeName", Archives.name(server, FarmServer.text(batch, "pk_vtype", "")));
					sow.addProperty("pigpen", Archives.name(server, FarmServer.text(batch, "pk_pigpen", "")));
					sow.addProperty("pk_pigpen", FarmServer.text(batch, "pk_pigpen", ""));
				}
				JsonArray state = new JsonArray();
				state.add(keyValue(rule.name + "日期", e.getValue()));
				if (batch == null) {
					state.add(keyValue("胎次", parities.getOrDefault(e.getKey(), "")));
				}
				state.add(keyValue("天数", String.valueOf(passed)));
				sow.add("state", state);
				sows.add(sow);
			}
		}
		return sows;
	}

	/**
	 * The latest date (yyyy-MM-dd) of the records found of a kind (of the values given in a field,
	 * when one is), by pig; up to a day, when one is given.
	 */
	static Map<String, String> latest(List<JsonObject> found, String kind, String field, String[] values, String upTo) {
		String[] fields = { kind, "sowno", "dbilldate", "dbillDate" };
		for (String[] f : FIELDS) {
			fields = f[0].equals(kind) ? f : fields;
		}
		Map<String, String> latest = new LinkedHashMap<String, String>();
		for (JsonObject record : found) {
			String date = FarmServer.text(record, fields[2], FarmServer.text(record, fields[3], ""));
			date = date.length() > 10 ? date.substring(0, 10) : date;
			boolean kept = field == null || Arrays.asList(values).contains(FarmServer.text(record, field, ""));
			for (String sow : FarmServer.text(record, fields[1], "").split(",")) {
				sow = sow.trim();
				if (kept && !sow.isEmpty() && date.matches("\\d{4}-\\d{2}-\\d{2}") && date.compareTo(latest.getOrDefault(sow, "")) > 0
						&& (upTo == null || date.compareTo(upTo) <= 0)) {
					latest.put(sow, date);
				}
			}
		}
		return latest;
	}

	static JsonObject keyValue(String key, String value) {
		JsonObject pair = new JsonObject();
		pair.addProperty("key", key);
		pair.addProperty("value", value);
		return pair;
	}
}
