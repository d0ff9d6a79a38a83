// Stand-in for Fabric Loader's CustomValue.
package net.fabricmc.loader.api.metadata;

import com.google.gson.JsonElement;

public record CustomValue(JsonElement json) {
    public enum CvType { OBJECT, ARRAY, STRING, NUMBER, BOOLEAN, NULL }

    public CvType getType() {
        if (!json.isJsonPrimitive()) return json.isJsonObject() ? CvType.OBJECT : json.isJsonArray() ? CvType.ARRAY : CvType.NULL;
        var p = json.getAsJsonPrimitive();
        return p.isString() ? CvType.STRING : p.isNumber() ? CvType.NUMBER : CvType.BOOLEAN;
    }
    /**
     * Numbers and booleans give their text here, while Fabric Loader throws instead.
     */
    public String getAsString() { return json.getAsString(); }
}
