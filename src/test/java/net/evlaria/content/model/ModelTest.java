/*
 * Checks the pack model's rules by driving ContentParser, RecipeDef, Localized and Behaviour with
 * inline input and asserting on results or exception messages. Failures are matched by message
 * text, so rewording a message in the model breaks these tests. The parser tests pin two further
 * things: the item order follows the file, and each error message starts with the YAML path of the
 * field at fault, such as items.x.name.
 */
package net.evlaria.content.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The pack rules: ContentParser, RecipeDef, Localized and Behaviour. */
class ModelTest {

    /**
     * The smallest item body that passes: a minecraft: base and a plain name. Rows that write NAME
     * get this text spliced in, so each row fails only on the rule it targets.
     */
    private static final String ITEM = "base: 'minecraft:stick', name: X";

    @Test
    void parsesAValidPackInFileOrder() throws Exception {
        // Item b comes before a so that the key-order check can tell file order from sorted order.
        // Item a's behaviour has odd case and surrounding spaces, and its German name is blank.
        ContentDefinition c = ContentParser.parse("{namespace: ns, items: {"
                + "b: {" + ITEM + "}, a: {base: 'minecraft:stick', behaviour: ' Grappling_Hook ', name: {en: A, de: ' '},"
                + " lore: {en: L, de: D}, recipe: {shape: ['x '], key: {x: 'minecraft:stick'}}}},"
                + " blocks: {pad: {name: P, behaviour: launch_pad}}}");
        assertEquals(List.of("b", "a"), List.copyOf(c.items().keySet()));
        ItemDef a = c.item("a").orElseThrow();
        // ' Grappling_Hook ' must come out as GRAPPLING_HOOK, so behaviour text is trimmed and
        // matched without regard to case.
        assertEquals(Behaviour.GRAPPLING_HOOK, a.behaviour());
        // A blank German name is stored as null rather than ' ', so German lookups fall back to
        // English.
        assertNull(a.name().de());
        assertEquals("D", a.lore().get(Locale.GERMAN));
        // The recipe gives no amount, so the expected 1 is the default.
        assertEquals(1, a.recipe().amount());
        // Lore is optional, and absent lore stays null.
        assertNull(c.item("b").orElseThrow().lore());
        // The block names no backing, so minecraft:stone is the default.
        assertEquals("minecraft:stone", c.block("pad").orElseThrow().backing());
        // Only the pack's own namespace, ns, is stripped; an id in any other namespace comes back
        // unchanged.
        assertEquals("pad", c.stripNamespace("ns:pad"));
        assertEquals("other:pad", c.stripNamespace("other:pad"));
    }

