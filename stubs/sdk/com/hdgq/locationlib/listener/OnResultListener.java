// Stand-in for the freight-location (hdgq) SDK (not rebuilt): the answer to auth, start,
// restart, pause and stop: the notes concerned on success, else an error code and message.
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnResultListener {
    void onSuccess(List<ShippingNoteInfo> shippingNoteInfos);

    void onFailure(String errorCode, String errorMsg);
}
