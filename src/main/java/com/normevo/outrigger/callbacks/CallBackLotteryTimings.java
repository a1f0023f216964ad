/*
 * Delivers lottery timing data as an untyped Object that the receiver must cast.
 */
package com.normevo.outrigger.callbacks;

public interface CallBackLotteryTimings {
    void onLotteryTimingsReceived(Object data);
}