    /**
     * Each row is the YAML input, then the start of the expected message. The pipe delimiter keeps
     * the commas inside the YAML within one column. Matching with startsWith lets the parser add
     * detail after the rule, such as the value it got.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', quoteCharacter = '"', value = {
            "{namespace: [x}                                          | content.yml is not valid YAML",
            "{items: {}}                                              | namespace must match [a-z0-9_]+ (got '')",
            "{namespace: ns, items: {x: 1}}                           | items.x must be a mapping",
            "{namespace: ns, items: {Bad: {NAME}}}                    | items.Bad: ids must match [a-z0-9_]+",
            "{namespace: ns, items: {x: {name: X, base: stick}}}      | items.x.base must be minecraft:<item>",
            "{namespace: ns, items: {x: {NAME, behaviour: fly}}}      | items.x.behaviour: unknown behaviour 'fly'",
            "{namespace: ns, items: {x: {base: 'minecraft:stick'}}}   | items.x.name is required",
            "{namespace: ns, items: {x: {base: 'minecraft:stick', name: ' '}}} | items.x.name must not be empty",
            "{namespace: ns, items: {x: {base: 'minecraft:stick', name: {de: X}}}} | items.x.name.en is required",
            "{namespace: ns, items: {x: {NAME}}, blocks: {x: {name: X}}} | blocks.x: an item with the same id exists",
            "{namespace: ns, blocks: {x: {name: X, backing: stone}}}  | blocks.x.backing must be minecraft:<block>",
            "{namespace: ns, blocks: {x: {name: X, behaviour: gravity_gun}}} | blocks.x.behaviour: blocks support only none or launch_pad",
            "{namespace: ns, items: {x: {NAME, recipe: {shape: [ab], key: {ab: 'minecraft:stick'}}}}} | items.x.recipe.key: keys must be single characters",
            "{namespace: ns, items: {x: {NAME, recipe: {shape: [a], key: {a: stick}}}}} | items.x.recipe.key.a must be minecraft:<item>",
            "{namespace: ns, items: {x: {NAME, recipe: {key: {a: 'minecraft:stick'}}}}} | items.x.recipe: recipe shape needs 1-3 rows",
    })
    void rejectsEachRuleWithItsPath(String yaml, String message) {
        var e = assertThrows(ContentParser.ContentException.class,
                () -> ContentParser.parse(yaml.replace("NAME", ITEM)));
        // The actual message is passed as the failure text, so a mismatch shows what the parser
        // said.
        assertTrue(e.getMessage().startsWith(message), e.getMessage());
    }

    @Test
    void recipeRules() {
        Map<Character, String> key = Map.of('a', "minecraft:stick");
        assertEquals("recipe shape needs 1-3 rows",
                assertThrows(IllegalArgumentException.class,
                        () -> new RecipeDef(List.of("a", "a", "a", "a"), key, 1)).getMessage());
        // Unequal rows, a four-character row and an empty row all fail the same width rule, so
        // every row must have the same length, from 1 to 3.
        for (List<String> shape : List.of(List.of("aa", "a"), List.of("aaaa"), List.of(""))) {
            assertEquals("recipe rows must all have the same length (1-3)",
                    assertThrows(IllegalArgumentException.class, () -> new RecipeDef(shape, key, 1)).getMessage());
        }
        assertEquals("recipe uses 'b' which is not in the key",
                assertThrows(IllegalArgumentException.class, () -> new RecipeDef(List.of("ab"), key, 1)).getMessage());
        // 0 and 65 sit just outside the 1-64 range. The shape 'a ' would otherwise pass, which
        // shows a space needs no key entry.
        for (int amount : new int[]{0, 65}) {
            assertEquals("recipe amount must be 1-64",
                    assertThrows(IllegalArgumentException.class,
                            () -> new RecipeDef(List.of("a "), key, amount)).getMessage());
        }
        // 64 itself is accepted, so the upper bound is inclusive.
        assertEquals(64, new RecipeDef(List.of("a ", " a"), key, 64).amount());
    }

    @Test
    void localizedPicksGermanOnlyForGermanLanguages() {
        Localized l = new Localized("Hook", "Haken");
        // de-AT counts as German by its language alone, while France falls back to English.
        assertEquals("Haken", l.get(Locale.forLanguageTag("de-AT")));
        assertEquals("Hook", l.get(Locale.FRANCE));
        assertEquals("Hook", l.get(null));
        // Blank German text counts as missing, so English is returned.
        assertEquals("Hook", new Localized("Hook", " ").get(Locale.GERMAN));
        // English is required: blank English text is rejected when the Localized is built.
        assertThrows(IllegalArgumentException.class, () -> new Localized(" ", "Haken"));
    }

    @Test
    void behaviourParse() {
        // Blank or null input gives NONE, not empty, so a pack may leave behaviour out; only an
        // unknown name gives empty.
        assertEquals(Optional.of(Behaviour.NONE), Behaviour.parse(" "));
        assertEquals(Optional.of(Behaviour.NONE), Behaviour.parse(null));
        assertEquals(Optional.of(Behaviour.TELEPORT_WAND), Behaviour.parse("Teleport_Wand"));
        assertEquals(Optional.empty(), Behaviour.parse("fly"));
        assertEquals(Optional.of("minecraft:fishing_rod"), Behaviour.GRAPPLING_HOOK.requiredBase());
    }
}
