/*
 * Checks that StorageCache returns the given default for a missing key, that values set are seen
 * by another instance with the same name, and that a different name is a separate store.
 */
package org.cocos2dx.javascript.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageCacheTest {
    @Test
    public void valuesSetAreReadBackUnderTheSameName() {
        StorageCache cache = new StorageCache(RuntimeEnvironment.getApplication(), "test");
        assertEquals("none", cache.getString("name", "none"));
        assertEquals(-1, cache.getInt("count", -1));

        cache.setString("name", "player");
        cache.setInt("count", 3);
        StorageCache again = new StorageCache(RuntimeEnvironment.getApplication(), "test");
        assertEquals("player", again.getString("name", "none"));
        assertEquals(3, again.getInt("count", -1));

        // setIntCommit is read at once through the second instance, which was created before the
        // write.
        cache.setIntCommit("count", 4);
        assertEquals(4, again.getInt("count", -1));
        assertEquals(-1, new StorageCache(RuntimeEnvironment.getApplication(), "other").getInt("count", -1));
    }
}
