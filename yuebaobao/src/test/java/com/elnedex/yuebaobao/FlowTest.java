/*
 * Runs each flow test under Robolectric, starts YuebaobaoApiServer once per class before any test,
 * and calls TestSupport.reset after every test to clear the state the tests share.
 */
package com.elnedex.yuebaobao;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.yuebaobao.YuebaobaoApiServer;

/** The flow tests' frame: the API stand-in started before the Application, each test's screens and user closed after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class FlowTest {
    @BeforeClass
    public static void startServer() throws Exception {
        YuebaobaoApiServer.startForApp();
    }

    @After
    public void end() {
        TestSupport.reset();
    }
}
