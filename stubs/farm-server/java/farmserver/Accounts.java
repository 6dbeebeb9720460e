package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The farm server stand-in's part for register, administrators, their farms and pens, and passwords.
 *
 * MessagingServlet makes a six-digit code for the phone, keeps it (kind :messaging, the phone's latest)
 * and answers it in content, which RegisterActivity compares with the code typed; the register
 * request carries no code, so nothing here checks it. addRegisterSave (a new account: an administrator,
 * with the authorities the seed administrators hold, whose farm is still to be registered, which
 * MainActivity sends to register it) and RegisterServlet (a user an administrator adds: the adding
 * user's farm, role and authorities) join the users that log in,
 * unless the phone is a user's already. UpdatePasswordServlet keeps new_password (in each of the user's
 * entries, one a farm) when password is the user's; PasswordServlet answers success for a user's phone only.
 *
 * AddPigfarmInfoServlet (RegistersActivity: the farm of the administrator user_id) keeps the farm the
 * form sends as a farm (login:pigfarm) under a new pk_pigfarm, answered as pk_pigfarm, and gives it to
 * the user's entry that held the request's pk_pigfarm (pigfarm its name, is_add_pig_info 1).
 * AddPigpenTypeServlet (a type of the farm's pens and their count) keeps the type (:pigpentype) under a
 * new pk_pigpen_type and count pens of it (:pigpen, named as ShowPigpenInfo names a type's next pen:
 * the type's name, the pen's number, 栋), and marks the entries of its farm is_add_pig_pen_info 1; the
 * user's next login then opens the farm's home grid. SelectPigpenServlet answers pigpenList, the farm's
 * pen types {pk_pigpen, name}, each with its pens in pigpenChildList {type (the pen's id), name}.
 * UpdatePigpenServlet and DeletePigpenServlet name that pen by its id, sent as type, and change or
 * remove it alone.
 * SelectPigfarmServlet answers the farm of pk_pigfarm (login:pigfarm) with pigfarmer and phone, the
 * nikename and userName of its administrator. UpdatePigfarmServlet keeps the fields sent (pigfarm,
 * introduce) on the farm of pk_pigfarm, and its name in the entries of that farm; UpdatePersonal
 * (名字, shown as the farm's pigfarmer) keeps nikeName as the nikename of each entry of user_id.
 * selectpigfarminfo (猪场地址) answers data {LKADR, CITY_NAME, LAT, LNT}, the address of the farm
 * pk_pig_farm as its register or updatepigfarminfo kept it (lkadr, city_name, lat, lnt; "" when none);
 * updatepigfarminfo keeps the lkadr, cityName, lat and lnt sent on that farm.
 * OpinionServlet (意见反馈: user_id, pk_pigfarm, content) is kept as the plain work keeps an add
 * (:opinion), and its answer thanks the user.
 */
class Accounts implements Part {

	/** The app's ADMIN_ROLE (CommonConfigs). */
	static final String ADMIN_ROLE = "101";

	final Random random = new Random();

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		if (!module.isEmpty()) {
			return null;
		}
		switch (last) {
		case "MessagingServlet":
			return sms(server, FarmServer.text(body, "phone", ""));
		case "addRegisterSave":
		case "RegisterServlet":
			return register(server, last.equals("RegisterServlet"), body);
		case "UpdatePasswordServlet":
			JsonObject user = user(server, "user_id", FarmServer.text(body, "user_id", ""));
			if (user == null) {
				return FarmServer.reply("0001", "用户不存在", null);
			}
			if (!FarmServer.text(body, "password", "").equals(FarmServer.text(user, "password", null))) {
				return FarmServer.reply("0001", "原密码错误", null);
			}
			for (JsonElement e : server.users) {
				// every entry of the user (one a farm)
				if (FarmServer.text(e.getAsJsonObject(), "user_id", "").equals(FarmServer.text(user, "user_id", null))) {
					e.getAsJsonObject().addProperty("password", FarmServer.text(body, "new_password", ""));
				}
			}
			return FarmServer.reply("0000", "修改成功", null);
		case "AddPigfarmInfoServlet":
			return farm(server, body);
		case "AddPigpenTypeServlet":
			for (JsonElement e : server.users) {
				JsonObject entry = e.getAsJsonObject();
				if (!FarmServer.text(entry, "pk_pigfarm", "").isEmpty()
						&& FarmServer.text(entry, "pk_pigfarm", "").equals(FarmServer.text(body, "pk_pigfarm", ""))) {
					entry.addProperty("is_add_pig_pen_info", "1");
				}
			}
			JsonObject type = body.deepCopy();
			type.addProperty("pk_pigpen_type", String.valueOf(server.nextId++));
			server.stored(":pigpentype").add(type);
			for (int i = 1; i <= FarmServer.count(body, "count"); i++) {
				JsonObject pen = new JsonObject();
				pen.addProperty("id", String.valueOf(server.nextId++));
				pen.addProperty("name", FarmServer.text(body, "name", "") + i + "栋");
				pen.addProperty("pk_pigpen_type", FarmServer.text(type, "pk_pigpen_type", ""));
				pen.addProperty("pk_pigfarm", FarmServer.text(body, "pk_pigfarm", ""));
				server.stored(":pigpen").add(pen);
			}
			return FarmServer.reply("0000", "添加成功", null);
		case "SelectPigpenServlet":
			return pens(server, body);
		case "UpdatePigpenServlet":
		case "DeletePigpenServlet":
			if (body.has("type")) {
				// a pen as pens() gives it: its id comes as type, by which the plain update or delete of :pigpen finds it
				JsonObject pen = body.deepCopy();
				pen.add("id", pen.remove("type"));
				return server.answer("/control/" + last, pen);
			}
			break;
		case "UpdatePigfarmServlet":
			int n = 0;
			for (JsonObject farm : server.stored("login:pigfarm")) {
				if (FarmServer.text(body, "pk_pigfarm", "").equals(FarmServer.text(farm, "pk_pigfarm", null))) {
					for (String key : body.keySet()) {
						farm.add(key, body.get(key));
					}
					farm.remove("user_id");
					n++;
				}
			}
			for (JsonElement e : server.users) {
				// the name each entry of the farm holds, which the home grid shows
				JsonObject entry = e.getAsJsonObject();
				if (n > 0 && body.has("pigfarm") && FarmServer.text(body, "pk_pigfarm", "").equals(FarmServer.text(entry, "pk_pigfarm", null))) {
					entry.addProperty("pigfarm", FarmServer.text(body, "pigfarm", ""));
				}
			}
			return n > 0 ? FarmServer.reply("0000", "修改成功", null) : FarmServer.reply("0001", "没有找到要修改的记录", null);
		case "UpdatePersonal":
			if (user(server, "user_id", FarmServer.text(body, "user_id", "")) == null) {
				return FarmServer.reply("0001", "用户不存在", null);
			}
			for (JsonElement e : server.users) {
				// every entry of the user (one a farm)
				if (body.has("nikeName") && FarmServer.text(e.getAsJsonObject(), "user_id", "").equals(FarmServer.text(body, "user_id", null))) {
					e.getAsJsonObject().addProperty("nikename", FarmServer.text(body, "nikeName", ""));
				}
			}
			return FarmServer.reply("0000", "修改成功", null);
		case "SelectPigfarmServlet":
			return pigfarm(server, body);
		case "selectpigfarminfo":
		case "updatepigfarminfo":
			return address(server, last.startsWith("update"), body);
		case "OpinionServlet":
			JsonArray added = server.answer("/control/addOpinion", body);
			added.get(0).getAsJsonObject().addProperty("rspDesc", "感谢您的反馈");
			return added;
		case "PasswordServlet":
			return user(server, "userName", FarmServer.text(body, "phone", "")) != null
					? FarmServer.reply("0000", "密码已发送到您的手机", null) : FarmServer.reply("0001", "该手机号未注册", null);
		}
		return null;
	}

	JsonArray sms(FarmServer server, String phone) {
		JsonObject sent = new JsonObject();
		sent.addProperty("phone", phone);
		List<JsonObject> earlier = server.found(":messaging", sent);
		server.stored(":messaging").removeAll(earlier);
		sent.addProperty("content", String.format("%06d", random.nextInt(1000000)));
		server.stored(":messaging").add(sent);
		return FarmServer.reply("0000", "验证码已发送", sent);
	}

	/** A new user from the request: added by the user of user_id (RegisterServlet), else an account of its own. */
	JsonArray register(FarmServer server, boolean added, JsonObject body) {
		String name = FarmServer.text(body, "userName", "");
		if (user(server, "userName", name) != null) {
			return FarmServer.reply("0001", "该手机号已注册", null);
		}
		JsonObject user;
		if (added) {
			JsonObject by = user(server, "user_id", FarmServer.text(body, "user_id", ""));
			if (by == null) {
				return FarmServer.reply("0001", "用户不存在", null);
			}
			user = by.deepCopy();
			user.addProperty("pk_pigfarm", FarmServer.text(body, "pk_pigfarm", FarmServer.text(by, "pk_pigfarm", "")));
		} else {
			user = new JsonObject();
			user.addProperty("role", ADMIN_ROLE);
			for (String key : new String[] { "districtName", "pk_pigfarm", "pigfarm", "url" }) {
				user.addProperty(key, "");
			}
			user.addProperty("is_add_pig_info", "0");
			user.addProperty("is_add_pig_pen_info", "0");
			// an administrator's authorities, as the seed users of that role hold them
			JsonObject admin = user(server, "role", ADMIN_ROLE);
			user.add("authorities", admin == null ? new JsonArray() : admin.get("authorities").deepCopy());
		}
		int id = 0;
		for (JsonElement e : server.users) {
			id = Math.max(id, FarmServer.count(e.getAsJsonObject(), "user_id"));
		}
		user.addProperty("userName", name);
		user.addProperty("username", name);
		user.addProperty("password", FarmServer.text(body, "password", ""));
		user.addProperty("nikename", FarmServer.text(body, "nikeName", ""));
		user.addProperty("user_id", String.valueOf(id + 1));
		server.users.add(user);
		return FarmServer.reply("0000", added ? "添加成功" : "注册成功", null);
	}

	/** The farm the form sends, kept under a new pk_pigfarm and given to the user of user_id. */
	JsonArray farm(FarmServer server, JsonObject body) {
		String id = FarmServer.text(body, "user_id", "");
		if (user(server, "user_id", id) == null) {
			return FarmServer.reply("0001", "用户不存在", null);
		}
		int pk = 0;
		for (JsonObject farm : server.found("login:pigfarm", new JsonObject())) {
			pk = Math.max(pk, FarmServer.count(farm, "pk_pigfarm"));
		}
		for (JsonElement e : server.users) {
			pk = Math.max(pk, FarmServer.count(e.getAsJsonObject(), "pk_pigfarm"));
		}
		JsonObject farm = body.deepCopy();
		for (String key : new String[] { "user_id", "userName", "nikeName", "password" }) {
			farm.remove(key);
		}
		farm.addProperty("pk_pigfarm", String.valueOf(pk + 1));
		server.stored("login:pigfarm").add(farm);
		for (JsonElement e : server.users) {
			JsonObject entry = e.getAsJsonObject();
			if (id.equals(FarmServer.text(entry, "user_id", null))
					&& FarmServer.text(body, "pk_pigfarm", "").equals(FarmServer.text(entry, "pk_pigfarm", ""))) {
				entry.addProperty("pk_pigfarm", String.valueOf(pk + 1));
				entry.addProperty("pigfarm", FarmServer.text(body, "pigfarm", ""));
				entry.addProperty("is_add_pig_info", "1");
			}
		}
		JsonObject result = new JsonObject();
		result.addProperty("pk_pigfarm", String.valueOf(pk + 1));
		return FarmServer.reply("0000", "添加成功", result);
	}

	/** The farm's pen types, each with its pens. */
	JsonArray pens(FarmServer server, JsonObject body) {
		JsonArray types = new JsonArray();
		for (JsonObject type : BaseLists.inFarm(server, ":pigpentype", body)) {
			String key = FarmServer.text(type, "pk_pigpen_type", "");
			JsonArray pens = new JsonArray();
			for (JsonObject pen : BaseLists.inFarm(server, ":pigpen", body)) {
				if (key.equals(FarmServer.text(pen, "pk_pigpen_type", null))) {
					JsonObject shown = new JsonObject();
					shown.addProperty("type", FarmServer.text(pen, "id", ""));
					shown.addProperty("name", FarmServer.text(pen, "name", ""));
					pens.add(shown);
				}
			}
			JsonObject shown = new JsonObject();
			shown.addProperty("pk_pigpen", key);
			shown.addProperty("name", FarmServer.text(type, "name", ""));
			shown.add("pigpenChildList", pens);
			types.add(shown);
		}
		JsonObject result = new JsonObject();
		result.add("pigpenList", types);
		return FarmServer.reply("0000", "查询成功", result);
	}

	/** The farm of pk_pigfarm, with its administrator's name and phone. */
	JsonArray pigfarm(FarmServer server, JsonObject body) {
		List<JsonObject> farms = BaseLists.inFarm(server, "login:pigfarm", body);
		if (farms.isEmpty()) {
			return FarmServer.reply("0001", "猪场不存在", null);
		}
		JsonObject farm = farms.get(0).deepCopy();
		farm.addProperty("pigfarmer", "");
		farm.addProperty("phone", "");
		for (JsonElement e : server.users) {
			JsonObject entry = e.getAsJsonObject();
			if (ADMIN_ROLE.equals(FarmServer.text(entry, "role", null))
					&& FarmServer.text(farm, "pk_pigfarm", "").equals(FarmServer.text(entry, "pk_pigfarm", null))) {
				farm.addProperty("pigfarmer", FarmServer.text(entry, "nikename", ""));
				farm.addProperty("phone", FarmServer.text(entry, "userName", ""));
				break;
			}
		}
		return FarmServer.reply("0000", "查询成功", farm);
	}

	/** The address of the farm pk_pig_farm (its fields in the register's names), kept from the request first when it updates. */
	JsonArray address(FarmServer server, boolean update, JsonObject body) {
		String[][] fields = { { "LKADR", "lkadr", "lkadr" }, { "CITY_NAME", "city_name", "cityName" }, { "LAT", "lat", "lat" }, { "LNT", "lnt", "lnt" } };
		JsonObject which = new JsonObject();
		which.addProperty("pk_pigfarm", FarmServer.text(body, "pk_pig_farm", ""));
		List<JsonObject> farms = which.get("pk_pigfarm").getAsString().isEmpty() ? new ArrayList<JsonObject>() : BaseLists.inFarm(server, "login:pigfarm", which);
		if (update) {
			for (JsonObject farm : farms) {
				for (String[] field : fields) {
					farm.addProperty(field[1], FarmServer.text(body, field[2], ""));
				}
			}
			return farms.isEmpty() ? FarmServer.reply("0001", "没有找到要修改的记录", null) : FarmServer.reply("0000", "修改成功", null);
		}
		JsonObject data = new JsonObject();
		for (String[] field : fields) {
			data.addProperty(field[0], farms.isEmpty() ? "" : FarmServer.text(farms.get(0), field[1], ""));
		}
		JsonObject result = new JsonObject();
		result.add("data", data);
		return FarmServer.reply("0000", "查询成功", result);
	}

	static JsonObject user(FarmServer server, String key, String value) {
		for (JsonElement e : server.users) {
			if (!value.isEmpty() && value.equals(FarmServer.text(e.getAsJsonObject(), key, null))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
