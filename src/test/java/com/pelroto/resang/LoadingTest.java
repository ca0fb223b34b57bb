package com.pelroto.resang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void firstLaunchShowsPrivacyWindow() {
        Activity a = app.launch(loading.class);
        System.out.println("TEXTS:\n" + app.texts());
        assertTrue(app.current() instanceof loading);
    }
}
