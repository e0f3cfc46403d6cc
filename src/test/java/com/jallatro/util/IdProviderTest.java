package com.jallatro.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdProviderTest {

	/** Channel (meta-data "channel") and version come from the manifest, as MainActivity and PayManager read them. */
	@Test
	public void readsChannelAndVersionFromTheManifest() {
		Context context = RuntimeEnvironment.getApplication();
		// These are the test manifest's values; changing the manifest changes them.
		assertEquals(2, IdProvider.getChannel(context));
		assertEquals(2, IdProvider.getChannelType(context));
		assertEquals(1, IdProvider.getVersionCode(context));
		assertEquals("1.0", IdProvider.getVid(context));
	}
}
