/*
 * Pins down, as seen from Java, the Kotlin helpers in EnumUtilsKt and RawResourcesKt. findOne
 * picks an enum value by ordinal, with a fallback. findSet turns a set of ordinal strings into an
 * EnumSet, and ordinals goes the other way. readFile loads a raw resource as text. Band's three
 * values give the ordinals 0 to 2, and the cases step just inside and just outside them.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import aa.je.yt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;

/** The enum helpers' rules and readFile of a raw resource. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KotlinHelpersTest {
    /**
     * Three values with ordinals 0, 1 and 2, so -1 and 3 are the first indexes outside the range.
     */
    enum Band { TWO, FIVE, SIX }

    @Test
    public void findOneFallsBackOutsideTheRange() {
        // Index 1 gives FIVE and index 2 gives SIX. -1 and 3 fall outside 0..2, so the fallback
        // TWO comes back instead of an exception.
        assertEquals(Band.FIVE, EnumUtilsKt.findOne(Band.values(), 1, Band.TWO));
        assertEquals(Band.SIX, EnumUtilsKt.findOne(Band.values(), 2, Band.TWO));
        assertEquals(Band.TWO, EnumUtilsKt.findOne(Band.values(), -1, Band.TWO));
        assertEquals(Band.TWO, EnumUtilsKt.findOne(Band.values(), 3, Band.TWO));
    }

    @Test
    public void findSetMapsIndexesAndFallsBackToAll() {
        // Each string is read as an ordinal, so "0" and "2" give TWO and SIX. An empty input gives
        // every value, while an input holding only out-of-range indexes gives just the fallback
        // FIVE.
        assertEquals(EnumSet.of(Band.TWO, Band.SIX),
                EnumUtilsKt.findSet(Band.values(), new HashSet<>(Arrays.asList("0", "2")), Band.FIVE));
        assertEquals(EnumSet.allOf(Band.class),
                EnumUtilsKt.findSet(Band.values(), Collections.emptySet(), Band.FIVE));
        assertEquals(EnumSet.of(Band.FIVE),
                EnumUtilsKt.findSet(Band.values(), new HashSet<>(Arrays.asList("7", "-3")), Band.FIVE));
    }

    @Test(expected = NumberFormatException.class)
    public void findSetRejectsANonNumericIndex() {
        // The strings are parsed as numbers with no guard, so "x" throws instead of giving the
        // fallback.
        EnumUtilsKt.findSet(Band.values(), Collections.singleton("x"), Band.FIVE);
    }

    @Test
    public void ordinalsRoundTripThroughFindSet() {
        // ordinals writes each value's ordinal as a decimal string, for an EnumSet or an array
        // alike, which is the form findSet reads back.
        assertEquals(new HashSet<>(Arrays.asList("0", "2")), EnumUtilsKt.ordinals(EnumSet.of(Band.TWO, Band.SIX)));
        assertEquals(new HashSet<>(Arrays.asList("0", "1", "2")), EnumUtilsKt.ordinals(Band.values()));
        assertEquals(EnumSet.of(Band.FIVE),
                EnumUtilsKt.findSet(Band.values(), EnumUtilsKt.ordinals(EnumSet.of(Band.FIVE)), Band.TWO));
    }

    @Test
    public void readFileReturnsTheRawTextOrEmpty() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        String expected = new String(Files.readAllBytes(Paths.get("src/main/res/raw/anim_done.json")),
                StandardCharsets.UTF_8);
        // The helper's text must match the file's bytes decoded as UTF-8. Resource id 0 names no
        // resource and gives an empty string rather than an exception.
        assertEquals(expected, RawResourcesKt.readFile(resources, R.raw.anim_done));
        assertTrue(RawResourcesKt.readFile(resources, 0).isEmpty());
    }
}
