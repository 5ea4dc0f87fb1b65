// Part of the server stand-in: the endpoints every area shares (dictionaries, uploads).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class Common {

    static void register(StandInServer server) {
        // A dictionary's entries: "label" holds the interest tags, the bank dictionary the banks.
        server.on("/common/getLevels", request -> {
            JSONObject result = new JSONObject();
            result.put("list", Store.table("level_" + request.need("dictionariesId")));
            return result;
        });
        // Stores each uploaded file and answers with their paths, in the order sent.
        server.on("/common/upload", request -> {
            JSONArray paths = new JSONArray();
            String folder = request.body.getString("path") == null ? "/upload" : request.body.getString("path");
            for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                String name = file.getKey().substring(0, file.getKey().lastIndexOf('#'));
                String path = folder + "/" + Store.nextId() + "_" + name;
                Store.uploads.put(path, file.getValue());
                paths.add(path);
            }
            return paths;
        });
    }
}
