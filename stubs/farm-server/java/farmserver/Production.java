package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The farm server stand-in's part for production records. */
class Production implements Part {

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		return null;
	}
}
