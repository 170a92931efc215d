package com.renrotro.mengyue;

/**
 * Attribute IDs use type byte 01. Because attribute IDs are stable integers, a styleable array
 * built from them relies on their order. The values are sorted by table index, not by name:
 * ptrRefreshableViewBackground is 0x7f010000 and swipeDrawableUnchecked is 0x7f01002f.
 */
public final class R$attr {
    public static final int abstractWheelViewStyle = 0x7f01001e;
    public static final int border_color = 0x7f010023;
    public static final int border_width = 0x7f010022;
    public static final int childSize = 0x7f010021;
    public static final int fromDegrees = 0x7f01001f;
    public static final int isAllVisible = 0x7f010014;
    public static final int isCyclic = 0x7f01001b;
    public static final int itemOffsetPercent = 0x7f010015;
    public static final int itemsDimmedAlpha = 0x7f01001a;
    public static final int itemsPadding = 0x7f010016;
    /**
     * The ptr* attributes take indices 0x00 through 0x12 in one contiguous block. Their order in
     * the table decides where each one sits in an obtained TypedArray, so their relative positions
     * matter to any code that reads them by index.
     */
    public static final int ptrAdapterViewBackground = 0x7f010010;
    public static final int ptrAnimationStyle = 0x7f01000c;
    public static final int ptrDrawable = 0x7f010006;
    public static final int ptrDrawableBottom = 0x7f010012;
    public static final int ptrDrawableEnd = 0x7f010008;
    public static final int ptrDrawableStart = 0x7f010007;
    public static final int ptrDrawableTop = 0x7f010011;
    public static final int ptrHeaderBackground = 0x7f010001;
    public static final int ptrHeaderSubTextColor = 0x7f010003;
    public static final int ptrHeaderTextAppearance = 0x7f01000a;
    public static final int ptrHeaderTextColor = 0x7f010002;
    public static final int ptrListViewExtrasEnabled = 0x7f01000e;
    public static final int ptrMode = 0x7f010004;
    public static final int ptrOverScroll = 0x7f010009;
    public static final int ptrRefreshableViewBackground = 0x7f010000;
    public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
    public static final int ptrShowIndicator = 0x7f010005;
    public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
    /**
     * The wheel view attributes (visibleItems, isAllVisible, itemOffsetPercent, the
     * selectionDivider* set, isCyclic, abstractWheelViewStyle) take indices 0x13 through 0x1e.
     */
    public static final int selectionDivider = 0x7f010019;
    public static final int selectionDividerActiveAlpha = 0x7f010018;
    public static final int selectionDividerDimmedAlpha = 0x7f010017;
    public static final int selectionDividerHeight = 0x7f01001c;
    public static final int selectionDividerWidth = 0x7f01001d;
    /**
     * The swipe* attributes take the last block, indices 0x24 through 0x2f. border_width and
     * border_color sit just before them at 0x22 and 0x23.
     */
    public static final int swipeActionLeft = 0x7f01002c;
    public static final int swipeActionRight = 0x7f01002d;
    public static final int swipeAnimationTime = 0x7f010025;
    public static final int swipeBackView = 0x7f01002a;
    public static final int swipeCloseAllItemsWhenMoveList = 0x7f010028;
    public static final int swipeDrawableChecked = 0x7f01002e;
    public static final int swipeDrawableUnchecked = 0x7f01002f;
    public static final int swipeFrontView = 0x7f010029;
    public static final int swipeMode = 0x7f01002b;
    public static final int swipeOffsetLeft = 0x7f010026;
    public static final int swipeOffsetRight = 0x7f010027;
    public static final int swipeOpenOnLongPress = 0x7f010024;
    public static final int toDegrees = 0x7f010020;
    public static final int visibleItems = 0x7f010013;
}
