package com.renrotro.mengyue;

/**
 * Color IDs use type byte 0a and run from 0x00 to 0x21, which makes 34 entries. The fields are
 * listed by name, so the numeric order jumps around, for example comments is 0x02 and dark_gray is
 * 0x00.
 */
public final class R$color {
    public static final int bg_while = 0x7f0a0003;
    public static final int black_75 = 0x7f0a001b;
    public static final int camera_select_background = 0x7f0a0007;
    public static final int cities_panel_bg = 0x7f0a0011;
    public static final int cities_panel_bg_selected = 0x7f0a0012;
    public static final int cities_panel_street_selected = 0x7f0a0013;
    public static final int comments = 0x7f0a0002;
    /**
     * Both this color and the drawable named light_gray resolve by type, so two resources can
     * share a name as long as their types differ. The drawable version has its own ID, 0x7f0200d3.
     */
    public static final int dark_gray = 0x7f0a0000;
    public static final int dialog_button = 0x7f0a0009;
    public static final int dialog_text = 0x7f0a0008;
    public static final int half_transparent = 0x7f0a0005;
    public static final int im_broad_editext_hint = 0x7f0a0015;
    public static final int im_broad_edittext_bg = 0x7f0a0014;
    public static final int light_gray = 0x7f0a0001;
    public static final int light_orange = 0x7f0a000a;
    public static final int login_border = 0x7f0a0010;
    public static final int login_text = 0x7f0a000f;
    public static final int main_head = 0x7f0a0004;
    public static final int mine_index_bg = 0x7f0a0017;
    public static final int mine_index_tv = 0x7f0a0016;
    public static final int mine_text = 0x7f0a0018;
    public static final int publish_border = 0x7f0a0006;
    public static final int task_background = 0x7f0a000c;
    public static final int task_evaluate_text = 0x7f0a000e;
    public static final int task_evaluate_title = 0x7f0a000d;
    public static final int task_price = 0x7f0a000b;
    public static final int task_publish_pop_diver = 0x7f0a0019;
    public static final int task_publish_wheel_diver = 0x7f0a001a;
    public static final int umeng_fb_audo_dialog_bg = 0x7f0a0021;
    public static final int umeng_fb_gray = 0x7f0a001d;
    public static final int umeng_fb_lightblue = 0x7f0a001c;
    public static final int umeng_fb_line = 0x7f0a001e;
    public static final int umeng_fb_secondary_text_light = 0x7f0a001f;
    public static final int umeng_fb_white = 0x7f0a0020;
}
