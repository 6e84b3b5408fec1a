package com.apps.puzzle.model;

import android.graphics.Bitmap;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * One piece of a cut puzzle image. index is the piece's 1-based place in the solved image, so the
 * piece is in its correct place at list position index - 1; total is the number of pieces.
 */
public class PuzzleImageDebrisInfo extends BaseModel {
    private final int index;
    private final int total;
    private final transient Bitmap bitmap;

    public PuzzleImageDebrisInfo(int index, int total, Bitmap bitmap) {
        this.index = index;
        this.total = total;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isCorrectPosition(int position) {
        return index == position + 1;
    }
}
