package com.renrotro.mengyue;

/**
 * Array resources use type byte 09. The IDs follow the order of the resource table, not the order
 * of the names, so umeng_fb_contact_type_array (0x...01) comes before umeng_fb_contact_key_array
 * (0x...02).
 */
public final class R$array {
    public static final int mine_actions_text = 0x7f090000;
    public static final int umeng_fb_contact_key_array = 0x7f090002;
    public static final int umeng_fb_contact_type_array = 0x7f090001;
}
