/*
 * Re-exports the attribute arrays from the generated R.styleable as constants in two nested
 * holders, so view code can read each view's TypedArray by these names; each constant is the same
 * array R holds, so the index notes above them match only while R.styleable keeps that attribute
 * order.
 */
package com.peltebex.ryoen;

/** Attribute arrays for the custom views (aapt's R.styleable, under the names the views use). */
public final class StyleableIds {

    /**
     * The private constructors here and in both nested classes keep these constant holders from
     * being instantiated.
     */
    private StyleableIds() {
    }

    public static final class ViewStyleables {
        /** 0 border colour, 1 border width. */
        public static final int[] MyImageView = R.styleable.MyImageView;
        /** 0 title colour, 1 title, 2 title size. */
        public static final int[] MyTableView = R.styleable.MyTableView;
        /** 0 name, 1 number, 2 intro, 3 image. */
        public static final int[] MyHorizontalConsultView = R.styleable.MyHorizontalConsultView;
        /** 0 title, 1 intro, 2 image. */
        public static final int[] MyFlowerVerticalConsultView = R.styleable.MyFlowerVerticalConsultView;

        private ViewStyleables() {
        }
    }

    public static final class styleable {
        /** 0 intro text, 1 intro background, 2 image. */
        public static final int[] MyVerticalConsultView = R.styleable.MyVerticalConsultView;

        private styleable() {
        }
    }
}
