/*
 * Collects the module's R ids into constants grouped by kind. These are a placeholder drawable,
 * the title-bar layout under two nested classes, a notification icon, one color, and the attribute
 * arrays and indices for a dashed divider view and a rounded image view. The outer class and every
 * nested class have private constructors, so they only hold constants.
 */
package com.zenvetra.khy.module.resource;

/**
 * Named access to the module's resource ids (a thin wrapper around {@link R}), used by the
 * module's widgets and bindings and by the bindings of other modules that include the title bar.
 */
public final class ResourceIds {

    /** Placeholder drawable shown while an image loads. */
    public static final int defaultImage = R.drawable.icon_default;

    private ResourceIds() {
    }

    public static final class ResourceLayoutIds {
        public static final int layout_title = R.layout.layout_title;
        /**
         * layoutTitle here and in LayoutIds below are aliases of the same layout id, not separate
         * layouts.
         */
        public static final int layoutTitle = layout_title;

        private ResourceLayoutIds() {
        }
    }

    public static final class LayoutIds {
        public static final int layoutTitle = ResourceLayoutIds.layout_title;

        private LayoutIds() {
        }
    }

    public static final class DrawableIds {
        public static final int notificationIcon = R.drawable.ic_notification;

        private DrawableIds() {
        }
    }

    public static final class color {
        public static final int F1 = R.color.F1;

        private color() {
        }
    }

    public static final class ResourceStyleable {
        /**
         * Pass this array to obtainStyledAttributes. The indices below select entries in the
         * TypedArray it returns, so they are only meaningful together with this array.
         */
        public static final int[] dividerViewAttrs = R.styleable.DividerView;
        public static final int dividerViewDashGap = R.styleable.DividerView_dv_dash_gap;
        public static final int dividerViewDashLength = R.styleable.DividerView_dv_dash_length;
        public static final int dividerViewDashThickness = R.styleable.DividerView_dv_dash_thickness;
        public static final int dividerViewColor = R.styleable.DividerView_dv_dash_color;
        public static final int dividerViewOrientation = R.styleable.DividerView_dv_orientation;

        /**
         * Same pairing as the divider: the indices below read from a TypedArray built with this
         * array.
         */
        public static final int[] roundImageViewAttrs = R.styleable.RoundImageView;
        public static final int roundImageViewCornerRadius = R.styleable.RoundImageView_riv_corner_radius;
        public static final int roundImageViewBorderWidth = R.styleable.RoundImageView_riv_border_width;
        public static final int roundImageViewCircle = R.styleable.RoundImageView_riv_circle;
        public static final int roundImageViewHasBorder = R.styleable.RoundImageView_riv_has_border;
        public static final int roundImageViewBorderColor = R.styleable.RoundImageView_riv_border_color;

        private ResourceStyleable() {
        }
    }
}
