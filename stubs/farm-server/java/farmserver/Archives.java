package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The farm server stand-in's part for pig and batch archives.
 *
 * A pig (AddArchives, kind :archives) is kept as the add page sends it, with the ids of its pen,
 * breed and type (pk_pigpen, pk_breed, pk_vtype), and what the server works out: its key
 * (pk_yz_pd_archives), its sex (tgsex "0" sow, "1" boar) and its state on entry (pk_state 后备, or
 * 公猪 for a boar) from its type's name, and pk_prest "0" on the farm ("1" once sold in a batch). A
 * state is kept by the id the farm's pig states (:pigstate) give it, as the offline tables hold it
 * (YZ_PD_ARCHIVES PK_STATE); its latest breeding, pregnancy check, farrowing or weaning moves it on
 * from there (stateId). The lists (SelectArchives → pigArchivesList) show a pig with the names the
 * farm's base lists give those ids (pk_pigpen, pk_breed, pk_vtype; the ids in pk_pk_pigpen, pk_pk_breed,
 * pk_pk_vtype; pk_state its state's name now), tgsex
 * 母/公 and pk_tgsex "0"/"1", pk_prest 在场/离场 (a pig has left once sold in a batch, or once a
 * sale (:order) or death (:dielimt) kept names it), breeddate the day of her latest breeding, and
 * curpt her parity: the one she entered with and her farrowings (:farrow), which the edit's parity
 * sent back takes off again; selectByPigSum counts the pigs on site all
 * together (全部), by state and by pen ("pen name,pen id"), and those that left (已离场).
 *
 * A batch (AddBatch, kind :batch) gets its key (pk_yz_pd_batch), a batch number (bthno: its date, the
 * dbilldate or dbillDate sent, and the farm's count of batches that day) and valid 否 (是 once ended,
 * updatePDBatch); the list (SelectBatch → batchArchivesList) shows its pen (regnm, pk_regnm), feeder
 * (feder, pk_feder) and type (pk_vtype, pk_pk_vtype) by name and id, its heads now (incnt, Production.heads,
 * which the edit's incnt sent back turns into those it came in with again), and modeShowList, what the farm
 * does with an open batch: the operations (:operation, once a code) of the codes the batch view's
 * toolbar has cells for (07 死淘, 08 转群, 09 销售, 10 后备留种); selectByPigBatchSum counts the
 * pigs of the open batches all together and by type ("type name,type id"), or by pen for one type.
 *
 * A pig's row carries modeShowList, what the farm does with a pig in its state (the base list
 * :operation, state → scode and cname), which the sow and boar views make their toolbar of; their
 * records lists (RECORDS: Selectservice, Selectpregnancy, SelectFarrow, SelectWean, SelectDielimt,
 * Selectchecksemen) are the plain searches of their kinds, of the pig asked for, with the names of the
 * pens, staff, types, states and reasons their ids point at (the pen and breed a record doesn't hold
 * are its pig's; a death's type is 0 when it names a pig, 1 a batch), and the history
 * (selectPigHistory) gathers the pig's entry and records of every kind,
 * each with her parity at it (parit). A weaning (AddWean, UpdateWean, kept by the plain work) that
 * names a pen to move into (inpen) moves her there. selectWeanByCfarm, the weaning page's lookup of the
 * sow it names (sowno), answers data {ILIVE, OUTPEN, PK_PIGPEN}: her latest farrowing's live count and
 * her pen's name and key; no data when she has no farrowing.
 * The backfat page (背膘): backfat/getInitType lists the measurement types (base list
 * backfat:inittype) with the date of the pig's latest breeding; backfat/addBackFat is the plain work
 * (backfat:backfat, which the warnings read), selectBackFatList lists the measurements in the page's
 * upper-case fields, which updateBackFatRecord and deleteBackFatRecord name by the id given as SOWNO.
 * dialog/selBoarNos lists the boars on site, VtypeStateDielimt tells the death page a pig's or
 * batch's type, stage (a pig's state, else its type) and pen, and pdBatch offers the farrowing page
 * the open batches of 哺乳仔猪; SelectBthnoServlet (list) and selectListSeed (a bare array) offer the
 * batch pickers the farm's open batches, with their pen's name and heads now.
 *
 * 后备留种: addSeed keeps a reserve (:seed, its key ts) and its pig among the farm's pigs as AddArchives
 * keeps one (ear tag, breed, type and pen sent, born on its batch's date), and takes one head out of its
 * batch (Production.heads); pageSeed lists the reserves of the period (staDate to endDate) with the names
 * of their type, maker and pen, a page at a time; deleteSeedRecord removes one (by its ts) and its pig.
 *
 * The batch actions on pigs: BatchSelectService lists the sows, transfer/searchPig and
 * batchSale/searchcfarm the pigs on site; BatchSaveService keeps a breeding record (:service) for
 * each sow chosen (which makes her 已配); transfer/tfPig moves the pigs chosen to the pen it names and
 * keeps a transfer record (:transfer) for each; batchSale/addBatchSale keeps a sale (:order) for
 * each pig chosen, which then leaves (离场).
 */
class Archives implements Part {

	static final String PIGS = ":archives";
	static final String BATCHES = ":batch";
	static final String BACKFATS = "backfat:backfat";
	/** The reserves (后备留种) taken from the batches. */
	static final String SEEDS = ":seed";
	/**
	 * The records lists of the sow and boar views' toolbar: path, kind, the name the list reads, the
	 * record's key (its id where it has none), the field naming the pig (or batch) a record is of, then
	 * the fields its rows read by name (names).
	 */
	static final String[][] RECORDS = { { "/selectservice", ":service", "breedList", "pk_yz_sf_service", "sowno", "pk_pigpen", "actor" },
			{ "/selectpregnancy", ":pregnancy", "pregnancyList", "pk_yz_qc_pregnancy", "sowno", "pk_pigpen", "actor", "abort" },
			{ "/selectfarrow", ":farrow", "farrowList", "pk_yz_sf_farrow", "sowno", "pk_pigpen", "actor" },
			{ "/selectwean", ":wean", "weanList", "pk_yz_sf_wean", "sowno", "pk_pigpen", "inpenname=inpen" },
			{ "/selectdielimt", ":dielimt", "dielimtList", "pk_yz_sf_dielimt", "indno", "cname=pk_pigpen", "vtype", "state", "vkind",
					"limtrsn=pk_diersn" },
			{ "/selectchecksemen", ":checksemen", "checksemenList", "pk_yz_qc_checksemen", "borno", "pigpen=pk_pigpen", "breed=pk_breed",
					"voperator=voperatorid" } };

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		for (String[] records : RECORDS) {
			if (records[0].equalsIgnoreCase(module + "/" + last)) {
				return list(records[2], records(server, records, body), body, "page_size", "page_num");
			}
		}
		switch ((module + "/" + last).toLowerCase(Locale.ROOT)) {
		case "backfat/getinittype":
			return backfatTypes(server, body);
		case "backfat/selectbackfatlist":
			return list("data", backfats(server, body), body, "pageNum", "pageSize");
		case "backfat/updatebackfatrecord":
			return update(server, BACKFATS, "id", key(body, "sowno"));
		case "backfat/deletebackfatrecord":
			return delete(server, BACKFATS, "id", key(body, "SOWNO"));
		case "/addarchives":
			return addPig(server, body);
		case "/updatearchives":
			return updatePig(server, body);
		case "/deletearchives":
			return delete(server, PIGS, "pk_yz_pd_archives", body);
		case "/selectarchives":
			return list("pigArchivesList", pigRows(server, body), body, "page_size", "page_num");
		case "/selectbypigsum":
			return FarmServer.reply("0000", "查询成功", pigSum(server, body));
		case "dialog/selboarnos":
			return boars(server, body);
		case "/vtypestatedielimt":
			return dying(server, body);
		case "/selectpighistory":
			return history(server, body);
		case "/addwean":
		case "/updatewean":
			// a weaning that names a pen to move into (inpen) moves her there, as a transfer does; the plain work keeps it
			JsonObject weaned = pig(server, body, FarmServer.text(body, "sowno", ""));
			if (weaned != null && !FarmServer.text(body, "inpen", "").isEmpty()) {
				weaned.addProperty("pk_pigpen", FarmServer.text(body, "inpen", ""));
			}
			return null;
		case "/selectweanbycfarm":
			return farrowed(server, body);
		case "/batchselectservice":
			return sows(server, body);
		case "/batchsaveservice":
			return breed(server, body);
		case "transfer/searchpig":
			return picks(server, body, false);
		case "batchsale/searchcfarm":
			return picks(server, body, true);
		case "transfer/tfpig":
			return transfer(server, body);
		case "batchsale/addbatchsale":
			return sell(server, body);
		case "/addbatch":
			return addBatch(server, body);
		case "/updatebatch":
			return updateBatch(server, body);
		case "/updatepdbatch":
			return endBatch(server, body);
		case "/deletebatch":
			return delete(server, BATCHES, "pk_yz_pd_batch", body);
		case "/selectbatch":
			return list("batchArchivesList", batchRows(server, body), body, "page_size", "page_num");
		case "/selectbypigbatchsum":
			return FarmServer.reply("0000", "查询成功", batchSum(server, body));
		case "/pdbatch":
			return litters(server, body);
		case "/selectbthnoservlet":
			return list("list", open(server, body), new JsonObject(), "", "");
		case "/selectlistseed":
			JsonObject farm = new JsonObject();
			farm.addProperty("pk_pigfarm", FarmServer.text(body, "pkPigfarm", ""));
			JsonArray batches = new JsonArray();
			for (JsonObject row : open(server, farm)) {
				batches.add(row);
			}
			return batches;
		case "/addseed":
			return seed(server, body);
		case "/pageseed":
			return Production.list(seeds(server), body, "dbilldate", "staDate", "endDate", "pageNumber", "pageSize");
		case "/deleteseedrecord":
			return unseed(server, body);
		}
		return null;
	}

	/* ------------------------------------------------------------ pigs */

	JsonArray addPig(FarmServer server, JsonObject body) {
		JsonObject pig = kept(body);
		String id = String.valueOf(server.nextId++);
		pig.addProperty("id", id);
		pig.addProperty("pk_yz_pd_archives", id);
		if (body.has("pkPigpen")) {
			producing(server, pig, body);
		} else {
			enter(server, pig, body);
		}
		pig.addProperty("pk_prest", "0");
		server.stored(PIGS).add(pig);
		JsonObject result = new JsonObject();
		result.addProperty("id", id);
		return FarmServer.reply("0000", "添加成功", result);
	}

	/** A pig's sex ("0" sow, "1" boar) and state on entry (后备, or 公猪 for a boar), from the name of its type. */
	static void enter(FarmServer server, JsonObject pig, JsonObject body) {
		String type = name(server, FarmServer.text(pig, "pk_vtype", ""));
		String sex = type.contains("母") ? "0" : type.contains("公") ? "1" : FarmServer.text(body, "tgsex", "");
		pig.addProperty("tgsex", sex);
		pig.addProperty("pk_state", type.startsWith("后备") ? id(server, "后备") : sex.equals("1") ? id(server, "公猪") : FarmServer.text(body, "pk_state", ""));
	}

	/**
	 * A 生产母猪 as PigProduceAddActivity sends it (pkPigfarm, pkPigpen, pkBreed, voperatorId and the
	 * dates of the stages it went through: dbillDate bred, dbillDate1 checked, dbillDate2 farrowed,
	 * dbillDate3 weaned): kept under the names of the other pigs, in the state of its last stage.
	 */
	static void producing(FarmServer server, JsonObject pig, JsonObject body) {
		String[][] fields = { { "pkPigfarm", "pk_pigfarm" }, { "pkPigpen", "pk_pigpen" }, { "pkBreed", "pk_breed" }, { "voperatorId", "user_id" } };
		for (String[] field : fields) {
			pig.addProperty(field[1], FarmServer.text(body, field[0], ""));
		}
		for (JsonObject type : server.stored(":vtpe")) {
			if (FarmServer.text(type, "vtype", "").equals("生产母猪")) {
				pig.addProperty("pk_vtype", FarmServer.text(type, "pk_vtype", ""));
			}
		}
		pig.addProperty("tgsex", "0");
		String[][] stages = { { "dbillDate", "已配" }, { "dbillDate1", "已孕" }, { "dbillDate2", "哺乳" }, { "dbillDate3", "断奶未配" } };
		for (String[] stage : stages) {
			if (!FarmServer.text(body, stage[0], "").isEmpty()) {
				pig.addProperty("pk_state", id(server, stage[1]));
				pig.addProperty("dynamicdate", FarmServer.text(body, stage[0], ""));
			}
		}
		pig.addProperty("breeddate", FarmServer.text(body, "dbillDate", ""));
	}

	/** UpdateArchives: the pig takes the fields sent, and the sex and state of a new type. */
	JsonArray updatePig(FarmServer server, JsonObject body) {
		for (JsonObject pig : server.stored(PIGS)) {
			if (FarmServer.text(pig, "pk_yz_pd_archives", "").equals(FarmServer.text(body, "pk_yz_pd_archives", null))) {
				String type = FarmServer.text(pig, "pk_vtype", "");
				JsonObject sent = body.deepCopy();
				if (FarmServer.text(body, "curpt", "").matches("\\d+")) {
					// the parity the lists show, and the edit sends back, counts her farrowings on the one kept
					sent.addProperty("curpt", String.valueOf(FarmServer.count(body, "curpt") - farrowings(server, pig, null)));
				}
				JsonArray answer = update(server, PIGS, "pk_yz_pd_archives", sent);
				if (!type.equals(FarmServer.text(pig, "pk_vtype", ""))) {
					enter(server, pig, body);
				}
				return answer;
			}
		}
		return FarmServer.reply("0001", "没有找到要修改的记录", null);
	}

	/** The pigs of the farm that the request asks for, in the form the lists read. */
	List<JsonObject> pigRows(FarmServer server, JsonObject body) {
		String state = FarmServer.text(body, "pk_state", "");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject pig : pigs(server, body)) {
			if (state.isEmpty() || state.equals("全部") || state.equals(group(server, pig))) {
				rows.add(pigRow(server, pig));
			}
		}
		return rows;
	}

	/**
	 * The pigs of the farm matching the search: an ear tag (exactly with cfarm_flg 1, else within
	 * the ear tag or the pen's name), the pen (pkFatherorg, pkBdPigpen, pk_pigpen), breed and type
	 * ids, the key, and the days they came from start_time to end_time. Pigs that left are listed only
	 * when asked for (pk_prest 离场 or 1, pk_state 已离场).
	 */
	List<JsonObject> pigs(FarmServer server, JsonObject body) {
		String cfarm = FarmServer.text(body, "cfarm", "");
		boolean exact = FarmServer.text(body, "cfarm_flg", "").equals("1");
		String prest = FarmServer.text(body, "pk_prest", "");
		boolean left = prest.equals("离场") || prest.equals("1") || FarmServer.text(body, "pk_state", "").equals("已离场");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject pig : farm(server, PIGS, body)) {
			String tag = FarmServer.text(pig, "cfarm", "");
			String pen = FarmServer.text(pig, "pk_pigpen", "");
			if (!cfarm.isEmpty() && (exact ? !tag.equals(cfarm) : !tag.contains(cfarm) && !name(server, pen).contains(cfarm))
					|| !same(pen, body, "pkFatherorg") || !same(pen, body, "pkBdPigpen") || !same(pen, body, "pk_pigpen")
					|| !same(FarmServer.text(pig, "pk_breed", ""), body, "pk_breed")
					|| !same(FarmServer.text(pig, "pk_vtype", ""), body, "pk_vtype")
					|| !same(FarmServer.text(pig, "pk_yz_pd_archives", ""), body, "pk_yz_pd_archives")
					|| !within(entered(pig), body)
					|| !left && gone(server, pig)) {
				continue;
			}
			found.add(pig);
		}
		return found;
	}

	/** A pig as the lists show it: names of its pen, breed, type and state, its sex by name and by code, and every text they read. */
	JsonObject pigRow(FarmServer server, JsonObject pig) {
		JsonObject row = pig.deepCopy();
		names(server, row, pig, null, "pk_pigpen", "pk_breed", "pk_vtype");
		row.addProperty("pk_state", state(server, pig));
		row.addProperty("pk_prest", gone(server, pig) ? "离场" : "在场");
		String sex = FarmServer.text(pig, "tgsex", "");
		row.addProperty("pk_tgsex", sex);
		row.addProperty("tgsex", sex.equals("0") ? "母" : sex.equals("1") ? "公" : "");
		for (String key : new String[] { "cfarm", "birth", "infrm", "ingrp", "curpt", "srcno", "dbilldate", "dynamicdate", "breeddate", "hiscfarm" }) {
			row.addProperty(key, FarmServer.text(pig, key, ""));
		}
		// the day she took her state: that of her latest record, where one moved her on
		Object[] latest = latest(server, pig);
		if (latest != null) {
			row.addProperty("dynamicdate", Reports.day((JsonObject) latest[1]));
		}
		// the day of her latest breeding, from which the list counts her pregnancy; her parity with her farrowings
		String breeding = bred(server, pig, FarmServer.text(pig, "cfarm", ""));
		if (!breeding.isEmpty()) {
			row.addProperty("breeddate", breeding);
		}
		row.addProperty("curpt", parity(server, pig));
		// 1 once the sow has been bred, which the edit page reads to lock the fields a breeding fixed
		boolean bred = false;
		for (JsonObject service : server.stored(":service")) {
			bred |= FarmServer.text(service, "sowno", "").equals(FarmServer.text(pig, "cfarm", null))
					&& FarmServer.text(service, "pk_pigfarm", "").equals(FarmServer.text(pig, "pk_pigfarm", ""));
		}
		row.addProperty("recognition", bred ? "1" : "2");
		// what the farm does with a pig on site in its state (:operation), the toolbar of the sow and boar views
		JsonArray modes = new JsonArray();
		for (JsonObject operation : server.stored(":operation")) {
			if (!gone(server, pig) && FarmServer.text(operation, "state", "").equals(state(server, pig))) {
				JsonObject mode = new JsonObject();
				mode.addProperty("type", FarmServer.text(operation, "scode", ""));
				mode.addProperty("name", FarmServer.text(operation, "cname", ""));
				modes.add(mode);
			}
		}
		row.add("modeShowList", modes);
		return row;
	}

	/** The group a pig is counted under: 已离场 once it left, else its state, 已配 and 已孕 together as 怀孕, 妊检空怀 as 空返流. */
	static String group(FarmServer server, JsonObject pig) {
		String state = state(server, pig);
		return gone(server, pig) ? "已离场" : state.equals("已配") || state.equals("已孕") ? "怀孕" : state.equals("妊检空怀") ? "空返流" : state;
	}

	/** The day a pig came to the farm: the add page's entry (infrm) or group (ingrp) date, else its bill date. */
	static String entered(JsonObject pig) {
		for (String key : new String[] { "infrm", "ingrp", "dbilldate" }) {
			if (!FarmServer.text(pig, key, "").isEmpty()) {
				return FarmServer.text(pig, key, "");
			}
		}
		return "";
	}

	/** Whether a pig left the farm: by the batch sale, or a sale (:order) or death (:dielimt) kept for its farm names it. */
	static boolean gone(FarmServer server, JsonObject pig) {
		String tag = FarmServer.text(pig, "cfarm", "");
		String farm = FarmServer.text(pig, "pk_pigfarm", "");
		for (String[] kind : new String[][] { { ":order", "bthno" }, { ":dielimt", "indno" } }) {
			for (JsonObject record : server.stored(kind[0])) {
				if (tag.equals(FarmServer.text(record, kind[1], null)) && farm.equals(FarmServer.text(record, "pk_pigfarm", ""))) {
					return true;
				}
			}
		}
		return FarmServer.text(pig, "pk_prest", "").equals("1");
	}

	/** selectByPigSum: data 全部 (the pigs on site) and the count of each group; datacl the pigs on site by pen, "pen name,pen id". */
	JsonObject pigSum(FarmServer server, JsonObject body) {
		// asked as for 已离场, so that the pigs that left are found too
		JsonObject asked = body.deepCopy();
		asked.addProperty("pk_state", "已离场");
		Map<String, Integer> groups = new LinkedHashMap<String, Integer>();
		Map<String, Integer> pens = new LinkedHashMap<String, Integer>();
		int all = 0;
		int left = 0;
		for (JsonObject pig : pigs(server, asked)) {
			if (gone(server, pig)) {
				left++;
			} else {
				count(groups, group(server, pig));
				all++;
				String pen = FarmServer.text(pig, "pk_pigpen", "");
				count(pens, name(server, pen) + "," + pen);
			}
		}
		JsonArray data = new JsonArray();
		data.add(group("全部", all));
		for (Map.Entry<String, Integer> e : groups.entrySet()) {
			data.add(group(e.getKey(), e.getValue()));
		}
		if (left > 0) {
			data.add(group("已离场", left));
		}
		JsonArray datacl = new JsonArray();
		for (Map.Entry<String, Integer> e : pens.entrySet()) {
			datacl.add(group(e.getKey(), e.getValue()));
		}
		JsonObject result = new JsonObject();
		result.add("data", data);
		result.add("datacl", datacl);
		return result;
	}

	/** dialog/selBoarNos: the boars on site, ear tag as id and name. */
	JsonArray boars(FarmServer server, JsonObject body) {
		JsonArray data = new JsonArray();
		for (JsonObject pig : farm(server, PIGS, body)) {
			if (FarmServer.text(pig, "tgsex", "").equals("1") && !gone(server, pig)) {
				JsonObject boar = new JsonObject();
				boar.addProperty("id", FarmServer.text(pig, "cfarm", ""));
				boar.addProperty("name", FarmServer.text(pig, "cfarm", ""));
				data.add(boar);
			}
		}
		JsonObject result = new JsonObject();
		result.add("data", data);
		return FarmServer.reply("0000", "查询成功", result);
	}

	/** BatchSelectService: the sows on site in the pen (pk_pigpen), state (pk_pig_type, its id) and ear tag (sowno) asked for. */
	JsonArray sows(FarmServer server, JsonObject body) {
		String state = name(server, FarmServer.text(body, "pk_pig_type", ""));
		String tag = FarmServer.text(body, "sowno", "");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject pig : farm(server, PIGS, body)) {
			if (FarmServer.text(pig, "tgsex", "").equals("0") && !gone(server, pig)
					&& same(FarmServer.text(pig, "pk_pigpen", ""), body, "pk_pigpen")
					&& (state.isEmpty() || state.equals(state(server, pig)))
					&& FarmServer.text(pig, "cfarm", "").contains(tag)) {
				JsonObject row = new JsonObject();
				row.addProperty("sowno", FarmServer.text(pig, "cfarm", ""));
				row.addProperty("type", state(server, pig));
				row.addProperty("pk_pigpen", name(server, FarmServer.text(pig, "pk_pigpen", "")));
				row.addProperty("pk_pk_pigpen", FarmServer.text(pig, "pk_pigpen", ""));
				rows.add(row);
			}
		}
		return list("breedList", rows, body, "page_size", "page_num");
	}

	/** BatchSaveService: a breeding record (:service) for each sow of breedList (which makes her 已配), its date her dynamicdate. */
	JsonArray breed(FarmServer server, JsonObject body) {
		JsonArray chosen = body.has("breedList") && body.get("breedList").isJsonArray() ? body.getAsJsonArray("breedList") : new JsonArray();
		int n = 0;
		for (JsonElement e : chosen) {
			JsonObject sow = pig(server, body, e.isJsonObject() ? FarmServer.text(e.getAsJsonObject(), "sowno", "") : "");
			if (sow == null) {
				continue;
			}
			JsonObject service = new JsonObject();
			String id = String.valueOf(server.nextId++);
			service.addProperty("id", id);
			service.addProperty("pk_yz_sf_service", id);
			for (String key : new String[] { "pk_pigfarm", "borno", "actor", "breedingtype", "dbilldate", "user_id" }) {
				service.addProperty(key, FarmServer.text(body, key, ""));
			}
			service.addProperty("sowno", FarmServer.text(sow, "cfarm", ""));
			service.addProperty("pk_pigpen", FarmServer.text(sow, "pk_pigpen", ""));
			server.stored(":service").add(service);
			sow.addProperty("dynamicdate", FarmServer.text(body, "dbilldate", ""));
			n++;
		}
		return n > 0 ? FarmServer.reply("0000", "保存成功", null) : FarmServer.reply("0001", "没有找到所选的母猪", null);
	}

	/**
	 * transfer/searchPig, batchSale/searchcfarm: the pigs on site (in the pen otpen names), as data
	 * [{CFARM, CNAME, PK_PIGPEN, PK_YZ_PD_ARCHIVES, BILLDATE}]: CNAME the pen and BILLDATE the pig's
	 * entry for a transfer; for a sale CNAME the pig's state and BILLDATE the day it took it (or entry).
	 */
	JsonArray picks(FarmServer server, JsonObject body, boolean sale) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject pig : farm(server, PIGS, body)) {
			String pen = FarmServer.text(pig, "pk_pigpen", "");
			if (!gone(server, pig) && same(pen, body, "otpen")) {
				String since = FarmServer.text(pig, "dynamicdate", "").isEmpty() ? entered(pig) : FarmServer.text(pig, "dynamicdate", "");
				JsonObject row = new JsonObject();
				row.addProperty("CFARM", FarmServer.text(pig, "cfarm", ""));
				row.addProperty("CNAME", sale ? state(server, pig) : name(server, pen));
				row.addProperty("PK_PIGPEN", pen);
				row.addProperty("PK_YZ_PD_ARCHIVES", FarmServer.text(pig, "pk_yz_pd_archives", ""));
				row.addProperty("BILLDATE", sale ? since : entered(pig));
				rows.add(row);
			}
		}
		return list("data", rows, body, "pageNum", "pageSize");
	}

	/** transfer/tfPig: the pigs of indno (ear tags) move to inpen on dbilldate, each with a transfer record (:transfer, type 0 个体). */
	JsonArray transfer(FarmServer server, JsonObject body) {
		String inpen = FarmServer.text(body, "inpen", "");
		int n = 0;
		for (String tag : FarmServer.text(body, "indno", "").split(",")) {
			JsonObject pig = pig(server, body, tag.trim());
			if (pig == null || inpen.isEmpty()) {
				continue;
			}
			JsonObject record = new JsonObject();
			String id = String.valueOf(server.nextId++);
			record.addProperty("id", id);
			record.addProperty("pk_yz_sf_transfer", id);
			record.addProperty("type", "0");
			record.addProperty("indno", FarmServer.text(pig, "cfarm", ""));
			record.addProperty("otpen", FarmServer.text(pig, "pk_pigpen", ""));
			for (String key : new String[] { "inpen", "dbilldate", "pk_pigfarm", "user_id" }) {
				record.addProperty(key, FarmServer.text(body, key, ""));
			}
			server.stored(":transfer").add(record);
			pig.addProperty("pk_pigpen", inpen);
			n++;
		}
		return n > 0 ? FarmServer.reply("0000", "保存成功", null) : FarmServer.reply("0001", "没有找到要转舍的猪只", null);
	}

	/** batchSale/addBatchSale: a sale (:order) of each pig of cfarm (ear tags) to the customer, and the pig leaves on that date. */
	JsonArray sell(FarmServer server, JsonObject body) {
		int n = 0;
		for (String tag : FarmServer.text(body, "cfarm", "").split(",")) {
			JsonObject pig = pig(server, body, tag.trim());
			if (pig == null) {
				continue;
			}
			JsonObject order = new JsonObject();
			String id = String.valueOf(server.nextId++);
			order.addProperty("id", id);
			order.addProperty("pk_yz_so_order", id);
			order.addProperty("bthno", FarmServer.text(pig, "cfarm", ""));
			order.addProperty("pk_pigpen", FarmServer.text(pig, "pk_pigpen", ""));
			for (String key : new String[] { "pk_pigfarm", "customer", "phone", "dbilldate", "price", "towgt", "tocnt", "user_id" }) {
				order.addProperty(key, FarmServer.text(body, key, ""));
			}
			server.stored(":order").add(order);
			pig.addProperty("pk_prest", "1");
			pig.addProperty("otfrm", FarmServer.text(body, "dbilldate", ""));
			n++;
		}
		return n > 0 ? FarmServer.reply("0000", "保存成功", null) : FarmServer.reply("0001", "没有找到要销售的猪只", null);
	}

	/**
	 * VtypeStateDielimt: what the death page fills in for an ear tag or batch number (indno): [{type
	 * (0 a pig, 1 a batch), pk_vtype, vtype, pk_state, state (the stage), pk_pigpen, cname (the pen)}], in an array.
	 */
	JsonArray dying(FarmServer server, JsonObject body) {
		String indno = FarmServer.text(body, "indno", "");
		JsonObject found = new JsonObject();
		JsonObject pig = pig(server, body, indno);
		if (pig != null) {
			found.addProperty("type", "0");
		} else {
			for (JsonObject batch : farm(server, BATCHES, body)) {
				if (!indno.isEmpty() && indno.equals(FarmServer.text(batch, "bthno", "")) && !FarmServer.text(batch, "valid", "").equals("是")) {
					pig = batch;
				}
			}
			if (pig == null) {
				return FarmServer.reply("0001", "没有找到该耳号或批次", null);
			}
			found.addProperty("type", "1");
		}
		// the stage (死淘阶段), which the page requires: the pig's state; a batch's, or a pig's of no state, its type
		String stateId = stateId(server, pig);
		boolean typed = stateId.isEmpty();
		found.addProperty("pk_state", typed ? FarmServer.text(pig, "pk_vtype", "") : stateId);
		found.addProperty("state", typed ? name(server, FarmServer.text(pig, "pk_vtype", "")) : state(server, pig));
		found.addProperty("pk_vtype", FarmServer.text(pig, "pk_vtype", ""));
		found.addProperty("vtype", name(server, FarmServer.text(pig, "pk_vtype", "")));
		found.addProperty("pk_pigpen", FarmServer.text(pig, "pk_pigpen", ""));
		found.addProperty("cname", name(server, FarmServer.text(pig, "pk_pigpen", "")));
		JsonArray reply = FarmServer.reply("0000", "查询成功", null);
		JsonArray data = new JsonArray();
		data.add(found);
		reply.add(data);
		return reply;
	}

	/**
	 * selectPigHistory: a pig's records (pkPigfarm, cfarm), as a bare array that the history screen
	 * reads: type 1 its entry, 2 breedings (:service), 3 pregnancy checks (:pregnancy), 4 farrowings
	 * (:farrow), 5 weanings (:wean), 6 deaths (:dielimt), 7 sales (:order), 8 measurements
	 * (backfat:backfat), each with its date, typeName and the fields its row shows.
	 */
	JsonArray history(FarmServer server, JsonObject body) {
		JsonObject farm = new JsonObject();
		farm.addProperty("pk_pigfarm", FarmServer.text(body, "pkPigfarm", ""));
		String tag = FarmServer.text(body, "cfarm", "");
		JsonArray items = new JsonArray();
		JsonObject sow = null;
		for (JsonObject pig : farm(server, PIGS, farm)) {
			if (tag.equals(FarmServer.text(pig, "cfarm", ""))) {
				sow = pig;
				JsonObject item = item("1", "入场", pig, "");
				item.addProperty("billDate", entered(pig));
				item.addProperty("nikeName", name(server, FarmServer.text(pig, "user_id", "")));
				item.addProperty("kind", name(server, FarmServer.text(pig, "pk_vtype", "")));
				item.addProperty("birth", FarmServer.text(pig, "birth", ""));
				items.add(item);
			}
		}
		String[][] kinds = { { ":service", "sowno", "2", "配种", "actor" }, { ":pregnancy", "sowno", "3", "", "pk_actor" },
				{ ":farrow", "sowno", "4", "分娩", "pk_actor" }, { ":wean", "sowno", "5", "断奶", "user_id" },
				{ ":dielimt", "indno", "6", "死淘", "user_id" }, { ":order", "bthno", "7", "销售", "user_id" },
				{ "backfat:backfat", "cfarm", "8", "测定", "der_id" } };
		for (String[] kind : kinds) {
			for (JsonObject record : farm(server, kind[0], farm)) {
				if (!tag.equals(FarmServer.text(record, kind[1], ""))) {
					continue;
				}
				JsonObject item = item(kind[2], kind[3], record, kind[0].startsWith("backfat") ? "der_date" : "dbilldate");
				item.addProperty("nikeName", name(server, FarmServer.text(record, kind[4], "")));
				if (sow != null) {
					// her parity at that record: the one she entered with and her farrowings up to it
					item.addProperty("parit", String.valueOf(FarmServer.count(sow, "curpt")
							+ farrowings(server, sow, when(FarmServer.text(item, "billDate", ""), record))));
				}
				if (kind[2].equals("2")) {
					item.addProperty("amount", FarmServer.text(record, "borno", ""));
				} else if (kind[2].equals("3")) {
					item.addProperty("kind", name(server, FarmServer.text(record, "pk_abort", "")));
					item.addProperty("typeName", name(server, FarmServer.text(record, "pk_abort", "")));
				} else if (kind[2].equals("4")) {
					item.addProperty("ihege", FarmServer.text(record, "ilive", ""));
					item.addProperty("incnt", String.valueOf(FarmServer.count(record, "ilive") + FarmServer.count(record, "idith")
							+ FarmServer.count(record, "iweak") + FarmServer.count(record, "imumy") + FarmServer.count(record, "iderm")));
				} else if (kind[2].equals("5")) {
					item.addProperty("duannaizongshu", String.valueOf(FarmServer.count(record, "wncnt") + FarmServer.count(record, "fosterling")));
				} else if (kind[2].equals("6")) {
					item.addProperty("kind", named(server, new String[] { "dielimtkinds", "id", "name" }, FarmServer.text(record, "vkind", "")));
				} else if (kind[2].equals("7")) {
					item.addProperty("amount", FarmServer.text(record, "vdef9", ""));
				} else if (kind[2].equals("8")) {
					item.addProperty("der_typename", name(server, FarmServer.text(record, "der_type", "")));
				}
				items.add(item);
			}
		}
		return items;
	}

	/** A history entry of a record: its type and typeName, date, and the record's fields that the row shows. */
	static JsonObject item(String type, String typeName, JsonObject record, String date) {
		JsonObject item = new JsonObject();
		item.addProperty("type", type);
		item.addProperty("typeName", typeName);
		item.addProperty("billDate", FarmServer.text(record, date, ""));
		for (String key : new String[] { "parit", "price", "towgt", "imumy", "idith", "iweak", "iderm", "wncnt", "fosterling", "weawt", "der_val" }) {
			item.addProperty(key, FarmServer.text(record, key, ""));
		}
		item.addProperty("kind", "");
		item.addProperty("nikeName", "");
		return item;
	}

	/** The pig on site of the request's farm with that ear tag, or null. */
	JsonObject pig(FarmServer server, JsonObject body, String tag) {
		for (JsonObject pig : farm(server, PIGS, body)) {
			if (!tag.isEmpty() && tag.equals(FarmServer.text(pig, "cfarm", "")) && !gone(server, pig)) {
				return pig;
			}
		}
		return null;
	}

	/** selectWeanByCfarm: data the live count of the latest farrowing of the sow sowno, and her pen (name and key). */
	JsonArray farrowed(FarmServer server, JsonObject body) {
		String tag = FarmServer.text(body, "sowno", "");
		JsonObject latest = null;
		for (JsonObject farrow : farm(server, ":farrow", body)) {
			if (!tag.isEmpty() && tag.equals(FarmServer.text(farrow, "sowno", ""))
					&& (latest == null || when(Reports.day(farrow), farrow).compareTo(when(Reports.day(latest), latest)) >= 0)) {
				latest = farrow;
			}
		}
		JsonObject result = new JsonObject();
		if (latest != null) {
			JsonObject sow = pig(server, body, tag);
			String pen = FarmServer.text(sow != null ? sow : latest, "pk_pigpen", "");
			JsonObject data = new JsonObject();
			data.addProperty("ILIVE", FarmServer.text(latest, "ilive", ""));
			data.addProperty("OUTPEN", name(server, pen));
			data.addProperty("PK_PIGPEN", pen);
			result.add("data", data);
		}
		return FarmServer.reply("0000", "查询成功", result);
	}

	/* ------------------------------------------------------------ records of a pig */

	/**
	 * A toolbar records list (RECORDS): the records of its kind matching the request (the plain search's
	 * rule), of the pig it asks for (sowno) when it does, each with its key, which the edit and delete
	 * send back (Offline finds a record by it), and the names its rows read (a death's its type).
	 */
	List<JsonObject> records(FarmServer server, String[] records, JsonObject body) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : server.found(records[1], body)) {
			String tag = FarmServer.text(record, records[4], "");
			if (same(tag, body, "sowno")) {
				JsonObject row = record.deepCopy();
				row.addProperty(records[3], FarmServer.text(record, records[3], FarmServer.text(record, "id", "")));
				JsonObject pig = of(server, record, tag);
				names(server, row, record, pig, Arrays.copyOfRange(records, 5, records.length));
				if (records[1].equals(":dielimt")) {
					// a death's type, which its edit page reads: 0 a pig's, 1 a batch's (as VtypeStateDielimt told the page)
					row.addProperty("type", pig != null && pig.has("pk_yz_pd_archives") ? "0" : "1");
				}
				rows.add(row);
			}
		}
		return rows;
	}

	/** The pig of the record's farm with that ear tag (on the farm or not), else the batch of that number; null when none. */
	static JsonObject of(FarmServer server, JsonObject record, String tag) {
		for (String[] kind : new String[][] { { PIGS, "cfarm" }, { BATCHES, "bthno" } }) {
			for (JsonObject found : farm(server, kind[0], record)) {
				if (!tag.isEmpty() && tag.equals(FarmServer.text(found, kind[1], ""))) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * backfat/getInitType: the measurement types (the base list backfat:inittype, DER_TYPE and
	 * DER_TYPENAME), each with the date of the pig's (cfarm) latest breeding as BREED_DATE, "" when none.
	 */
	JsonArray backfatTypes(FarmServer server, JsonObject body) {
		String bred = bred(server, body, FarmServer.text(body, "cfarm", ""));
		JsonArray data = new JsonArray();
		for (JsonObject type : server.stored("backfat:inittype")) {
			JsonObject item = type.deepCopy();
			item.addProperty("BREED_DATE", bred);
			data.add(item);
		}
		JsonObject result = new JsonObject();
		result.add("data", data);
		return FarmServer.reply("0000", "查询成功", result);
	}

	/**
	 * backfat/selectBackFatList: the farm's backfat measurements (backfat/addBackFat) of the pig asked for
	 * (cfarm) when it is, in the upper-case fields the list reads, with the names of the type, the measurer
	 * and who entered it; SOWNO the record's id, which the edit and delete send back; FLOG 1, editable.
	 */
	List<JsonObject> backfats(FarmServer server, JsonObject body) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : farm(server, BACKFATS, body)) {
			if (!same(FarmServer.text(record, "cfarm", ""), body, "cfarm")) {
				continue;
			}
			JsonObject named = record.deepCopy();
			names(server, named, record, null, "der_typename=der_type", "der_idname=der_id", "enter_idname=enter_id");
			JsonObject row = new JsonObject();
			for (String key : named.keySet()) {
				row.addProperty(key.toUpperCase(Locale.ROOT), FarmServer.text(named, key, ""));
			}
			row.addProperty("SOWNO", FarmServer.text(record, "id", ""));
			row.addProperty("FLOG", "1");
			rows.add(row);
		}
		return rows;
	}

	/** The request with the record's id that it sends under another field. */
	static JsonObject key(JsonObject body, String field) {
		JsonObject keyed = body.deepCopy();
		keyed.remove(field);
		keyed.addProperty("id", FarmServer.text(body, field, ""));
		return keyed;
	}

	/* ------------------------------------------------------------ batches */

	JsonArray addBatch(FarmServer server, JsonObject body) {
		JsonObject batch = kept(body);
		String id = String.valueOf(server.nextId++);
		batch.addProperty("id", id);
		batch.addProperty("pk_yz_pd_batch", id);
		String sent = FarmServer.text(body, "dbilldate", FarmServer.text(body, "dbillDate", ""));
		String date = sent.matches("\\d{4}-\\d{2}-\\d{2}") ? sent : today();
		String day = date.replace("-", "");
		int n = 1;
		for (JsonObject other : farm(server, BATCHES, body)) {
			n += FarmServer.text(other, "bthno", "").startsWith(day) ? 1 : 0;
		}
		batch.addProperty("bthno", day + String.format(Locale.ROOT, "%03d", n));
		batch.addProperty("dbilldate", date);
		batch.addProperty("valid", "否");
		server.stored(BATCHES).add(batch);
		JsonObject result = new JsonObject();
		result.addProperty("id", id);
		return FarmServer.reply("0000", "添加成功", result);
	}

	/** UpdateBatch: the batch takes the fields sent. */
	JsonArray updateBatch(FarmServer server, JsonObject body) {
		JsonObject sent = body.deepCopy();
		for (JsonObject batch : server.stored(BATCHES)) {
			if (FarmServer.text(batch, "pk_yz_pd_batch", "").equals(FarmServer.text(body, "pk_yz_pd_batch", null)) && FarmServer.text(body, "incnt", "").matches("\\d+")) {
				// the heads the list shows, and the edit sends back, count its deaths, sales and group transfers on the incnt kept
				sent.addProperty("incnt", String.valueOf(FarmServer.count(body, "incnt") - Production.heads(server, batch, "") + FarmServer.count(batch, "incnt")));
			}
		}
		return update(server, BATCHES, "pk_yz_pd_batch", sent);
	}

	/** updatePDBatch: the batch ends (valid 是). */
	JsonArray endBatch(FarmServer server, JsonObject body) {
		for (JsonObject batch : server.stored(BATCHES)) {
			if (FarmServer.text(batch, "pk_yz_pd_batch", "").equals(FarmServer.text(body, "pk_yz_pd_batch", null))) {
				batch.addProperty("valid", "是");
				return FarmServer.reply("0000", "批次已结束", null);
			}
		}
		return FarmServer.reply("0001", "没有找到该批次", null);
	}

	/**
	 * The batches of the farm matching the search, as the lists show them: regnm a batch number
	 * (exactly with regnm_flg 1, else within the batch number or the pen's name), bthno, the type
	 * (pk_vtype) and pen (pk_BdPigpen) ids, and the bill dates from start_time to end_time.
	 */
	List<JsonObject> batchRows(FarmServer server, JsonObject body) {
		String text = FarmServer.text(body, "regnm", "");
		boolean exact = FarmServer.text(body, "regnm_flg", "").equals("1");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject batch : farm(server, BATCHES, body)) {
			String bthno = FarmServer.text(batch, "bthno", "");
			String pen = FarmServer.text(batch, "pk_pigpen", "");
			if (!text.isEmpty() && (exact ? !bthno.equals(text) : !bthno.contains(text) && !name(server, pen).contains(text))
					|| !same(bthno, body, "bthno") || !same(FarmServer.text(batch, "pk_vtype", ""), body, "pk_vtype")
					|| !same(pen, body, "pk_BdPigpen") || !within(FarmServer.text(batch, "dbilldate", ""), body)) {
				continue;
			}
			JsonObject row = batch.deepCopy();
			names(server, row, batch, null, "regnm=pk_pigpen", "feder", "pk_vtype");
			row.addProperty("inday", FarmServer.text(batch, "inday", ""));
			row.addProperty("incnt", String.valueOf(Production.heads(server, batch, "")));
			// what the farm does with an open batch (:operation, once a code), of the codes the batch view's toolbar has cells for
			JsonArray modes = new JsonArray();
			List<String> codes = new ArrayList<String>();
			for (JsonObject operation : server.stored(":operation")) {
				String code = FarmServer.text(operation, "scode", "");
				if (!FarmServer.text(batch, "valid", "").equals("是") && Arrays.asList("07", "08", "09", "10").contains(code) && !codes.contains(code)) {
					codes.add(code);
					JsonObject mode = new JsonObject();
					mode.addProperty("type", code);
					mode.addProperty("name", FarmServer.text(operation, "cname", ""));
					modes.add(mode);
				}
			}
			row.add("modeShowList", modes);
			rows.add(row);
		}
		return rows;
	}

	/**
	 * pdBatch, the farrowing page's batch picker: list the farm's open batches of 哺乳仔猪 in the pen asked
	 * (pk_regnm), or all of them when it has none, each as the batch pickers read it (picked: pk_yz_pd_batch,
	 * pkYzPdBatch, bthno, cname the pen ...).
	 */
	JsonArray litters(FarmServer server, JsonObject body) {
		List<JsonObject> all = new ArrayList<JsonObject>();
		List<JsonObject> inPen = new ArrayList<JsonObject>();
		for (JsonObject batch : farm(server, BATCHES, body)) {
			String pen = FarmServer.text(batch, "pk_pigpen", "");
			if (!FarmServer.text(batch, "valid", "").equals("是") && name(server, FarmServer.text(batch, "pk_vtype", "")).equals("哺乳仔猪")) {
				JsonObject row = picked(server, batch);
				all.add(row);
				if (pen.equals(FarmServer.text(body, "pk_regnm", null))) {
					inPen.add(row);
				}
			}
		}
		return list("list", inPen.isEmpty() ? all : inPen, new JsonObject(), "", "");
	}

	/**
	 * A batch as the batch pickers read it: its keys (pk_yz_pd_batch, pkYzPdBatch) and number, its pen's
	 * name (cname, regnm), its heads now (incnt, Production.heads), its days (inday, when a number), date
	 * (dbilldate) and farm (pkCorp).
	 */
	static JsonObject picked(FarmServer server, JsonObject batch) {
		JsonObject row = new JsonObject();
		row.addProperty("pk_yz_pd_batch", FarmServer.text(batch, "pk_yz_pd_batch", ""));
		row.addProperty("pkYzPdBatch", FarmServer.text(batch, "pk_yz_pd_batch", ""));
		row.addProperty("bthno", FarmServer.text(batch, "bthno", ""));
		row.addProperty("cname", name(server, FarmServer.text(batch, "pk_pigpen", "")));
		row.addProperty("regnm", name(server, FarmServer.text(batch, "pk_pigpen", "")));
		row.addProperty("incnt", String.valueOf(Production.heads(server, batch, "")));
		if (FarmServer.text(batch, "inday", "").matches("\\d+")) {
			row.addProperty("inday", FarmServer.text(batch, "inday", ""));
		}
		row.addProperty("dbilldate", FarmServer.text(batch, "dbilldate", ""));
		row.addProperty("pkCorp", FarmServer.text(batch, "pk_pigfarm", ""));
		return row;
	}

	/** SelectBthnoServlet (list), selectListSeed (a bare array): the farm's open batches, as the batch pickers read them. */
	static List<JsonObject> open(FarmServer server, JsonObject body) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject batch : farm(server, BATCHES, body)) {
			if (!FarmServer.text(batch, "valid", "").equals("是")) {
				rows.add(picked(server, batch));
			}
		}
		return rows;
	}

	/**
	 * addSeed (后备留种): the reserve is kept (:seed, its key ts) with its maker (user_id, the voperatorid
	 * sent), and its pig among the farm's pigs as AddArchives keeps one: the ear tag, pen (pkPigpen), breed
	 * (pigBreed) and type (pkVtype) sent, born on its batch's date (birthDate), come on the reserve's day.
	 * Its batch's heads (Production.heads) count it out.
	 */
	JsonArray seed(FarmServer server, JsonObject body) {
		JsonObject pig = new JsonObject();
		String[][] fields = { { "pkPigfarm", "pk_pigfarm" }, { "cfarm", "cfarm" }, { "pkPigpen", "pk_pigpen" }, { "pigBreed", "pk_breed" },
				{ "pkVtype", "pk_vtype" }, { "birthDate", "birth" }, { "dbilldate", "infrm" }, { "voperatorid", "user_id" } };
		for (String[] field : fields) {
			pig.addProperty(field[1], FarmServer.text(body, field[0], ""));
		}
		JsonObject seed = body.deepCopy();
		seed.addProperty("pk_yz_pd_archives", FarmServer.text(addPig(server, pig).get(1).getAsJsonObject(), "id", ""));
		seed.addProperty("user_id", FarmServer.text(body, "voperatorid", ""));
		return Production.add(server, SEEDS, "ts", seed);
	}

	/** pageSeed: the reserves in the fields their list shows: typeName the type's name, nikename its maker's, cname the pen's. */
	static List<JsonObject> seeds(FarmServer server) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject seed : server.stored(SEEDS)) {
			JsonObject row = Production.row(seed, "ts", "pkPigfarm", "bthno", "batch", "cfarm", "pkVtype", "pigBreed", "pkPigpen", "dbilldate");
			row.addProperty("typeName", name(server, FarmServer.text(seed, "pkVtype", "")));
			row.addProperty("nikename", Production.maker(server, seed));
			row.addProperty("cname", name(server, FarmServer.text(seed, "pkPigpen", "")));
			rows.add(row);
		}
		return rows;
	}

	/** deleteSeedRecord: the reserve listed (its ts) goes, with the pig it kept; its head is its batch's again. */
	JsonArray unseed(FarmServer server, JsonObject body) {
		for (JsonObject seed : server.stored(SEEDS)) {
			if (Production.same(seed, body, "ts")) {
				delete(server, PIGS, "pk_yz_pd_archives", seed);
			}
		}
		return Production.delete(server, SEEDS, "ts", body);
	}

	/**
	 * selectByPigBatchSum: the pigs (incnt, their heads now) of the open batches found, all together ("全部,farm")
	 * and by type ("type name,type id"); for one type (pk_vtype) by pen ("pen name,pen id").
	 */
	JsonObject batchSum(FarmServer server, JsonObject body) {
		boolean byPen = !FarmServer.text(body, "pk_vtype", "").isEmpty();
		Map<String, Integer> groups = new LinkedHashMap<String, Integer>();
		int all = 0;
		for (JsonObject row : batchRows(server, body)) {
			if (FarmServer.text(row, "valid", "").equals("是")) {
				continue;
			}
			int pigs = FarmServer.count(row, "incnt");
			all += pigs;
			String group = byPen ? FarmServer.text(row, "regnm", "") + "," + FarmServer.text(row, "pk_regnm", "")
					: FarmServer.text(row, "pk_vtype", "") + "," + FarmServer.text(row, "pk_pk_vtype", "");
			groups.put(group, (groups.containsKey(group) ? groups.get(group) : 0) + pigs);
		}
		JsonArray data = new JsonArray();
		if (!byPen) {
			String farm = FarmServer.text(body, "pk_pigfarm", "");
			data.add(group("全部," + (farm.isEmpty() ? "全部" : farm), all));
		}
		for (Map.Entry<String, Integer> e : groups.entrySet()) {
			data.add(group(e.getKey(), e.getValue()));
		}
		JsonObject result = new JsonObject();
		result.add("data", data);
		return result;
	}

	/* ------------------------------------------------------------ helpers */

	/** An update of the record with that key, from the fields sent with a value (paging aside). */
	JsonArray update(FarmServer server, String kind, String key, JsonObject body) {
		for (JsonObject record : server.stored(kind)) {
			if (FarmServer.text(record, key, "").equals(FarmServer.text(body, key, null))) {
				for (Map.Entry<String, JsonElement> e : body.entrySet()) {
					if (!FarmServer.text(body, e.getKey(), "").isEmpty() && !FarmServer.PAGING.contains(e.getKey())) {
						record.add(e.getKey(), e.getValue());
					}
				}
				return FarmServer.reply("0000", "修改成功", null);
			}
		}
		return FarmServer.reply("0001", "没有找到要修改的记录", null);
	}

	JsonArray delete(FarmServer server, String kind, String key, JsonObject body) {
		List<JsonObject> stored = server.stored(kind);
		for (int i = 0; i < stored.size(); i++) {
			if (FarmServer.text(stored.get(i), key, "").equals(FarmServer.text(body, key, null))) {
				stored.remove(i);
				return FarmServer.reply("0000", "删除成功", null);
			}
		}
		return FarmServer.reply("0001", "没有找到要删除的记录", null);
	}

	/** The record an add keeps: what was sent, paging aside. */
	static JsonObject kept(JsonObject body) {
		JsonObject record = body.deepCopy();
		for (String key : FarmServer.PAGING) {
			record.remove(key);
		}
		return record;
	}

	/** The records of a kind kept for the request's farm (pk_pigfarm), all when it names none. */
	static List<JsonObject> farm(FarmServer server, String kind, JsonObject body) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject record : server.stored(kind)) {
			if (same(FarmServer.text(record, "pk_pigfarm", ""), body, "pk_pigfarm")) {
				found.add(record);
			}
		}
		return found;
	}

	/** Whether a value is the one the request asks for under that key (any, when it asks for none). */
	static boolean same(String value, JsonObject body, String key) {
		String asked = FarmServer.text(body, key, "");
		return asked.isEmpty() || asked.equals(value);
	}

	/** Whether a date lies from the request's start_time to its end_time (either may be missing). */
	static boolean within(String date, JsonObject body) {
		String start = FarmServer.text(body, "start_time", "");
		String end = FarmServer.text(body, "end_time", "");
		return (start.isEmpty() || date.compareTo(start) >= 0) && (end.isEmpty() || date.compareTo(end) <= 0);
	}

	/** The base lists that name the ids a pig, batch or record holds: kind, the id's field, the name's field. */
	static final String[][] NAMES = { { ":pigpen", "id", "name" }, { ":pos", "id", "name" }, { ":per", "id", "name" },
			{ ":breed", "pkYzBdBreed", "cname" }, { ":vtpe", "pk_vtype", "vtype" }, { "pigtypes", "id", "name" },
			{ ":pigstate", "pk_state", "state" }, { ":pigstatepz", "pk_state", "state" }, { "pregnancyresults", "id", "name" },
			{ ":dielimtreasons", "id", "name" }, { "dielimtkinds", "id", "name" }, { "backfat:inittype", "DER_TYPE", "DER_TYPENAME" } };

	/**
	 * Puts into a row the names of the ids a record holds, as the lists read them: for each field, the
	 * name under the field and the id under "pk_" and the field. The id is the record's value of the
	 * field, else of "pk_" and the field ("field=source": of source), else that of the pig or batch the
	 * record is of (null when none).
	 */
	static void names(FarmServer server, JsonObject row, JsonObject record, JsonObject pig, String... fields) {
		for (String field : fields) {
			String[] named = field.split("=");
			String id = FarmServer.text(record, named.length > 1 ? named[1] : field, "");
			id = id.isEmpty() && named.length == 1 ? FarmServer.text(record, "pk_" + field, "") : id;
			id = id.isEmpty() && pig != null ? FarmServer.text(pig, named[named.length - 1], "") : id;
			row.addProperty("pk_" + named[0], id);
			row.addProperty(named[0], name(server, id));
		}
	}

	/** A pig's state now by name: the farm's pig states name its id (stateId; a name it holds is its own). */
	static String state(FarmServer server, JsonObject pig) {
		String state = stateId(server, pig);
		return name(server, state).isEmpty() ? state : name(server, state);
	}

	/**
	 * A pig's state now, by its :pigstate id: its state on entry (pk_state), moved on by its latest
	 * breeding (已配), pregnancy check (已孕 when that is its result, else 妊检空怀), farrowing (哺乳) or
	 * weaning (断奶未配), as the offline tables move it. The lists, type bar, toolbar and Reports read it.
	 */
	static String stateId(FarmServer server, JsonObject pig) {
		Object[] latest = latest(server, pig);
		if (latest == null) {
			return FarmServer.text(pig, "pk_state", "");
		}
		String kind = (String) latest[0];
		String result = name(server, Reports.text((JsonObject) latest[1], "pk_abort", "abort"));
		return id(server, kind.equals(":service") ? "已配" : kind.equals(":farrow") ? "哺乳" : kind.equals(":wean") ? "断奶未配"
				: result.equals("已孕") ? "已孕" : "妊检空怀");
	}

	/** A sow's latest breeding, pregnancy check, farrowing or weaning, {kind, record}; null when she has none. */
	static Object[] latest(FarmServer server, JsonObject pig) {
		Object[] latest = null;
		String at = "";
		for (String kind : new String[] { ":service", ":pregnancy", ":farrow", ":wean" }) {
			for (JsonObject record : farm(server, kind, pig)) {
				String when = when(Reports.day(record), record);
				if (FarmServer.text(record, "sowno", "").equals(FarmServer.text(pig, "cfarm", null)) && when.compareTo(at) >= 0) {
					at = when;
					latest = new Object[] { kind, record };
				}
			}
		}
		return latest;
	}

	/** When a record was made, to order a sow's records: by day, then in the order kept (ids count up). */
	static String when(String day, JsonObject record) {
		return day + String.format("%12s", FarmServer.text(record, "id", ""));
	}

	/** A sow's parity now, as her row shows it: the one she entered with and her farrowings. */
	static String parity(FarmServer server, JsonObject pig) {
		return String.valueOf(FarmServer.count(pig, "curpt") + farrowings(server, pig, null));
	}

	/** A sow's farrowings (:farrow) made up to that time (when; null for all of them). */
	static int farrowings(FarmServer server, JsonObject pig, String at) {
		int n = 0;
		for (JsonObject farrow : farm(server, ":farrow", pig)) {
			if (FarmServer.text(farrow, "sowno", "").equals(FarmServer.text(pig, "cfarm", null))
					&& (at == null || when(Reports.day(farrow), farrow).compareTo(at) <= 0)) {
				n++;
			}
		}
		return n;
	}

	/** The day of the latest breeding (:service) of the sow with that ear tag on the request's farm; "" when none. */
	static String bred(FarmServer server, JsonObject body, String tag) {
		String bred = "";
		for (JsonObject service : farm(server, ":service", body)) {
			String date = FarmServer.text(service, "dbilldate", "");
			if (FarmServer.text(service, "sowno", "").equals(tag) && date.compareTo(bred) > 0) {
				bred = date;
			}
		}
		return bred;
	}

	/** The id the farm's pig states (:pigstate) give a state's name; "" when none does. */
	static String id(FarmServer server, String state) {
		for (JsonObject record : server.stored(":pigstate")) {
			if (!state.isEmpty() && state.equals(FarmServer.text(record, "state", null))) {
				return FarmServer.text(record, "pk_state", "");
			}
		}
		return "";
	}

	/** The name the farm's base lists (pens, staff, breeds, pig types, pig states, pregnancy results) give an id; "" when none does. */
	static String name(FarmServer server, String id) {
		for (String[] list : NAMES) {
			String name = named(server, list, id);
			if (!name.isEmpty()) {
				return name;
			}
		}
		return "";
	}

	/** The name one base list (kind, the id's field, the name's field) gives an id; "" when it holds none. */
	static String named(FarmServer server, String[] list, String id) {
		for (JsonObject record : server.stored(list[0])) {
			if (!id.isEmpty() && id.equals(FarmServer.text(record, list[1], null))) {
				return FarmServer.text(record, list[2], "");
			}
		}
		return "";
	}

	/** A list answer: one page of the rows under the name its screen reads, with their count. */
	static JsonArray list(String name, List<JsonObject> rows, JsonObject body, String pageKey, String sizeKey) {
		int page = FarmServer.count(body, pageKey);
		int size = FarmServer.count(body, sizeKey);
		JsonArray shown = new JsonArray();
		for (int i = 0; i < rows.size(); i++) {
			if (page < 1 || size < 1 || i >= (page - 1) * size && i < page * size) {
				shown.add(rows.get(i));
			}
		}
		JsonObject result = new JsonObject();
		result.add(name, shown);
		result.addProperty("count", rows.size());
		return FarmServer.reply("0000", "查询成功", result);
	}

	static JsonObject group(String label, int count) {
		JsonObject group = new JsonObject();
		group.addProperty("statePrest", label);
		group.addProperty("cnt", count);
		return group;
	}

	static void count(Map<String, Integer> counts, String label) {
		counts.put(label, counts.containsKey(label) ? counts.get(label) + 1 : 1);
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
	}
}
