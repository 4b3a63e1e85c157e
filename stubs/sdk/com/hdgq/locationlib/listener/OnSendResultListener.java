// Stand-in for the freight-location (hdgq) SDK (not rebuilt): the answer to send: the notes
// with their next interval on success, else an error code and message plus the notes concerned.
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnSendResultListener {
    void onSuccess(List<ShippingNoteInfo> shippingNoteInfos);

    void onFailure(String errorCode, String errorMsg, List<ShippingNoteInfo> shippingNoteInfos);
}
