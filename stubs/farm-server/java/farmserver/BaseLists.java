package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The farm server stand-in's part for the farm's base lists that the pickers read, where a picker's
 * path is not the kind its records are kept under or reads them in a shape of its own. The lists are
 * the records of base.json (the farm's base lists) and what the app adds of their kinds; the other
 * base lists (:invbasdoc, :invbasdocs, :breed, :pigstate, :pigstatepz, :vtpebjmy, :per,
 * immuneService:immune, immuneService:vaccin, feed:feedtype, healthplan:basedata, healthplan:drugs,
 * login:pianqu, login:fengongsi, zb-mobile:area the cities) are answered by the plain search of their
 * own paths.
 *
 * SelectPos: list [{id, name}] of the farm's pens (:pigpen, which AddPigpenServlet adds to).
 * TurngroupServlet: list of the transfer-group types (:categories; the path's own kind :turngroup
 * holds the transfer groups the app adds). SelectDielimtReasons: the reasons (:dielimtreasons) of
 * type die as dieList and limt as limtList. SelectvtpeServlet, SelectpenvtpeServlet: list of the pig
 * types (:vtpe), num the pigs (:archives) and batch heads (:batch incnt) of the type in the pen pk.
 * immuneService/selectAllCaccin: data the vaccines (immuneService:vaccin). login/selectPigfarm: data
 * the farms (login:pigfarm, ID its company, FATHER_ID its district) of the user USERID that match the
 * chosen district, company and FARMNAME, each as the user's login entry for the farm with amount1 its
 * sows and amount2 its batches. AppVersionServlet (版本更新): element 1 the version records
 * (:appversion, base.json's the manifest's versionCode) themselves, [{versionCode}].
 */
class BaseLists implements Part {

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		JsonObject result = new JsonObject();
		switch (module + "/" + last) {
		case "/SelectPos":
			JsonArray pens = new JsonArray();
			for (String kind : new String[] { ":pigpen", ":pos" }) {
				for (JsonObject pen : server.found(kind, body)) {
					JsonObject shown = new JsonObject();
					shown.addProperty("id", FarmServer.text(pen, "id", ""));
					shown.addProperty("name", FarmServer.text(pen, "name", ""));
					pens.add(shown);
				}
			}
			result.add("list", pens);
			break;
		case "/TurngroupServlet":
			result.add("list", array(server.found(":categories", body)));
			break;
		case "/SelectDielimtReasons":
			result.add("dieList", array(typed(server.found(":dielimtreasons", body), "die")));
			result.add("limtList", array(typed(server.found(":dielimtreasons", body), "limt")));
			break;
		case "/SelectvtpeServlet":
		case "/SelectpenvtpeServlet":
			JsonArray types = new JsonArray();
			String pen = FarmServer.text(body, "pk", "");
			for (JsonObject type : server.found(":vtpe", body)) {
				String vtype = FarmServer.text(type, "pk_vtype", "");
				int num = 0;
				for (JsonObject pig : inFarm(server, ":archives", body)) {
					num += pen.equals(FarmServer.text(pig, "pk_pigpen", "")) && vtype.equals(FarmServer.text(pig, "pk_vtype", "")) ? 1 : 0;
				}
				for (JsonObject batch : inFarm(server, ":batch", body)) {
					if (pen.equals(FarmServer.text(batch, "pk_pigpen", "")) && vtype.equals(FarmServer.text(batch, "pk_vtype", ""))) {
						num += Production.heads(server, batch, "");
					}
				}
				JsonObject shown = type.deepCopy();
				shown.addProperty("num", String.valueOf(num));
				types.add(shown);
			}
			result.add("list", types);
			break;
		case "immuneService/selectAllCaccin":
			result.add("data", array(server.found("immuneService:vaccin", body)));
			break;
		case "login/selectPigfarm":
			result.add("data", farms(server, body));
			break;
		case "/AppVersionServlet":
			JsonArray versions = FarmServer.reply("0000", "查询成功", null);
			versions.add(array(server.found(":appversion", body)));
			return versions;
		default:
			return null;
		}
		return FarmServer.reply("0000", "查询成功", result);
	}

	static JsonArray array(List<JsonObject> records) {
		JsonArray array = new JsonArray();
		for (JsonObject record : records) {
			array.add(record);
		}
		return array;
	}

	static List<JsonObject> typed(List<JsonObject> records, String type) {
		List<JsonObject> typed = new ArrayList<JsonObject>();
		for (JsonObject record : records) {
			if (type.equals(FarmServer.text(record, "type", ""))) {
				typed.add(record);
			}
		}
		return typed;
	}

	/** The stored records of a kind on the farm the request names. */
	static List<JsonObject> inFarm(FarmServer server, String kind, JsonObject body) {
		JsonObject farm = new JsonObject();
		farm.addProperty("pk_pigfarm", FarmServer.text(body, "pk_pigfarm", ""));
		return server.found(kind, farm);
	}

	/** CheckPigfarmDialog's farms: the user's login entries for the farms that match the choice. */
	static JsonArray farms(FarmServer server, JsonObject body) {
		String district = FarmServer.text(body, "FATHER_ID", "");
		String company = FarmServer.text(body, "ID", "");
		String name = FarmServer.text(body, "FARMNAME", "");
		JsonArray farms = new JsonArray();
		for (JsonElement e : server.users) {
			JsonObject user = e.getAsJsonObject();
			if (!FarmServer.text(body, "USERID", "").equals(FarmServer.text(user, "user_id", ""))) {
				continue;
			}
			JsonObject which = new JsonObject();
			which.addProperty("pk_pigfarm", FarmServer.text(user, "pk_pigfarm", ""));
			for (JsonObject farm : server.found("login:pigfarm", which)) {
				if ((district.isEmpty() || district.equals(FarmServer.text(farm, "FATHER_ID", "")))
						&& (company.isEmpty() || company.equals(FarmServer.text(farm, "ID", "")))
						&& FarmServer.text(farm, "pigfarm", "").contains(name)) {
					JsonObject shown = user.deepCopy();
					shown.remove("password");
					int sows = 0;
					for (JsonObject pig : inFarm(server, ":archives", which)) {
						sows += FarmServer.text(pig, "tgsex", "").equals("0") ? 1 : 0;
					}
					shown.addProperty("amount1", String.valueOf(sows));
					shown.addProperty("amount2", String.valueOf(inFarm(server, ":batch", which).size()));
					farms.add(shown);
				}
			}
		}
		return farms;
	}
}
