/*
 * Checks ContentSpec.parse, which reads the JSON pack the Fabric mod registers from. Items and
 * blocks are arrays of objects that carry an id, and the defaults and errors are checked field by
 * field. The inputs use unquoted keys and single quotes, so the parser must accept that relaxed
 * JSON form. Error messages are matched exactly and carry no YAML-style path.
 */
package net.evlaria.fabric.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The content.json rules the mod registers from. */
class ContentSpecTest {

    @Test
    void parsesItemsAndBlocks() {
        // Item a leaves out base and behaviour and sets lore to JSON null, to check the defaults;
        // item b sets every field.
        ContentSpec spec = ContentSpec.parse("{namespace: 'ns', items: ["
                + "{id: 'a', name: 'A', lore: null},"
                + "{id: 'b', base: 'minecraft:cake', name: {en: 'B', de: 'Be'}, lore: 'L', behaviour: ' Portal_Cake '}],"
                + " blocks: [{id: 'pad', name: 'P', behaviour: 'launch_pad'}]}");
        ContentSpec.ItemSpec a = spec.items().get(0);
        // With no base given, items fall back to minecraft:stick.
        assertEquals("minecraft:stick", a.base());
        // An explicit JSON null is treated like missing lore.
        assertNull(a.lore());
        assertEquals(ContentSpec.Behaviour.NONE, a.behaviour());
        ContentSpec.ItemSpec b = spec.items().get(1);
        assertEquals(new ContentSpec.Text("B", "Be"), b.name());
        // A plain string lore becomes English-only text, with German null.
        assertEquals(new ContentSpec.Text("L", null), b.lore());
        // ' Portal_Cake ' maps to PORTAL_CAKE, so behaviour text is trimmed and case-insensitive
        // here too.
        assertEquals(ContentSpec.Behaviour.PORTAL_CAKE, b.behaviour());
        assertEquals(ContentSpec.Behaviour.LAUNCH_PAD, spec.blocks().get(0).behaviour());
    }

    /**
     * Block errors name the block id, as in "block b:", while these item errors name no id.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', quoteCharacter = '"', value = {
            "[]                                                        | content.json must be an object",
            "{items: []}                                               | missing namespace",
            "{namespace: 'N'}                                          | namespace must match [a-z0-9_]+: N",
            "{namespace: 'ns', items: [{name: 'A'}]}                   | missing id",
            "{namespace: 'ns', items: [{id: 'A-', name: 'A'}]}         | item id must match [a-z0-9_]+: A-",
            "{namespace: 'ns', items: [{id: 'a'}]}                     | missing name",
            "{namespace: 'ns', items: [{id: 'a', name: {de: 'A'}}]}    | missing en",
            "{namespace: 'ns', items: [{id: 'a', name: 'A', behaviour: 'fly'}]} | unknown behaviour 'fly'",
            "{namespace: 'ns', blocks: [{id: 'b', name: 'B', behaviour: 'gravity_gun'}]} | block b: only none or launch_pad",
    })
    void rejectsEachRule(String json, String message) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, () -> ContentSpec.parse(json)).getMessage());
    }
}
