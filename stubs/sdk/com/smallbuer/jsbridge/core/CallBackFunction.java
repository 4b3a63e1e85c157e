// Stand-in for the smallbuer JsBridge (not rebuilt): the answer channel of one bridge call.
// A handler calls onCallBack(answer) once it has an answer (now or later).
package com.smallbuer.jsbridge.core;

public interface CallBackFunction {
    void onCallBack(String data);
}
