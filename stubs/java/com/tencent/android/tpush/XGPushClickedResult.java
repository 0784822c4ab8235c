// A stand-in for the XG push (TPNS) library, written for this project: the notification the user
// clicked to open an activity (see XGPushManager.onActivityStarted, which finds none).
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
