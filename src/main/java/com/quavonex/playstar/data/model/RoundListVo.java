/*
 * Turns one round text into a two-colour styled CharSequence. getRoundData first splits roundData
 * once at a localized key into a leading part and a goods name, caching both. It then wraps the
 * two parts in green and yellow font tags for Html.fromHtml.
 */
package com.quavonex.playstar.data.model;

import android.text.Html;
import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.quavonex.playstar.R;

import app.AppContext;

public class RoundListVo extends BaseModel {
    private String roundData;

    private String normalText;
    private String goodsName;


    public CharSequence getRoundData() {
        splitRoundText();
        return buildStyledText();
    }

    public final void splitRoundText() {
        // Precondition: roundData must be non-null, because isEmpty is called on it directly.
        if (roundData.isEmpty()) return;

        // The split runs only while both cached parts are empty, so later calls reuse the parts
        // from the first successful split.
        if (TextUtils.isEmpty(normalText) && TextUtils.isEmpty(goodsName)) {
            String key = AppContext.getString(R.string.wish_draw_marquee_split_key);
            int keyIndex = roundData.indexOf(key);
            if (keyIndex < 0) return;
            // The key stays at the end of the first part. For example, if key "ab" is found at
            // index 3 in "xyzabGoods", endIndex is 5, normalText is "xyzab" and goodsName is
            // "Goods".
            int endIndex = Math.min(keyIndex + key.length(), roundData.length());
            normalText = roundData.substring(0, endIndex);
            goodsName = roundData.substring(endIndex);
        }
    }

    public final CharSequence buildStyledText() {
        // When the key was never found, the plain roundData is returned without styling.
        if (TextUtils.isEmpty(normalText) && TextUtils.isEmpty(goodsName)) {
            return roundData;
        }
        return Html.fromHtml(String.format("<font color='#43A818'>%s</font>" +
                "<font color='#FCFF23'>%s</font>", normalText, goodsName));
    }

    public void setRoundData(String roundData) {
        this.roundData = roundData;
    }
}
