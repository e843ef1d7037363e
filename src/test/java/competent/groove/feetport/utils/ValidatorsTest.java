package competent.groove.feetport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that signed queue posts (sign header) and claim forms (GSTIN) rest on. */
public class ValidatorsTest {

    @Test
    public void sha256GivesLowercaseHexOfUtf8Bytes() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                Sha256Util.INSTANCE.sha256("abc"));
        assertEquals(64, Sha256Util.INSTANCE.sha256("{\"data\":\"ä\"}salt").length());
    }

    @Test
    public void gstinMustMatchItsPatternUnlessBlank() {
        assertTrue(GstinValidator.INSTANCE.isValidGstin("27AAPFU0939F1ZV"));
        assertFalse(GstinValidator.INSTANCE.isValidGstin("27AAPFU0939F1XV"));
        assertFalse(GstinValidator.INSTANCE.isValidGstin("27aapfu0939f1zv"));
        assertTrue(GstinValidator.INSTANCE.isValidGstin("  "));
    }
}
