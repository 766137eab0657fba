/*
 * Checks that an RSAUtils signature made with a fresh key pair verifies only for the exact text
 * signed. It also checks that a key string which is not a usable private key gives null instead of
 * an exception.
 */
package com.solvaria.sdk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSAUtilsTest {

    @Test
    public void signsWithGeneratedKeysAndRejectsTamperedText() throws Exception {
        Map<String, Object> keys = RSAUtils.generateKeys();
        String publicKey = RSAUtils.getPublicKey(keys);
        String sign = RSAUtils.sign("order=A1&fee=600", RSAUtils.getPrivateKey(keys), "UTF-8");

        assertTrue(RSAUtils.verify("order=A1&fee=600", sign, publicKey, "UTF-8"));
        // Changing one digit of the text must make verification fail.
        assertFalse(RSAUtils.verify("order=A1&fee=601", sign, publicKey, "UTF-8"));
    }

    @Test
    public void aBrokenKeyGivesNoSignature() {
        assertNull(RSAUtils.sign("order=A1", "bm90IGEga2V5", "UTF-8"));
    }
}
