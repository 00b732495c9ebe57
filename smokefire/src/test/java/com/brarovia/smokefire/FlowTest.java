package com.brarovia.smokefire;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.smokefire.SmokeFireServer;

/** The flow tests' frame: the stand-in server up for the class, the app's screens and connections reset after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class FlowTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SmokeFireServer.startForApp();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The reset runs once more before the server stops, so no app connection to it is left
        // open.
        TestSupport.reset();
        SmokeFireServer.stop();
    }

    @After
    public void end() throws Exception {
        TestSupport.reset();
    }
}
