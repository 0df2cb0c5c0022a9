// Stand-in for the ID-card OCR engine, which is not served: it recognises nothing, and the app goes on with manual entry.
package com.idcard;

import android.graphics.Bitmap;

public class TRECAPIImpl {
    // The engine's expiry check stays in force: the stand-in has no valid engine, so it reports expired.
    public TStatus TR_StartUP() {
        return TStatus.TR_TIME_OUT;
    }

    public TStatus TR_SetParam(TParam param, int value) {
        return TStatus.TR_OK;
    }

    public TStatus TR_SetSupportEngine(TengineID engine) {
        return TStatus.TR_FAIL;
    }

    public TStatus TR_LoadMemBitMap(Bitmap bitmap) {
        return TStatus.TR_FAIL;
    }

    public TStatus TR_RECOCR() {
        return TStatus.TR_FAIL;
    }

    public String TR_GetOCRFieldStringBuf(TFieldID field) {
        return null;
    }

    public TStatus TR_FreeImage() {
        return TStatus.TR_OK;
    }

    public TStatus TR_ClearUP() {
        return TStatus.TR_OK;
    }
}
