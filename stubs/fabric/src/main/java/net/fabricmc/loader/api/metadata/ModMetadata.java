// Stand-in for Fabric Loader's ModMetadata.
package net.fabricmc.loader.api.metadata;

import com.google.gson.*;
import java.util.*;

public record ModMetadata(JsonObject json) { // the fabric.mod.json
    public ModMetadata {
        if (!(json.get("id") instanceof JsonPrimitive)) throw new IllegalArgumentException("fabric.mod.json without id");
    }
    public String getId() { return json.get("id").getAsString(); }
    public CustomValue getCustomValue(String key) {
        return json.get("custom") instanceof JsonObject c && c.has(key) ? new CustomValue(c.get(key)) : null;
    }
    public List<String> getEntrypoints(String key) {
        List<String> out = new ArrayList<>();
        if (json.get("entrypoints") instanceof JsonObject e && e.get(key) instanceof JsonArray a)
            for (JsonElement x : a) out.add((x instanceof JsonObject o ? o.get("value") : x).getAsString());
        return out;
    }
}
