package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The farm server stand-in's part for the farm files of 猪场开发 (FileManageAddActivity's first page).
 * developPigpen/init keeps the farm file sent (kind developPigpen:pigpen, which selectPigpenList lists)
 * with a farm number (SERINO) of its own and answers it as data; updateinit keeps the fields sent into
 * the file of that SERINO; selecttableList with TYPE 1 answers the files of that SERINO as data.
 * Pages 2 to 7 save to countproduce (a list, a row for each year), immuneInsearch, recfeedInsearch,
 * environmentInserach, pigpenInserach and ageInserach: each is kept (kind developPigpen:page) under
 * its file's SERINO and its page as TYPE, one record a page, or one a row where the page keys its
 * rows (page 3 by PIG_TYPE, page 7 by PARITY); a second save of the same key replaces the first, and
 * selecttableList with TYPE 2 to 7 answers that page's records of the SERINO as data.
 * searchTailinbyType: data the page-7 records of the SERINO and PARITY. searchTailinRecord (胎龄结构):
 * data the page-7 records, of the SERINO when one is given, each with PIGFARM_ABBR of its file and
 * NAME of its parity, a page (PAGENUM, PAGESIZE) at a time. deletePigpen, 档案管理's and 胎龄结构's,
 * drops the pages of the files it deletes and leaves their delete to the plain work.
 * The pickers searchPigType (page 3's pig types) and searchpParity (page 7's parities) are the plain
 * search of their base lists developPigpen:pigtype and developPigpen:pparity, rows of NAME and CODE.
 */
class FarmFiles implements Part {

	static final String KIND = "developPigpen:pigpen";
	static final String PAGE = "developPigpen:page";
	/** The paths pages 2 to 7 save to, and the field that keys each one's rows ("" one record a page). */
	static final List<String> PAGES = Arrays.asList("countproduce", "immuneInsearch", "recfeedInsearch",
			"environmentInserach", "pigpenInserach", "ageInserach");
	static final String[] KEYS = { "", "PIG_TYPE", "", "", "", "PARITY" };

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		if (!module.equals("developPigpen")) {
			return null;
		}
		List<JsonObject> files = server.stored(KIND);
		JsonObject result = new JsonObject();
		if (PAGES.contains(last)) {
			return keep(server, String.valueOf(PAGES.indexOf(last) + 2), KEYS[PAGES.indexOf(last)], body);
		}
		switch (last) {
		case "init":
			JsonObject file = body.deepCopy();
			file.addProperty("SERINO", String.valueOf(server.nextId++));
			files.add(file);
			result.add("data", file);
			return FarmServer.reply("0000", "添加成功", result);
		case "updateinit":
			for (JsonObject kept : files(files, body)) {
				for (Map.Entry<String, JsonElement> e : body.entrySet()) {
					kept.add(e.getKey(), e.getValue());
				}
				return FarmServer.reply("0000", "修改成功", null);
			}
			return FarmServer.reply("0001", "没有找到要修改的记录", null);
		case "selecttableList":
			String type = FarmServer.text(body, "TYPE", "");
			result.add("data", BaseLists.array(type.equals("1") ? files(files, body) : page(server, body, type)));
			return FarmServer.reply("0000", "查询成功", result);
		case "searchTailinbyType":
			List<JsonObject> kept = new ArrayList<JsonObject>();
			for (JsonObject row : page(server, body, "7")) {
				if (Production.same(row, body, "PARITY")) {
					kept.add(row);
				}
			}
			result.add("data", BaseLists.array(kept));
			return FarmServer.reply("0000", "查询成功", result);
		case "searchTailinRecord":
			List<JsonObject> rows = new ArrayList<JsonObject>();
			String serino = FarmServer.text(body, "SERINO", "");
			for (JsonObject row : server.stored(PAGE)) {
				if (FarmServer.text(row, "TYPE", "").equals("7") && (serino.isEmpty() || Production.same(row, body, "SERINO"))) {
					JsonObject shown = row.deepCopy();
					shown.addProperty("PIGFARM_ABBR", Production.name(files, "SERINO", "PIGFARM_ABBR", FarmServer.text(row, "SERINO", "")));
					shown.addProperty("NAME", Production.name(server.stored("developPigpen:pparity"), "CODE", "NAME",
							FarmServer.text(row, "PARITY", "")));
					rows.add(shown);
				}
			}
			return Archives.list("data", rows, body, "PAGENUM", "PAGESIZE");
		case "deletePigpen":
			for (JsonObject gone : server.found(KIND, body)) {
				server.stored(PAGE).removeAll(files(server.stored(PAGE), gone));
			}
			return null;
		default:
			return null;
		}
	}

	/**
	 * Keeps a page's record sent (page 2's rows, a list) under its file's SERINO and its page (type), in
	 * place of the kept ones of the same file, page and key.
	 */
	static JsonArray keep(FarmServer server, String type, String key, JsonObject body) {
		JsonArray rows = new JsonArray();
		if (server.request.size() > 1 && server.request.get(1).isJsonArray()) {
			rows = server.request.get(1).getAsJsonArray();
		} else {
			rows.add(body);
		}
		List<JsonObject> kept = server.stored(PAGE);
		for (JsonElement e : rows) {
			for (JsonObject old : page(server, e.getAsJsonObject(), type)) {
				if (key.isEmpty() || Production.same(old, e.getAsJsonObject(), key)) {
					kept.remove(old);
				}
			}
		}
		for (JsonElement e : rows) {
			JsonObject row = e.getAsJsonObject().deepCopy();
			row.addProperty("TYPE", type);
			kept.add(row);
		}
		return FarmServer.reply("0000", "保存成功", null);
	}

	/** The kept records of page type of the request's SERINO. */
	static List<JsonObject> page(FarmServer server, JsonObject body, String type) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject row : files(server.stored(PAGE), body)) {
			if (type.equals(FarmServer.text(row, "TYPE", ""))) {
				found.add(row);
			}
		}
		return found;
	}

	/** The kept files (or pages) of the request's SERINO. */
	static List<JsonObject> files(List<JsonObject> files, JsonObject body) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String serino = FarmServer.text(body, "SERINO", "");
		for (JsonObject file : files) {
			if (!serino.isEmpty() && serino.equals(FarmServer.text(file, "SERINO", ""))) {
				found.add(file);
			}
		}
		return found;
	}
}
