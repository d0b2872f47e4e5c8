package pl.droidsonroids.gif;

/**
 * Helper class for attrs.xml ids.
 */
public final class AttrIds {

    /**
     * Styleable attribute arrays and their indices for the gif views.
     */
    public static final class Styleable {
        /**
         * The GifTextureView_ indices below are positions in this array, so reordering it means
         * updating them.
         */
        public static final int[] GifTextureView = new int[]{
                0x7f02000a, 0x7f02000b
        };
        public static final int GifTextureView_gifSource = 0x0;
        public static final int GifTextureView_isOpaque = 0x1;
        public static final int[] GifView = new int[]{
                0x7f020009
        };
        /**
         * Index into GifView, which has only one entry.
         */
        public static final int GifView_freezesAnimation = 0x0;
    }
}
