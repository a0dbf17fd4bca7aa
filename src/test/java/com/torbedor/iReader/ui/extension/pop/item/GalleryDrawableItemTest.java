package com.torbedor.iReader.ui.extension.pop.item;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A swatch built without a cover resource (-1) has no cover to show when it is picked.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryDrawableItemTest {

    @Test
    public void coverTurnedOnWithoutACoverResourceShowsNone() {
        GalleryDrawableItem item = new GalleryDrawableItem(RuntimeEnvironment.getApplication(), 0xFF336699, -1, true);
        item.setCover(true);
        assertNull(item.coverDrawable);
    }
}
