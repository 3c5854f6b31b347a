/*
 * Checks DeviceDetailFragment's float byte codec. floatToBytes must put the most significant byte
 * first, and decoding must return the very same float for values whose bytes have the high bit
 * set, since Java bytes are signed.
 */
package com.melvarex.fighterplanes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// DeviceDetailFragment is an Android class, so it loads only under Robolectric.
@RunWith(RobolectricTestRunner.class)
public class FloatCodecTest {

    @Test
    public void oneIsWrittenBigEndian() {
        assertArrayEquals(new byte[]{0x3F, (byte) 0x80, 0x00, 0x00}, DeviceDetailFragment.floatToBytes(1.0f));
    }

    @Test
    public void bytesWithTheHighBitSetComeBackUnchanged() {
        for (float x : new float[]{-2.5f, Float.intBitsToFloat(0x40FF80FF)}) {
            // A delta of zero demands an exact round trip.
            assertEquals(x, DeviceDetailFragment.bytesToFloat(DeviceDetailFragment.floatToBytes(x)), 0f);
        }
    }
}
