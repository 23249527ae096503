/*
 * Checks under Robolectric that BitmapCache keeps the first bitmap put under a key while that
 * bitmap is alive, and lets a later put replace it only once it is recycled.
 */
package net.nend.android.internal.utilities.q;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {
    @Test
    public void anUnrecycledEntryIsKeptAndARecycledOneDropped() {
        Bitmap first = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        assertNull(BitmapCache.get("icon"));
        BitmapCache.put("icon", first);
        assertSame(first, BitmapCache.get("icon"));

        BitmapCache.put("icon", second);
        // Still first: a put does not replace a live bitmap already held under the key.
        assertSame(first, BitmapCache.get("icon"));

        first.recycle();
        // Once recycled, the held bitmap is no longer handed out.
        assertNull(BitmapCache.get("icon"));
        BitmapCache.put("icon", second);
        assertSame(second, BitmapCache.get("icon"));
    }
}
