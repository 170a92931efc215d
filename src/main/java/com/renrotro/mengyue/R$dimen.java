package com.renrotro.mengyue;

/**
 * Dimension IDs use type byte 05, indices 0x00 through 0x0e. The menu* dimensions (0x05 to 0x07)
 * hold values for the attributes fromDegrees, toDegrees and childSize, but that link lives in
 * resources, not in this class.
 */
public final class R$dimen {
    public static final int activity_guide_margin = 0x7f050008;
    public static final int header_footer_left_right_padding = 0x7f050003;
    public static final int header_footer_top_bottom_padding = 0x7f050004;
    public static final int indicator_corner_radius = 0x7f050001;
    public static final int indicator_internal_padding = 0x7f050002;
    public static final int indicator_right_padding = 0x7f050000;
    public static final int menuChildSize = 0x7f050007;
    public static final int menuFromDegrees = 0x7f050005;
    public static final int menuToDegrees = 0x7f050006;
    public static final int umeng_fb_item_content_size = 0x7f05000a;
    public static final int umeng_fb_item_height = 0x7f050009;
    public static final int umeng_fb_item_line_height = 0x7f05000c;
    public static final int umeng_fb_item_time_size = 0x7f05000b;
    public static final int umeng_fb_record_btn_text_size = 0x7f05000e;
    public static final int umeng_fb_spinner_padding_left = 0x7f05000d;
}
