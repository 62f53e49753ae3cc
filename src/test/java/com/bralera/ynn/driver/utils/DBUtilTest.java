package com.bralera.ynn.driver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralera.ynn.driver.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBUtilTest {

    @Test
    public void storedValuesReadBackAndEncryptedOnesAreNotKeptInPlainText() {
        TestApp.attach();
        DBUtil.setToken("token-7");
        DBUtil.setId("42");
        DBUtil.setSwitch(true);
        DBUtil.setLatitude("31.2");

        assertEquals("token-7", DBUtil.getToken());
        assertEquals("42", DBUtil.getId());
        assertTrue(DBUtil.getSwitch());
        assertEquals("31.2", DBUtil.getLatitude());
        assertFalse(DBUtil.mSharePres.getAll().containsKey("token"));
        assertFalse(DBUtil.mSharePres.getAll().containsValue("token-7"));
    }
}
