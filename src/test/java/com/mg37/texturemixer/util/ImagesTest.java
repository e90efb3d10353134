/*
 * Checks the Images pixel helpers on a 4 by 3 image: a pixel written at (2, 1) reads back
 * unchanged, an unwritten one reads 0, and abgrToArgb swaps the outer colour bytes.
 */
package com.mg37.texturemixer.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_1011;

import org.junit.jupiter.api.Test;

class ImagesTest {
    @Test
    void pixelsReadBackAndAbgrSwapsRedAndBlue() {
        class_1011 image = new class_1011(4, 3, false);
        Images.setArgb(image, 2, 1, 0x80FF2010);
        assertEquals(0x80FF2010, Images.argb(image, 2, 1));
        assertEquals(0, Images.argb(image, 1, 2));
        assertEquals(0x11443322, Images.abgrToArgb(0x11223344));
    }
}
