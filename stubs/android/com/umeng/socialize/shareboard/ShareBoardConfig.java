// Stand-in for Umeng's ShareBoardConfig: the board's place and item shape. The stand-in board is a
// plain dialog list, which is centred anyway.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int BG_SHAPE_CIRCULAR = 1;

    private int shareboardPosition;
    private int menuItemBackgroundShape;

    public ShareBoardConfig setShareboardPostion(int position) {
        shareboardPosition = position;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        menuItemBackgroundShape = shape;
        return this;
    }
}
