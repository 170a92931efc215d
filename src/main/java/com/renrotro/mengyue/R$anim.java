package com.renrotro.mengyue;

/**
 * Each constant is a resource ID of the form 0x7f TT NNNN: 0x7f is the application package, TT the
 * resource type (04 for animations) and NNNN the entry index. The IDs are only valid for the
 * resource table built alongside this class, so they must not be copied into other builds.
 */
public final class R$anim {
    public static final int diary_full_photo_footer_appear = 0x7f040000;
    public static final int diary_full_photo_footer_disappear = 0x7f040001;
    public static final int diary_full_photo_head_apper = 0x7f040002;
    public static final int diary_full_photo_head_disapper = 0x7f040003;
    public static final int fragment_in = 0x7f040004;
    public static final int fragment_out = 0x7f040005;
    public static final int main_card_back_scale = 0x7f040006;
    public static final int main_card_front_scale = 0x7f040007;
    public static final int popup_enter = 0x7f040008;
    public static final int popup_exit = 0x7f040009;
    public static final int slide_in_from_bottom = 0x7f04000a;
    public static final int slide_in_from_top = 0x7f04000b;
    public static final int slide_out_to_bottom = 0x7f04000c;
    public static final int slide_out_to_top = 0x7f04000d;
    /**
     * The highest index here is 0x0e, so there are fifteen animation entries, 0x7f040000 through
     * 0x7f04000e.
     */
    public static final int umeng_fb_audio_play_anim = 0x7f04000e;
}
