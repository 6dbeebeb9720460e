package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The farm server stand-in's part for the farm files of 猪场开发 (FileManageAddActivity's first page).
 * developPigpen/init keeps the farm file sent (kind developPigpen:pigpen, which selectPigpenList lists)
 * with a farm number (SERINO) of its own and answers it as data; updateinit keeps the fields sent into
 * the file of that SERINO; selecttableList with TYPE 1 answers the files of that SERINO as data.
 */
class FarmFiles implements Part {

	static final String KIND = "developPigpen:pigpen";

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		if (!module.equals("developPigpen")) {
			return null;
		}
		List<JsonObject> files = server.stored(KIND);
		JsonObject result = new JsonObject();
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
			if (!FarmServer.text(body, "TYPE", "").equals("1")) {
				return null;
			}
			result.add("data", BaseLists.array(files(files, body)));
			return FarmServer.reply("0000", "查询成功", result);
		default:
			return null;
		}
	}

	/** The kept files of the request's SERINO. */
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
