package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The farm server stand-in's part for the farm's base lists that the pickers read. */
class BaseLists implements Part {

	public JsonArray answer(FarmServer server, String module, String last, JsonObject body) {
		return null;
	}
}
