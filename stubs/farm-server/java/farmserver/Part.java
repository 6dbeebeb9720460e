package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * One part of the farm server stand-in: the paths whose screens read an answer of their own shape.
 * It answers the paths it knows (module is the path's folder, "" for control/ and BYZ_PC/; last its
 * last segment) from the server's store, and null for every other path.
 */
interface Part {
	JsonArray answer(FarmServer server, String module, String last, JsonObject body);
}
